package com.ixtatra.community.migration.services;

import org.osgi.service.metatype.annotations.AttributeDefinition;
import org.osgi.service.metatype.annotations.AttributeType;
import org.osgi.service.metatype.annotations.ObjectClassDefinition;

/**
 * The {@code BrightcoveConfig} interface.
 */
@ObjectClassDefinition(name = "Brightcove account configuration", description = "Configurations for Brightcove values used for Migration script.")
public @interface BrightcoveConfig {
	
	/**
	 * Method to return back the account id.
	 *
	 * @return the account id
	 */
	@AttributeDefinition(name = "The Account Id", description = "The Brightcove account Id.", type = AttributeType.STRING)
	public String accountId() default "YOUR_BRIGHTCOVE_ACCOUNT_ID";

}
