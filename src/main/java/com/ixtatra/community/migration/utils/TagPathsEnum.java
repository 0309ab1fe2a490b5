package com.ixtatra.community.migration.utils;

/**
 * This class is responsible for defining tag path repository specific to tag
 * type
 * 
 */

public enum TagPathsEnum {
	REGION_AND_COUNTRY_TAG_ROOT("/content/cq:tags/region-and-country"),
	PROGRAM_TYPE_TAG_ROOT("/content/cq:tags/program-type"),
	RELEASE_NOTES_TAG_ROOT("/content/cq:tags/release-notes"),
	INDUSTRY_TAG_ROOT("/content/cq:tags/industry"),
	RELEASE_TAG_ROOT("/content/cq:tags/release"),
	USER_TAG_ROOT("/content/cq:tags/user"),
	USING_WORKDAY_TAG_ROOT("/content/cq:tags/using-workday"),
	PRODUCT_TAG_ROOT("/content/cq:tags/product"),
	EVENT_TAG_ROOT("/content/cq:tags/event"),
	ACCESS_CONTROL_TAG_ROOT("/content/cq:tags/access-control");

	private final String path;

	TagPathsEnum(final String value) {
		path = value;
	}

	/**
	 * This method is responsible for returning tag path repository specific to tag
	 * type
	 * 
	 * @return path of string
	 */
	public String getPath() {
		return path;
	}
}
