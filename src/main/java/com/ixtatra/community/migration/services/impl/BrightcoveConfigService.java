/*
 * OSGi component that receives the Brightcove configuration for its PID and serves its account id
 * to other code, with activate storing each delivered configuration before getAccountId reads it.
 */
package com.ixtatra.community.migration.services.impl;

import com.ixtatra.community.migration.services.BrightcoveConfig;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Modified;
import org.osgi.service.metatype.annotations.Designate;

@Component(service = BrightcoveConfigService.class,
		immediate = true,		
		configurationPid = "com.ixtatra.community.migration.services.BrightcoveConfig"
		)
@Designate(ocd =BrightcoveConfig.class)
public class BrightcoveConfigService {
	private BrightcoveConfig config;

	/**
	 * Both annotations route first activation and later configuration changes here, so the stored
	 * config is replaced without restarting the component.
	 */
	@Activate
	@Modified
	public void activate(BrightcoveConfig config) {
		this.config = config;
	}

	public String getAccountId() {
		return config.accountId();
	}

}
