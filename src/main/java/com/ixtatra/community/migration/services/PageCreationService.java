package com.ixtatra.community.migration.services;

import com.ixtatra.community.migration.models.AssetMappingBean;
import com.ixtatra.community.migration.models.MigrationReportBean;
import com.ixtatra.community.migration.models.PageNameBean;

import java.util.List;
import java.util.Map;

public interface PageCreationService {

	/**
	 * Do create page.
	 *
	 * @param mapping          the mapping
	 * @param stagePageBeanObj the stage page bean obj
	 * @param pageNames        the page names
	 * @param assetMapping     the asset mapping
	 * @return the list
	 */
	public List<MigrationReportBean> doCreatePage(Map<String, String> mapping, Object stagePageBeanObj,
			List<PageNameBean> pageNames, List<AssetMappingBean> assetMapping);
}
