/*
 * Binds a root element whose repeated row children each become a TroubleshootingPageData, in
 * document order. It has the same XML shape as ReferencePagesList, so the class given to JAXB
 * decides which row type gets built.
 */
package com.ixtatra.community.migration.models;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root element class for List of troubleshooting pages.
 * 
 *
 */
@XmlRootElement(name = "root")
@XmlAccessorType(XmlAccessType.FIELD)
public class TroubleshootingPageList {

	/**
	 * getRoot returns this same list object, so changes a caller makes to it show up here.
	 */
	@XmlElement(name = "row")
	private List<TroubleshootingPageData> root;

	public List<TroubleshootingPageData> getRoot() {
		return root;
	}

	public void setRoot(List<TroubleshootingPageData> pRoot) {
		root = pRoot;
	}

	@Override
	public String toString() {
		return "TroubleshootingPageList [root=" + root + "]";
	}

}
