/*
 * JAXB binding for a root element whose repeated row children become the list entries; field
 * access binds the private field directly rather than through the accessors.
 */
package com.ixtatra.community.migration.models;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "root")
@XmlAccessorType(XmlAccessType.FIELD)
public class EventPagesList {

	@XmlElement(name = "row")
	private List<EventPageData> root;

	/**
	 * JAXB needs this no-argument constructor to create the object while unmarshalling.
	 */
	public EventPagesList() {
	}

	public EventPagesList(List<EventPageData> root) {
		this.root = root;
	}

	public List<EventPageData> getRoot() {
		return root;
	}

	public void setRoot(List<EventPageData> root) {
		this.root = root;
	}
}
