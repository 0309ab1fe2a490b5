package com.ixtatra.community.migration.services;

import com.ixtatra.community.migration.models.MigrationReportBean;

import java.util.List;
import java.util.Map;

import org.apache.sling.api.resource.ResourceResolver;

public interface ParseXMLDataService {

	/**
	 * Read xml from jcr and delegate to page creation service.
	 *
	 * @param resourceResolver the resource resolver
	 * @param mapping          the mapping
	 * @param pagePath         the page path
	 * @return the list
	 */
	public List<MigrationReportBean> readXmlFromJcrAndDelegateToPageCreationService(
			ResourceResolver resourceResolver, Map<String, String> mapping, String pagePath);

}
