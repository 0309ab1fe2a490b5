/*
 * Builds one reference page in the JCR from a migrated record, following the same sequence as the
 * FAQ page service: resolve or create the page node, then write common properties, tags and report
 * fields. Content goes under the path root, container, container, container_center,
 * container_main. The related-information block is turned into links and cut out of the
 * description, the remainder becomes text and asset components, and attachments are added last.
 * Helpers share the page node and mapping lists through instance fields set by doCreatePage, so
 * calls are synchronized and handle one page at a time.
 */
package com.ixtatra.community.migration.services.impl;

import com.ixtatra.community.migration.constants.MigrationConstants;
import com.ixtatra.community.migration.models.AssetMappingBean;
import com.ixtatra.community.migration.models.JcrOutcome;
import com.ixtatra.community.migration.models.MigrationReportBean;
import com.ixtatra.community.migration.models.PageNameBean;
import com.ixtatra.community.migration.models.ReferencePageData;
import com.ixtatra.community.migration.services.JsonReaderService;
import com.ixtatra.community.migration.services.PageCreationService;
import com.ixtatra.community.migration.utils.MigrationStatusEnum;
import com.ixtatra.community.migration.utils.MigrationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Session;

import org.apache.commons.lang3.StringUtils;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.resource.ResourceResolverFactory;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.propertytypes.ServiceDescription;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Component(immediate = true, service = PageCreationService.class, property = { "type=reference-page" })
@ServiceDescription("Workday - Reference Page Creation Service")
public class ReferencePageCreationService implements PageCreationService {

	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	@Reference
	private ResourceResolverFactory resolverFactory;
	// Names of the last two levels in the path that getMainContainer walks.
	private static final String CONTAINER_MAIN = "container_main";
	private static final String CONTAINER_CENTER = "container_center";
	@Reference
	JsonReaderService jsonReaderService;
	List<AssetMappingBean> assetMappingList;
	List<PageNameBean> pageMappingList;

	// Per-call state written by doCreatePage and read by the helpers; getJcrNode exposes the node
	// from the most recent call.
	Node jcrNode = null;
	List<MigrationReportBean> referenceReport;
	String reportNodeId = null;
	String reportAemPagePath = null;
	String reportFileName = null;

	public Node getJcrNode() {
		return jcrNode;
	}

	@Override
	public synchronized List<MigrationReportBean> doCreatePage(Map<String, String> paramsMap, Object objectData,
			List<PageNameBean> list, List<AssetMappingBean> assetMappingList) {
		referenceReport = new ArrayList<>();
		// Cleared so an early error entry does not carry the previous page's report values.
		reportFileName = reportNodeId = reportAemPagePath = null;
		try (ResourceResolver resourceResolver = resolverFactory
				.getServiceResourceResolver(MigrationUtils.getServiceResourceResolverMap())) {
			Session session = resourceResolver.adaptTo(Session.class);
			// Without a session or a parent page path nothing is created and an empty list is
			// returned.
			if (null != session && StringUtils.isNotBlank(paramsMap.get(MigrationConstants.PARENT_PAGE_PATH_PARAM))) {
				setPageMappingList(list);
				MigrationReportBean errorEntry = reportEntry(null);
				JcrOutcome jcrOutcome = MigrationUtils.getJcrNodeForGivenInputs(resourceResolver, objectData, list,
						paramsMap, errorEntry);
				jcrNode = jcrOutcome.getNode();
				// The error entry, filled in by the node lookup, is the only report for a page
				// whose node could not be resolved.
				if (null == jcrNode) {
					referenceReport.add(errorEntry);
					return referenceReport;
				}
				MigrationUtils.addCommonPageProps(jcrNode, objectData,
						MigrationConstants.TEMPLATE_TO_CONTENT_TYPE_TAG_MAPPING.get(MigrationConstants.TemplateNames.REFERENCE));

				// Any object other than ReferencePageData fails this cast and is reported as ERROR
				// by the catch below.
				ReferencePageData data = (ReferencePageData) objectData;

				// Getting the report params for the page
				Map<String, String> reportParams = MigrationUtils.getReportParams(paramsMap, data.getDrupalNodeId(),
						jcrNode.getPath());

				setReportParams(reportParams);


				// Set mapping topics and Filter For property
				MigrationUtils.collectAllTagsForGivenPage(resourceResolver, data, jcrNode);
				
				MigrationUtils.collectDrupalToAemMappedTags(objectData,
						MigrationUtils.getConentResourceAsModifiableValueMap(resourceResolver, jcrNode.getPath()));

				Node mainContainerNode = getMainContainer();
				// If the container path cannot be built, the description and attachments are
				// skipped, yet the page is still saved and reported with the lookup status.
				if (null != mainContainerNode) {
					// set the asset mapping info to global
					setAssetMappingList(assetMappingList);

					// Process related info block here and html body to create reference page
					// components
					String processedDescText = processRelatedInfoBlockAndReplaceWithEmpty(data);
					// Create description/text components
					createReferencePageDesSection(mainContainerNode, processedDescText, data.getDrupalNodeId());
					// Video & File Attachments
					MigrationUtils.handleVideoAndFileAttachments(mainContainerNode, data.getFileAttachment(),
							data.getVideoAttachment(), assetMappingList);

				}
						
				MigrationUtils.saveToRepo(session);
				referenceReport.add(reportEntry(jcrOutcome.getStatus()));
			}
		} catch (Exception exec) {
			// Uses whatever report fields were set before the failure, so an exception before
			// setReportParams yields a row with null file name, id and path.
			referenceReport.add(reportEntry(MigrationStatusEnum.ERROR.getStatus()));
			logger.error("Exception occurred while creating page in doCreatePage of ReferencePageCreationService::{}",
					exec.getMessage());
		}
		return referenceReport;
	}

	private final String processRelatedInfoBlockAndReplaceWithEmpty(ReferencePageData data) {
		String processedDescText = data.getDescription();
		// The block is cut from the description only when the page also has a related-information
		// node, and String.replace removes every occurrence; otherwise the description is returned
		// unchanged.
		String relatedInfoBlock = MigrationUtils.checkRelatedInfoBlockExistsOrNot(data.getDescription());
		if (StringUtils.isNotBlank(relatedInfoBlock)) {
			Node relatedInfoNode = MigrationUtils.getRelatedInformationNodeFromRoot(jcrNode);
			if (null != relatedInfoNode) {
				processedDescText = data.getDescription().replace(relatedInfoBlock, "");
				MigrationUtils.parseListItemsUsingJsoupAndPrepareLinks(relatedInfoNode, relatedInfoBlock,
						assetMappingList, getPageMappingList(), data.getDrupalNodeId());
			}
		}
		return processedDescText;
	}

	private void setReportParams(Map<String, String> paramsMap) {
		reportFileName = paramsMap.get("reportFileName");
		reportNodeId = paramsMap.get("reportNodeId");
		reportAemPagePath = paramsMap.get("reportAemPagePath");
	}

	private MigrationReportBean reportEntry(String status) {
		return new MigrationReportBean("Reference", reportFileName, reportNodeId, reportAemPagePath, status);
	}

	private Node getMainContainer() {
		try {
			// Each level is created if missing, so the whole path exists after a successful call;
			// any repository error is logged and null is returned.
			Node rootNode = MigrationUtils.checkAndCreateNode(jcrNode, MigrationConstants.ROOT_NODE);
			Node containerNode = MigrationUtils.checkAndCreateNode(rootNode,
					MigrationConstants.CONTAINER_NODE);
			Node innerContainerNode = MigrationUtils.checkAndCreateNode(containerNode,
					MigrationConstants.CONTAINER_NODE);
			Node containerCenter = MigrationUtils.checkAndCreateNode(innerContainerNode, CONTAINER_CENTER);
			return MigrationUtils.checkAndCreateNode(containerCenter, CONTAINER_MAIN);

		} catch (Exception exec) {
			logger.error(
					"Exception occurred while retrieving the Main Container node of ReferencePageCreationService::{}",
					exec.getMessage());
		}
		return null;
	}

	private void createReferencePageDesSection(Node mainContainerNode, String descText, String druNodeId) {
		// Blank text creates nothing and leaves any existing text node in place.
		if (StringUtils.isNotBlank(descText)) {
			try {
				String formattedDescText = MigrationUtils.replaceAnchorTagsWithRespectiveAemUrls(descText,
						assetMappingList, getPageMappingList(), druNodeId);
				// Delete description/text node if already exits.
				if (mainContainerNode.hasNode(MigrationConstants.TEXT))
					mainContainerNode.getNode(MigrationConstants.TEXT).remove();

				MigrationUtils.findAndProcessAssetsAndTextComps(assetMappingList, mainContainerNode,
						formattedDescText, MigrationConstants.TEXT,
						"reference-desc");
			} catch (RepositoryException exec) {
				// A RepositoryException is only printed, so doCreatePage still saves the page and
				// reports its status; other exceptions reach its catch block.
				exec.printStackTrace();
			}
		}
	}

	private List<PageNameBean> getPageMappingList() {
		return pageMappingList;
	}

	private void setPageMappingList(List<PageNameBean> pageMappingList) {
		this.pageMappingList = pageMappingList;
	}

	// Overwritten by doCreatePage on every call, so a value set from outside only lasts until the
	// next page.
	public void setAssetMappingList(List<AssetMappingBean> assetMappingList) {
		this.assetMappingList = assetMappingList;
	}
}
