package com.ixtatra.community.migration.services.impl;

import com.ixtatra.community.migration.constants.MigrationConstants;
import com.ixtatra.community.migration.models.AssetMappingBean;
import com.ixtatra.community.migration.models.JcrOutcome;
import com.ixtatra.community.migration.models.MigrationReportBean;
import com.ixtatra.community.migration.models.PageNameBean;
import com.ixtatra.community.migration.models.TroubleshootingPageData;
import com.ixtatra.community.migration.services.PageCreationService;
import com.ixtatra.community.migration.utils.MigrationStatusEnum;
import com.ixtatra.community.migration.utils.MigrationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.jcr.Node;
import javax.jcr.Session;

import org.apache.commons.lang3.StringUtils;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.resource.ResourceResolverFactory;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.propertytypes.ServiceDescription;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TroubleshootingPageCreationService component is responsible for creating a
 * Troubleshooting page within AEM using the provided paramsMap object.
 * 
 */
@Component(service = PageCreationService.class, immediate = true, property = "type=troubleshooting-page")
@ServiceDescription("Workday - Troubleshooting Page Creation Service")
public class TroubleshootingPageCreationService implements PageCreationService {

	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	@Reference
	private ResourceResolverFactory resolverFactory;

	/**
	 * The page node, the report list and the report fields below are instance state reused on
	 * every call. doCreatePage is synchronized so that concurrent calls do not overwrite each
	 * other's values.
	 */
	Node jcrNode = null;

	List<MigrationReportBean> troubleshootingReport;

	String reportNodeId = null;
	String reportAemPagePath = null;
	String reportFileName = null;

	/**
	 * Creates the troubleshooting page based on the drupal node detail and the
	 * mapping details provided, updates the created page contents and properties
	 * and returns the migration report entries.
	 */
	@Override
	public synchronized List<MigrationReportBean> doCreatePage(final Map<String, String> paramsMap, final Object objectData,
			final List<PageNameBean> list, final List<AssetMappingBean> assetMappingList) {
		troubleshootingReport = new ArrayList<>();
		// These fields are reset first so that entries built before setReportParams runs carry
		// nulls, not values left over from the previous page.
		reportFileName = reportNodeId = reportAemPagePath = null;
		try (ResourceResolver resourceResolver = resolverFactory
				.getServiceResourceResolver(MigrationUtils.getServiceResourceResolverMap())) {
			Session session = resourceResolver.adaptTo(Session.class);
			// With no session or a blank parent page path, nothing is created and an empty list is
			// returned.
			if (null != session && StringUtils.isNotBlank(paramsMap.get(MigrationConstants.PARENT_PAGE_PATH_PARAM))) {

				// obtaining JcrOutcome and creating an error entry reportBean
				MigrationReportBean errorEntry = reportEntry(null);
				// errorEntry is built before the report params are known. It is the only entry
				// returned when no node comes back.
				JcrOutcome jcrOutcome = MigrationUtils.getJcrNodeForGivenInputs(resourceResolver, objectData, list,
						paramsMap, errorEntry);
				jcrNode = jcrOutcome.getNode();

				// Without a node, nothing is saved and the report holds errorEntry alone.
				if (null == jcrNode) {
					troubleshootingReport.add(errorEntry);
					return troubleshootingReport;
				}

				// add the common properties to the page
				MigrationUtils.addCommonPageProps(jcrNode, objectData,
						MigrationConstants.TEMPLATE_TO_CONTENT_TYPE_TAG_MAPPING.get(MigrationConstants.TemplateNames.TROUBLESHOOTING));

				// Fill in report parameters
				TroubleshootingPageData data = (TroubleshootingPageData) objectData;
				// A non-TroubleshootingPageData objectData fails the cast above. The catch then
				// records an ERROR entry.
				Map<String, String> reportParams = MigrationUtils.getReportParams(paramsMap, data.getDrupalNodeId(),
						jcrNode.getPath());
				// From here on, every entry carries this page's file name, node id and AEM path.
				setReportParams(reportParams);

				MigrationUtils.collectAllTagsForGivenPage(resourceResolver, data, jcrNode);

				MigrationUtils.collectDrupalToAemMappedTags(objectData,
						MigrationUtils.getConentResourceAsModifiableValueMap(resourceResolver, jcrNode.getPath()));

				// File attachment and video attachments
				if (null != MigrationUtils.getMainContainerNode(jcrNode)) {
					// Attachments are handled only when the page has a main container node.
					MigrationUtils.handleVideoAndFileAttachments(MigrationUtils.getMainContainerNode(jcrNode),
							data.getFileAttachment(), data.getVideoAttachment(), assetMappingList);

				}
				// save to repository
				MigrationUtils.saveToRepo(session);

				// Create a Report Bean
				troubleshootingReport.add(reportEntry(jcrOutcome.getStatus()));

			}
		} catch (Exception exec) {
			// This entry keeps whatever report fields were set before the failure. It holds nulls
			// if the failure came before setReportParams.
			troubleshootingReport.add(reportEntry(MigrationStatusEnum.ERROR.getStatus()));
			this.logger.error(
					"Exception occurred while creating page in doCreatePage of TroubleshootingPageCreationService::{}",
					exec.getMessage());
		}
		return troubleshootingReport;
	}

	/**
	 * Set report parameters
	 * 
	 * @param paramsMap map of report parameters
	 */
	private void setReportParams(final Map<String, String> paramsMap) {
		// Only these three keys are read from the report params map.
		this.reportFileName = paramsMap.get("reportFileName");
		this.reportNodeId = paramsMap.get("reportNodeId");
		this.reportAemPagePath = paramsMap.get("reportAemPagePath");
	}

	/**
	 * Generate a report entry
	 * 
	 * @param status status of the page
	 * @return report entry
	 */
	private MigrationReportBean reportEntry(final String status) {
		// Every entry from this service is labelled "Troubleshooting".
		return new MigrationReportBean("Troubleshooting", reportFileName, reportNodeId,
				reportAemPagePath, status);
	}

}
