/*
 * Unmarshal target for a root element whose repeated row children each become a ReferencePageData,
 * held in document order in the root field.
 */
package com.ixtatra.community.migration.models;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root element class for List of reference pages.
 * 
 *
 */
@XmlRootElement(name = "root")
@XmlAccessorType(XmlAccessType.FIELD)
public class ReferencePagesList {

	/**
	 * Although the field is named root, it binds to each row element; getRoot and setRoot hand the
	 * list over by reference, without copying it.
	 */
	@XmlElement(name = "row")
	private List<ReferencePageData> root;

	public List<ReferencePageData> getRoot() {
		return root;
	}

	public void setRoot(List<ReferencePageData> pRoot) {
		root = pRoot;
	}

	@Override
	public String toString() {
		return "ReferencePagesList [root=" + root + "]";
	}

}
