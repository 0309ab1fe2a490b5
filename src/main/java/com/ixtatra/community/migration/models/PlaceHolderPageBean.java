/*
 * Carries five string values for one placeholder page: the source drupalNodeId paired with a
 * target page path, template, title and redirect URL. Getters and setters pass references straight
 * through without checks, so any field reads null until it is set.
 */
package com.ixtatra.community.migration.models;

/**
 * The bean class for place holder page.
 * 
 *
 */
public class PlaceHolderPageBean {

	private String drupalNodeId;
	private String aemPagePath;
	private String aemPageTemplate;
	private String aemPageTitle;
	private String redirectURL;

	public String getDrupalNodeId() {
		return drupalNodeId;
	}

	public void setDrupalNodeId(String pDrupalNodeId) {
		drupalNodeId = pDrupalNodeId;
	}

	public String getAemPagePath() {
		return aemPagePath;
	}

	public void setAemPagePath(String pAemPagePath) {
		aemPagePath = pAemPagePath;
	}

	public String getAemPageTemplate() {
		return aemPageTemplate;
	}

	public void setAemPageTemplate(String pAemPageTemplate) {
		aemPageTemplate = pAemPageTemplate;
	}

	public String getAemPageTitle() {
		return aemPageTitle;
	}

	public void setAemPageTitle(String pAemPageTitle) {
		aemPageTitle = pAemPageTitle;
	}

	public String getRedirectURL() {
		return redirectURL;
	}

	public void setRedirectURL(String pRedirectURL) {
		redirectURL = pRedirectURL;
	}

	@Override
	public String toString() {
		// Lists every field by name and prints unset ones as null, for use in log lines.
		return "PlaceHolderPageBean [drupalNodeId=" + drupalNodeId + ", aemPagePath=" + aemPagePath + ", aemPageTemplate=" + aemPageTemplate + ", aemPageTitle=" + aemPageTitle + ", redirectURL=" + redirectURL + "]";
	}

}
