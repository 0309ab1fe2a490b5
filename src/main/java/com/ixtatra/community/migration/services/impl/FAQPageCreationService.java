/*
 * Builds one FAQ page in the JCR from a migrated record. doCreatePage resolves or creates the page
 * node, writes common properties and tags, and turns the related-information block into links. It
 * then splits the description HTML into components. Within each h2 block that matches the overview
 * pattern, the text before the first h3 or h4 becomes a rich-text component, each h3 becomes a
 * title plus its own accordion, and each h4 becomes one accordion item. The helpers share the page
 * node and both mapping lists through instance fields that doCreatePage sets first, which is why
 * that method is synchronized and handles one page at a time.
 */
package com.ixtatra.community.migration.services.impl;

import com.ixtatra.community.migration.constants.MigrationConstants;
import com.ixtatra.community.migration.models.AssetMappingBean;
import com.ixtatra.community.migration.models.FAQPageData;
import com.ixtatra.community.migration.models.JcrOutcome;
import com.ixtatra.community.migration.models.MigrationReportBean;
import com.ixtatra.community.migration.models.PageNameBean;
import com.ixtatra.community.migration.services.JsonReaderService;
import com.ixtatra.community.migration.services.PageCreationService;
import com.ixtatra.community.migration.utils.MigrationStatusEnum;
import com.ixtatra.community.migration.utils.MigrationUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.jcr.Node;
import javax.jcr.Session;

import org.apache.commons.lang3.StringUtils;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.resource.ResourceResolverFactory;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.propertytypes.ServiceDescription;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Component(immediate = true, service = PageCreationService.class, property = { "type=faq-page" })
@ServiceDescription("Workday - FAQ Page Creation Service")
public class FAQPageCreationService implements PageCreationService {
	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	// Matches a block that opens with "<h2 class=" whose class contains title__h2 and has the word
	// Overview before a closing h2 tag; (?s) lets the dots span newlines, so the rest of the
	// block, including its h3 and h4 content, may follow.
	private static final String FAQ_OVERVIEW_REGEX = "(?s)^<h2 class=(.*)title__h2(.*)>(.*)Overview(.*)<\\/h2>(.*)$";
	// Five characters long; getStringWithoutGivenElement skips exactly that many from where the
	// tag starts.
	private static final String H4_ELE_END_TAG = "</h4>";
	private static final String H4_ELE = "h4";
	// These searches include " class=", so only heading tags carrying a class attribute start a
	// block, while getOverviewBlock looks for bare "<h3" and "<h4".
	private static final String H4_SEARCH_WORD = "<h4 class=";
	private static final String H3_SEARCH_WORD = "<h3 class=";
	private static final String H2_SEARCH_WORD = "<h2 class=";
	// Base name of the accordion child under the main container; later accordions get a numeric
	// suffix from getNodeName.
	private static final String ACCORDION_NODE_NAME = "accordion";

	@Reference
	private ResourceResolverFactory resolverFactory;
	@Reference
	JsonReaderService jsonReaderService;
	// Replaced on each doCreatePage call; the helper methods read these fields rather than taking
	// the lists as parameters.
	List<AssetMappingBean> assetMappingList = new LinkedList<>();
	List<PageNameBean> pageMappingList = new LinkedList<>();

	// Per-call state: the page node being built and the report values, reset or overwritten by
	// doCreatePage and read by the helpers, so sharing them across calls requires the synchronized
	// entry point.
	Node jcrNode = null;
	List<MigrationReportBean> faqReport;
	String reportNodeId = null;
	String reportAemPagePath = null;
	String reportFileName = null;

	@Override
	public synchronized List<MigrationReportBean> doCreatePage(Map<String, String> paramsMap, Object objectData,
			List<PageNameBean> list, List<AssetMappingBean> assetMappingList) {
		faqReport = new ArrayList<>();
		// Clearing the report fields means an early error entry carries nulls instead of the
		// previous page's values.
		reportFileName = reportNodeId = reportAemPagePath = null;
		try (ResourceResolver resourceResolver = resolverFactory
				.getServiceResourceResolver(MigrationUtils.getServiceResourceResolverMap())) {
			Session session = resourceResolver.adaptTo(Session.class);
			// Without a session or a parent page path nothing is created and the returned list
			// stays empty.
			if (null != session && StringUtils.isNotBlank(paramsMap.get(MigrationConstants.PARENT_PAGE_PATH_PARAM))) {
				setPageMappingList(list);
				// The error entry is built before the node lookup so getJcrNodeForGivenInputs can
				// fill it; it is only reported when no node comes back.
				MigrationReportBean errorEntry = reportEntry(null);
				JcrOutcome jcrOutcome = MigrationUtils.getJcrNodeForGivenInputs(resourceResolver, objectData, list,
						paramsMap, errorEntry);
				jcrNode = jcrOutcome.getNode();
				if (null == jcrNode) {
					faqReport.add(errorEntry);
					return faqReport;
				}
				MigrationUtils.addCommonPageProps(jcrNode, objectData,
						MigrationConstants.TEMPLATE_TO_CONTENT_TYPE_TAG_MAPPING.get(MigrationConstants.TemplateNames.FAQ));

				// An object that is not FAQPageData fails this cast and lands in the catch below,
				// which reports ERROR.
				FAQPageData data = (FAQPageData) objectData;

				// Getting the report params for the page
				Map<String, String> reportParams = MigrationUtils.getReportParams(paramsMap, data.getDrupalNodeId(),
						jcrNode.getPath());
				// From here on every reportEntry call, including the one in the catch block,
				// carries this page's file name, node id and path.
				setReportParams(reportParams);

				MigrationUtils.collectAllTagsForGivenPage(resourceResolver, data, jcrNode);
				
				MigrationUtils.collectDrupalToAemMappedTags(objectData,
						MigrationUtils.getConentResourceAsModifiableValueMap(resourceResolver, jcrNode.getPath()));

				// set the asset mapping info to global
				setAssetMappingList(assetMappingList);
				// Runs after the asset list is set because it reads that field; the description
				// string itself is not altered here.
				processRelatedInfoBlock(data);

				// A description that is blank or the literal string NULL, in any letter case,
				// produces no components.
				if (StringUtils.isNotBlank(data.getDescription()) && !data.getDescription().equalsIgnoreCase("NULL")) {
					String processedDesc = MigrationUtils.replaceAnchorTagsWithRespectiveAemUrls(data.getDescription(),
							assetMappingList, getPageMappingList(), data.getDrupalNodeId());
					processDescriptionAndCreateComponents(processedDesc);
				}

				// Media Records
				MigrationUtils.handleVideoAndFileAttachments(MigrationUtils.getMainContainerNode(jcrNode),
						data.getFileAttachment(), data.getVideoAttachment(), assetMappingList);
				// The changes are saved once, after all components exist; an exception before this
				// line skips the save and the catch reports ERROR.
				MigrationUtils.saveToRepo(session);
				// The success status is whatever the node lookup recorded in its outcome, not a
				// fixed value.
				faqReport.add(reportEntry(jcrOutcome.getStatus()));
			}
		} catch (Exception exec) {
			// Only the exception message is logged, not the stack trace.
			faqReport.add(reportEntry(MigrationStatusEnum.ERROR.getStatus()));
			logger.error("Exception occurred while creating page in doCreatePage of FAQPageCreationService::{}",
					exec.getMessage());

		}
		return faqReport;
	}

	private void processRelatedInfoBlock(FAQPageData data) {
		// Functionality to include Related Information, next steps and related content
		// links ---
		String relatedInfoBlock = MigrationUtils.checkRelatedInfoBlockExistsOrNot(data.getDescription());
		// Links are built only when the block is found and the page has a related-information
		// node; otherwise nothing changes.
		if (StringUtils.isNotBlank(relatedInfoBlock)) {
			Node relatedInfoNode = MigrationUtils.getRelatedInformationNodeFromRoot(jcrNode);
			if (null != relatedInfoNode) {
				MigrationUtils.parseListItemsUsingJsoupAndPrepareLinks(relatedInfoNode, relatedInfoBlock,
						assetMappingList, getPageMappingList(), data.getDrupalNodeId());
			}
		}
	}

	private void setReportParams(Map<String, String> paramsMap) {
		reportFileName = paramsMap.get("reportFileName");
		reportNodeId = paramsMap.get("reportNodeId");
		reportAemPagePath = paramsMap.get("reportAemPagePath");
	}

	// Builds a report row tagged FAQ from the current report fields, so its content depends on
	// whether setReportParams has run yet.
	private MigrationReportBean reportEntry(String status) {
		return new MigrationReportBean("FAQ", reportFileName, reportNodeId, reportAemPagePath, status);
	}

	/**
	 * Method to processDescriptionAndCreateComponents.
	 *
	 * @param description Parameter used for finding all index occurrence of h2
	 *                    elements.
	 */
	private void processDescriptionAndCreateComponents(String description) {
		// First get all h2 elements list and from there check overview regex exists or
		// not
		// if it is present then check h3 elements are present or not
		List<Integer> allH2ElemntsList = getIndicesForGivenInput(description, H2_SEARCH_WORD);
		if (!allH2ElemntsList.isEmpty()) {
			for (int index = 0; index < allH2ElemntsList.size(); index++) {
				// Each block is cut from the description starting at one "<h2 class=" occurrence.
				String eachH2Block = MigrationUtils.getEachELement(allH2ElemntsList, index, description);
				// Only blocks matching the overview pattern produce components; any other h2
				// section is dropped.
				if (MigrationUtils.isMatchedRegex(FAQ_OVERVIEW_REGEX, eachH2Block)) {
					processOverviewBlock(eachH2Block);
					// To check for h3 and h4 eles and will helpful for processing
					prepareTitleAndAccordionItems(eachH2Block);
				}
			}
		}
	}

	/**
	 * Method to processOverviewBlock.
	 *
	 * @param h2BlockContent Parameter used for processing overview text and create
	 *                       text block.
	 */
	private void processOverviewBlock(String h2BlockContent) {
		String overViewText = getOverviewBlock(h2BlockContent);
		// Blank overview text, for example when an h3 or h4 follows the h2 heading directly,
		// creates no text component.
		if (StringUtils.isNotBlank(overViewText)) {
			Map<String, String> textNodeProps = new LinkedHashMap<>();
			textNodeProps.put(MigrationConstants.TEXT, overViewText);
			textNodeProps.put(MigrationConstants.TEXT_IS_RICH_PROP, MigrationConstants.BOOLEAN_TRUE);
			MigrationUtils.createCompWithGivenProps(MigrationUtils.getMainContainerNode(jcrNode),
					MigrationConstants.TEXT, textNodeProps);
		}
	}

	private void prepareTitleAndAccordionItems(String h2Block) {
		// Process H3
		// Get all h3 and h4 list from h2 block if present create title otherwise split
		// all h4 eles to respective accordion items.
		List<Integer> allH3ElemntsList = getIndicesForGivenInput(h2Block, H3_SEARCH_WORD);
		// With h3 headings, each h3 gets its own title and accordion named by position: the first
		// pair uses the base names, the second base_1, the third base_2, and each h3's h4 items go
		// only into its own accordion.
		if (!allH3ElemntsList.isEmpty()) {
			for (int count = 0; count < allH3ElemntsList.size(); count++) {
				String eachH3Block = MigrationUtils.getEachELement(allH3ElemntsList, count, h2Block);
				String h3Heading = getHeadingFromGivenString(eachH3Block, MigrationConstants.H3_ELE);
				// Prepare h3 title card
				prepareTitleComp(h3Heading, count);
				// Prepare accordion
				Node curAccNode = prepareAccordionComp(count);
				// Create accordion items
				createAccordionItemNodes(eachH3Block, curAccNode);
			}
		} else {
			// Process H4
			List<Integer> allH4ElemntsList = getIndicesForGivenInput(h2Block, H4_SEARCH_WORD);
			// Without h3s, all h4 items go into one accordion node named accordion, and the title
			// node is removed because no h3 heading exists to fill it.
			if (!allH4ElemntsList.isEmpty()) {
				Node mainContainerNode = MigrationUtils.getMainContainerNode(jcrNode);
				Node curAccNode = MigrationUtils.checkAndCreateNode(mainContainerNode, ACCORDION_NODE_NAME);
				createEachAccordionItem(allH4ElemntsList, h2Block, curAccNode);
				MigrationUtils.deleteGivenNode(mainContainerNode, MigrationConstants.TITLE_NODE_NAME);
			} else {
				// With neither h3 nor h4 headings, both the accordion and the title nodes are
				// removed, so only the overview text remains.
				deleteAccordionBlockIfPresent();
			}
		}
	}

	private void deleteAccordionBlockIfPresent() {
		Node mainContainerNode = MigrationUtils.getMainContainerNode(jcrNode);
		MigrationUtils.deleteGivenNode(mainContainerNode, ACCORDION_NODE_NAME);
		MigrationUtils.deleteGivenNode(mainContainerNode, MigrationConstants.TITLE_NODE_NAME);
	}

	private void prepareTitleComp(String h3Heading, int count) {
		Map<String, String> titleNodeProps = new LinkedHashMap<>();
		titleNodeProps.put(MigrationConstants.AEM_SLING_RESOURCE_TYPE_PROP,
				MigrationConstants.TITLE_COMP_SLING_RESOURCE);
		titleNodeProps.put(MigrationConstants.TYPE, MigrationConstants.H3_ELE);
		titleNodeProps.put(MigrationConstants.LINK_TARGET_PROP, MigrationConstants.TEXT_UNDERSCORE_SELF);
		titleNodeProps.put(MigrationConstants.JCR_TITLE_PROP, h3Heading);
		MigrationUtils.createCompWithGivenProps(MigrationUtils.getMainContainerNode(jcrNode),
				getNodeName(MigrationConstants.TITLE_NODE_NAME, count), titleNodeProps);
	}

	// singleExpansion false allows several items open at once and headingElement h4 matches the
	// source headings; the node is then fetched by the same name so the caller gets it to add
	// items to.
	private Node prepareAccordionComp(int count) {
		Map<String, String> propsMap = new LinkedHashMap<>();
		propsMap.put(MigrationConstants.AEM_SLING_RESOURCE_TYPE_PROP,
				MigrationConstants.ACCORDION_COMP_SLING_RESOURCE);
		propsMap.put("collapseTitle", "Collapse");
		propsMap.put("headingElement", H4_ELE);
		propsMap.put("singleExpansion", MigrationConstants.BOOLEAN_FALSE);
		MigrationUtils.createCompWithGivenProps(MigrationUtils.getMainContainerNode(jcrNode),
				getNodeName(ACCORDION_NODE_NAME, count), propsMap);
		return MigrationUtils.checkAndCreateNode(MigrationUtils.getMainContainerNode(jcrNode),
				getNodeName(ACCORDION_NODE_NAME, count));
	}

	// Example: ("accordion", 0) gives accordion, and ("accordion", 3) gives accordion_3.
	private String getNodeName(String nodeName, int count) {
		if (count != 0)
			return String.format("%s_%d", nodeName, count);
		return nodeName;
	}

	private void createAccordionItemNodes(String eachH3Block, Node curAccNode) {
		// An h3 block with no "<h4 class=" occurrence leaves its accordion without items.
		List<Integer> allH4ElemntsList = getIndicesForGivenInput(eachH3Block, H4_SEARCH_WORD);
		// Creating accordion items
		if (!allH4ElemntsList.isEmpty()) {
			createEachAccordionItem(allH4ElemntsList, eachH3Block, curAccNode);
		}
	}

	private void createEachAccordionItem(List<Integer> allH4ElemntsList, String inputBlock, Node curAccNode) {
		// The loop sits inside the try, so an exception on one item logs its message and skips
		// that item and all later ones, while the page itself carries on.
		try {
			for (int count = 0; count < allH4ElemntsList.size(); count++) {
				String eachH4Block = MigrationUtils.getEachELement(allH4ElemntsList, count, inputBlock);
				// Items are numbered from 1: the third h4 becomes item_3 titled "Item 3", with the
				// h4's own text as its panel title.
				String itemNodeName = "item_" + (count + 1);
				Map<String, String> itemNodeProps = new LinkedHashMap<>();
				itemNodeProps.put(MigrationConstants.AEM_SLING_RESOURCE_TYPE_PROP,
						MigrationConstants.CUSTOM_CONTAINER_COMP_SLING_RESOURCE);
				itemNodeProps.put("cq:panelTitle", getHeadingFromGivenString(eachH4Block, H4_ELE));
				itemNodeProps.put(MigrationConstants.JCR_TITLE_PROP, "Item " + (count + 1));
				MigrationUtils.createCompWithGivenProps(curAccNode, itemNodeName, itemNodeProps);
				Node curItemNode = MigrationUtils.checkAndCreateNode(curAccNode, itemNodeName);
				// The item body is everything after the first closing h4 tag, so the heading is
				// not repeated inside the panel.
				MigrationUtils.findAndProcessAssetsAndTextComps(assetMappingList, curItemNode,
						getStringWithoutGivenElement(eachH4Block, H4_ELE_END_TAG), MigrationConstants.TEXT,
						"");
			}
		} catch (Exception exec) {
			logger.error("Exception while createEachAccordionItem method::{}" , exec.getMessage());
		} 
	}

	
	private List<Integer> getIndicesForGivenInput(String description, String searchWord) {
		return MigrationUtils.findAllIndicesOfGivenString(description, searchWord);
	}

	// Returns the text after the first occurrence of the end tag; for "<h4
	// class=q>Why?</h4><p>Because</p>" it returns "<p>Because</p>".
	private String getStringWithoutGivenElement(String parseString, String eleEndTag) {
		// 5 is the length of a closing heading tag such as "</h4>"
		return parseString.substring(parseString.indexOf(eleEndTag) + 5,
				parseString.length());
	}

	// Returns the text of the first matching element, "Why?" in the example above; if none
	// matches, first() returns null and text() throws, which the callers' catch blocks turn into a
	// log entry or an ERROR report.
	private String getHeadingFromGivenString(String partialStr, String element) {
		Document doc = Jsoup.parse(partialStr);
		Element ele = doc.select(element).first();
		return ele.text();
	}

	// Overview text runs from just past the first H2 end tag to the first "<h3", or failing that
	// the first "<h4", or to the end of the block when neither occurs.
	private String getOverviewBlock(String eachH2Block) {
		// Getting overview block from eachH2Block string
		int h3Index = eachH2Block.indexOf("<h3");
		int h4Index = eachH2Block.indexOf("<h4");
		if (h3Index != -1) {
			return eachH2Block.substring(
					eachH2Block.indexOf(MigrationConstants.H2_ELE_END_TAG) + 5,
					h3Index);
		} else if (h4Index != -1) {
			return eachH2Block.substring(
					eachH2Block.indexOf(MigrationConstants.H2_ELE_END_TAG) + 5,
					h4Index);
		} else {
			return eachH2Block.substring(
					eachH2Block.indexOf(MigrationConstants.H2_ELE_END_TAG) + 5,
					eachH2Block.length());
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
