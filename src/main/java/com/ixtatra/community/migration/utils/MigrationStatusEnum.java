package com.ixtatra.community.migration.utils;

/**
 * This class is used to define migration status.
 * 
 */
public enum MigrationStatusEnum {
	CREATED_WITH_CONTENT("Created with Content"),
	ALREADY_EXISTING("Page Already Exists"),
	REPLACED_EXISTING_CONTENT("Replaced Existing Content"),
	TEMPLATE_FAILED("Template Validation Failed"),
	NO_MAPPING("No Page Mapping"),
	PAGE_CREATION_FAILED("Page Creation Failed"),
	ERROR("Error Occurred");

	private final String status;

	/**
	 * This method is used to get the status.
	 * 
	 * @return migration status
	 */
	public String getStatus() {
		return status;
	}

	MigrationStatusEnum(final String status) {
		this.status = status;
	}
}
