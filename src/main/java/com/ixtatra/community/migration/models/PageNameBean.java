package com.ixtatra.community.migration.models;

/**
 * The bean class for one entry of the page mapping json: the AEM page of a
 * Drupal node.
 *
 */
public class PageNameBean {

	private String drupalNodeId;
	private String aemPagePath;
	private String aemPageName;

	public String getDrupalNodeId() {
		return drupalNodeId;
	}

	public String getAemPagePath() {
		return aemPagePath;
	}

	public String getAemPageName() {
		return aemPageName;
	}

}
