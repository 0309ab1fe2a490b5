/*
 * JAXB wrapper for the kits and tools export, binding each row child of the root element into the
 * KitsAndToolsPageData list through the private field.
 */
package com.ixtatra.community.migration.models;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "root")
@XmlAccessorType(XmlAccessType.FIELD)
public class KitsAndToolsPagesList {

    @XmlElement(name = "row")
    private List<KitsAndToolsPageData> root;

    public List<KitsAndToolsPageData> getRoot() {
        return root;
    }

    public void setRoot(List<KitsAndToolsPageData> root) {
        this.root = root;
    }

    /**
     * Relies on the element type's own toString for each row in the output.
     */
    @Override
	public String toString() {
		return "KitsAndToolsPagesList [root=" + root + "]";
	}
}
