/*
 * JAXB wrapper for the FAQ export: the root element's row children become the FAQPageData list,
 * bound through the private field.
 */
package com.ixtatra.community.migration.models;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "root")
@XmlAccessorType(XmlAccessType.FIELD)
public class FAQPageList {

    /**
     * The implicit no-argument constructor lets JAXB create this object; the list is null until
     * set.
     */
    @XmlElement(name = "row")
    private List<FAQPageData> root;

    public List<FAQPageData> getRoot() {
        return root;
    }

    public void setRoot(List<FAQPageData> root) {
        this.root = root;
    }

    @Override
    public String toString() {
        return "FAQPageList [root=" + root + "]";
    }
}
