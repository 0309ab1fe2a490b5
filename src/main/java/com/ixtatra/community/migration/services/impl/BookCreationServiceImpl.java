/*
 * Migrates books from a JSON export stored as a DAM asset into pages that each hold a book
 * component with nested item nodes. createBook reads the asset text, parses it with Gson into
 * BookItem records, groups them by book id and splits each group by depth into up to three levels.
 * For each book it makes sure a books root page exists under the admin tools page, creates the
 * book page from the title, then writes firstlevel, secondlevel and thirdlevel item nodes, linking
 * each item to its parent by node id. The instance field pageMappingList, loaded in createBook, is
 * read later to swap each item's source URL for a mapped page path.
 */
package com.ixtatra.community.migration.services.impl;

import com.day.cq.dam.api.Asset;
import com.day.cq.wcm.api.Page;
import com.google.gson.Gson;
import com.ixtatra.community.migration.constants.MigrationConstants;
import com.ixtatra.community.migration.models.PageNameBean;
import com.ixtatra.community.migration.models.book.Book;
import com.ixtatra.community.migration.models.book.BookItem;
import com.ixtatra.community.migration.models.book.FirstLevelPages;
import com.ixtatra.community.migration.models.book.SecondLevelPages;
import com.ixtatra.community.migration.models.book.ThirdLevelPages;
import com.ixtatra.community.migration.services.BookCreationService;
import com.ixtatra.community.migration.services.JsonReaderService;
import com.ixtatra.community.migration.utils.MigrationUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.RepositoryException;
import javax.jcr.Session;

import org.apache.commons.lang3.StringUtils;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolver;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.propertytypes.ServiceDescription;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class BookCreationServiceImpl.
 *
 */
@Component(service = BookCreationService.class , immediate = true)
@ServiceDescription("Workday Community - Book Import Service")
public class BookCreationServiceImpl implements BookCreationService{
	/**
	 * Key names of the parameter map handed to MigrationUtils.getPageCreated; both the books root
	 * page and each book page are created through them.
	 */
	private static final String TEMPLATE_PARAM = "template";

	/** The Constant PAGE_PATH_PARAM. */
	private static final String PAGE_PATH_PARAM = "pagePath";

	/** The Constant LOG. */
	private static final Logger LOG = LoggerFactory.getLogger(BookCreationServiceImpl.class);

	/**
	 * DAM asset whose original rendition holds the JSON array of book items read by
	 * readBookJsonFromDAM.
	 */
	private static final String BOOK_JSON_PATH="/content/dam/workday-community/migration/books/book_export.json";
	
	/**
	 * Parent page that must already exist; createAemBookPage returns null without creating
	 * anything when it cannot be resolved.
	 */
	private static final String ADMIN_TOOLS_PATH="/content/workday-community/en-us/admin-tools";
	
	private static final String BOOK_TEMPLATE = "/conf/workday-community/settings/wcm/templates/book";
	
	private static final String CONTENT_PAGE_TEMPLATE = "/conf/workday-community/settings/wcm/templates/page-content";
	
	private static final String BOOKS_PATH = "books";
	
	private static final String BOOK_PATH = "book";
	
	/**
	 * Written on every item node so addSecondLevelPages and addThirdLevelPages can read it back
	 * and match child items by their parent node id.
	 */
	private static final String PROP_BOOK_PAGE_NODE_ID = "bookPageNodeId";
	
	
   /**
    * Held on the service instance: each createBook call replaces it before any book is written,
    * and while it is empty item links keep their source URLs.
    */
   List<PageNameBean> pageMappingList = new LinkedList<PageNameBean>();
	
	@Reference
	JsonReaderService jsonReaderService;
	
	/**
	 * Does nothing beyond logging when readBookJsonFromDAM returns an empty string. A
	 * RepositoryException from one book is logged inside the loop, so the remaining books are
	 * still processed.
	 */
	@Override
	public void createBook(ResourceResolver resourceResolver) {
		LOG.info("createBook::Entry");
		
		String bookJsonString = readBookJsonFromDAM(resourceResolver);//Step 1 : Read json from DAM
		
		if(StringUtils.isNotBlank(bookJsonString)) {
			LOG.info("createBook::bookJsonString not blank");
			
		Gson gson = new Gson();
		
		BookItem[] booksItemArray=gson.fromJson(bookJsonString, BookItem[].class);//Step 2 : Parse JSON and convert to extract list
		
		Map<Long, List<BookItem>> books = getBooksFromExtractArray(booksItemArray);//Step 3 : Iterate item list and create list for each book
		
		LOG.info("createBook::Book size {}",books.size());
		
	
		
		// Loaded before any book is built because addBookItemNodesWithProps consults it for every
		// item it writes.
		pageMappingList = jsonReaderService.fromJsonAsList(resourceResolver,MigrationConstants.PAGE_MAPPING_JSON,PageNameBean[].class);
		LOG.debug("createBook::Page mapping size {}", pageMappingList.size());
		if(books.size()>0) {
			books.forEach((bookId, bookItemsList) -> {
				
				// constructAemBook removes items from bookItemsList as it sorts them into levels,
				// so the group list is changed after this call.
				Book book = constructAemBook(bookItemsList);//Step 4 : Converts to AEM specific list
				try {
					Page bookPage=createAemBookPage(resourceResolver, book);//Step 5 : Creates the Book Page
					if(null != bookPage) {
						LOG.info("createBook::Created book with Title {} for Drupal node id {} ",bookPage.getTitle(), bookId);
					}
				} catch (RepositoryException e) {
					LOG.error("createBook::Error occurred : {}",e.getMessage());
				}
			});
		}
		}
		
		LOG.info("createBook::Exit");

	}
	
	
	/**
	 * Returns null when there is no JCR session, the admin tools page is missing, the root page
	 * cannot be made, or the root path still does not resolve. The page name keeps only letters,
	 * digits, whitespace and hyphens, turns whitespace runs into one hyphen and lowercases:
	 * "Getting Started: Q&A" becomes "Getting Started QA", then "getting-started-qa"; the
	 * unchanged title becomes the page title.
	 */
	private Page createAemBookPage(ResourceResolver resourceResolver, Book bookData) throws RepositoryException {
		LOG.debug("createAemBookPage::Entry");
		Page bookPage = null;
		Session session = resourceResolver.adaptTo(Session.class);
		Map<String, String> bookPageParamsMap = new HashMap<String, String>();
		String booksRootPath = String.format(MigrationConstants.URL_STRING_CONCAT_FORMAT, ADMIN_TOOLS_PATH, BOOKS_PATH);
		bookPageParamsMap.put(PAGE_PATH_PARAM, booksRootPath);
		bookPageParamsMap.put(TEMPLATE_PARAM, BOOK_TEMPLATE);
		Resource adminTools = resourceResolver.getResource(ADMIN_TOOLS_PATH);
		if ((null != session) && (null != adminTools)) {
			LOG.debug("createAemBookPage::Admin tool page present");
			if (null == adminTools.getChild(BOOKS_PATH)) {
				LOG.info("createAemBookPage::book root page not available. Trying to create it");
				Page booksRootPage = createBookRootPage(resourceResolver);
				if (null == booksRootPage) {
					LOG.error("createAemBookPage::Unable to create Books ROOT Page");
					return bookPage;
				} else {
					// Persists the new root page before the book page is created beneath it.
					MigrationUtils.saveToRepo(session);
					LOG.info("createAemBookPage::Books ROOT Page creation success");
				}
			}
			if (null != resourceResolver.getResource(booksRootPath)) {
				bookPage = MigrationUtils.getPageCreated(resourceResolver, bookPageParamsMap,
						bookData.getTitle().replaceAll("[^a-zA-Z0-9\\s-]", "")
						.replaceAll("\\s+","-").toLowerCase(), bookData.getTitle());
				if (null != bookPage) {
					LOG.debug("createAemBookPage::Book page has been created");
					MigrationUtils.saveToRepo(session);
					// Runs only after the book page has been saved, so its content node can be
					// found and extended.
					addPagesInBook(session, bookPage, bookData);
				} else {
					LOG.error("createAemBookPage::Unable to create Book Page");
				}
			}
		}
		LOG.debug("createAemBookPage::Exit retuning bookPage");
		return bookPage;
	}
	
	/**
	 * Finds or creates the book component node inside the page content, adds firstlevel under it,
	 * writes the first-level items and then the deeper levels, saving once at the end. The
	 * first-level items must be written before addSecondLevelPages runs, because it reads those
	 * item nodes back to find their node ids.
	 */
	private void addPagesInBook(Session session, Page bookPage, Book bookData) throws RepositoryException {
		LOG.debug("addPagesInBook::Entry");
		String firstlevel = "firstlevel";
		Node bookContentResource = MigrationUtils.getJcrNode(bookPage);
		if (null != bookContentResource) {
			LOG.debug("addPagesInBook::book content resource not null");
			Node bookNode = getBookNode(bookContentResource);
			if (null != bookNode) {
				LOG.debug("addPagesInBook::book component found and book node not null");
				Node firstLevelNode = addChildNode(bookNode, firstlevel);
				if(null != firstLevelNode) {
					FirstLevelPages firstLevelPages = bookData.getFirstLevelPages();
					addBookItemNodesWithProps(firstLevelNode, firstLevelPages.getPageList(), "mainpagepath");
					addSecondLevelPages(firstLevelNode, firstLevelPages);
					MigrationUtils.saveToRepo(session);
				}
			}
		}
		LOG.debug("addPagesInBook::Exit");
	}
	

	/**
	 * Sorts bookItemList in place by tocFull and names nodes item0, item1 and so on in that order;
	 * tocFull values "12", "3", "7" give item0 for 3, item1 for 7, item2 for 12. Any exception,
	 * such as a non-numeric tocFull failing in the comparator, is logged and stops the remaining
	 * items. An empty list writes nothing, and a null parent makes addChildNode return null for
	 * every item.
	 */
	private void addBookItemNodesWithProps(Node parentNode, List<BookItem> bookItemList, String propName) {
		LOG.debug("addBookItemNodesWithProps::Entry");
		try {
			Collections.sort(bookItemList, new SortbyTocFull());
			for (int counter = 0; counter < bookItemList.size(); counter++) {

				String bookUrl = bookItemList.get(counter).getNodeUrl();
				Long bookPageNodeId = bookItemList.get(counter).getNodeId();

				// The counter follows the sorted order, so names are unique under one parent and
				// match reading order.
				String itemNodeName = String.format("%s%s", "item", counter);
				LOG.debug("addBookItemNodesWithProps::trying to add {} node. Node id {} drupal url {}", itemNodeName , bookPageNodeId, bookUrl);

				Node itemNode = addChildNode(parentNode, itemNodeName);
				if (null != itemNode ) {
					LOG.debug("addBookItemNodesWithProps::itemNode not null");
					if (null != pageMappingList && !pageMappingList.isEmpty()) {
						LOG.debug("addBookItemNodesWithProps:: pageMapping not empty and size is {}", pageMappingList.size());
						// The mapped path replaces the source URL only when a non-blank one is
						// found.
						String aemPagePath = getAemPagePath(bookPageNodeId);
						if (StringUtils.isNotBlank(aemPagePath)) {
							LOG.debug("addBookItemNodesWithProps:: AEM mapping found {}", aemPagePath);
							bookUrl = aemPagePath;
						}
					}
					itemNode.setProperty(propName, bookUrl);
					itemNode.setProperty(PROP_BOOK_PAGE_NODE_ID, bookPageNodeId);
					LOG.debug("addBookItemNodesWithProps::added prop {} - {} and prop bookPageNodeId - {} ", propName, bookUrl, bookPageNodeId);
				}
			}
		} catch (Exception e) {
			LOG.error("addBookItemNodesWithProps::Exception occurred while adding book properties: {}",
					e.getMessage());
		}
		LOG.debug("addBookItemNodesWithProps::Exit");
	}

	/**
	 * Scans the whole mapping list, comparing each entry's node id string with Long.toString of
	 * the given id; with duplicates the first match wins. The result joins the entry's page path
	 * with its page name trimmed and with spaces turned into hyphens, so " My Page " becomes
	 * "My-Page". Returns an empty string for a null id, no match or any exception.
	 */
	private String getAemPagePath(Long drupalNodeId) {
		LOG.debug("getAemPagePath Entry");
		String aempagePath = StringUtils.EMPTY;
		if (null != drupalNodeId) {
			LOG.debug("getAemPagePath drupalNodeId not null :: {}", drupalNodeId);
			try {
				if(null!=pageMappingList && !pageMappingList.isEmpty()) {
					List<PageNameBean> matchingMappings = pageMappingList.stream().filter(mappingEntry -> mappingEntry.getDrupalNodeId().equals(Long.toString(drupalNodeId)))
								.collect(Collectors.toList());
					if (null != matchingMappings && !matchingMappings.isEmpty()) {
						PageNameBean pageMapping = matchingMappings.get(0);
						LOG.debug("getAemPagePath corresponding aem pagepath found returning - {}/{}",pageMapping.getAemPagePath(), pageMapping.getAemPageName());
						return String.format(MigrationConstants.URL_STRING_CONCAT_FORMAT, pageMapping.getAemPagePath(), pageMapping.getAemPageName().trim().replace(" ", "-"));
				}
			}
			}catch (Exception e) {
				LOG.error("getAemPagePath::Exception occured - {}",e.getMessage());
			}
			LOG.debug("getAemPagePath Exit - returning:: {}", aempagePath);
		}
		return aempagePath;
	}
	
	/**
	 * Orders items ascending by tocFull parsed as an int; a null or non-numeric value throws
	 * NumberFormatException out of the sort.
	 */
	class SortbyTocFull implements Comparator<BookItem>
	{
	    @Override
	    public int compare(BookItem a, BookItem b)
	    {
		    int aTocFull=Integer.parseInt(a.getTocFull());
		    int bTocFull=Integer.parseInt(b.getTocFull());
	        return aTocFull - bTocFull;
	    }
	      
	}
	
	/**
	 * Turns every failure into a null return: a null parent, an exception from
	 * MigrationUtils.checkAndCreateNode, or a null result from it. Callers check for null instead
	 * of catching.
	 */
	private Node addChildNode(Node parentNode, String nodeName) {
		LOG.debug("addChildNode::Entry");
		Node node = null;
		try {
			Objects.requireNonNull(parentNode);
			LOG.debug("addChildNode::addingchild node for parent node {}", parentNode.getPath());
			node = Objects.requireNonNull(MigrationUtils.checkAndCreateNode(parentNode, nodeName));
		}catch (Exception e) {
			LOG.error("addChildNode::Exception occurred while adding child node {} - {}", nodeName , e.getMessage());
		}
		LOG.debug("addChildNode::Exit");
		return node;
	}
	
	/**
	 * Walks or creates the root, container, inner container and book nodes under the page content
	 * node. Any exception yields null, which makes addPagesInBook skip writing items.
	 */
	private Node getBookNode(Node jcrNode) {
		LOG.debug("getBookNode::Entry");
		try {
			 Node rootNode = MigrationUtils.checkAndCreateNode(jcrNode, MigrationConstants.ROOT_NODE);
			 Node containerNode = MigrationUtils.checkAndCreateNode(rootNode, MigrationConstants.CONTAINER_NODE);
			 Node innerContainerNode = MigrationUtils.checkAndCreateNode(containerNode, MigrationConstants.CONTAINER_NODE);
			 LOG.debug("getBookNode::Exit - returning book node");
			 return Objects.requireNonNull(MigrationUtils.checkAndCreateNode(innerContainerNode, BOOK_PATH));
		 }catch (Exception e) {
			 LOG.error("getBookNode::Exception occurred while retrieving the book node : {}",e.getMessage());
			 return null;
		 }
	}
	
	/**
	 * Copies the item nodes under firstlevel into a list, then for each one reads its stored node
	 * id and gives it a secondlevel child holding the second-level items whose parent node id
	 * equals it; an item with node id 42 gets the items whose parentNodeId is 42. A failure on one
	 * item, such as a missing node id property, is logged and only that item is skipped.
	 */
	private void addSecondLevelPages(Node firstLevelNode, FirstLevelPages firstLevelPages) {
		LOG.debug("addSecondLevelPages::Entry");
		List<Node> itemNodeList = new ArrayList<>();
		try{
			NodeIterator itemNodeiterator = firstLevelNode.getNodes();
			while (itemNodeiterator.hasNext()) {
				itemNodeList.add(itemNodeiterator.nextNode());
			}
			itemNodeList.forEach(node -> {
				SecondLevelPages secondLevelPages = firstLevelPages.getSecondLevelPages();
				try {
					Long currentNodeId =node.getProperty(PROP_BOOK_PAGE_NODE_ID).getLong();
					if (null != secondLevelPages) {
						String secondlevel = "secondlevel";
						List<BookItem> childBookItemList = new ArrayList<BookItem>();
						List<BookItem> secondLevelPageList = secondLevelPages.getPageList();
						childBookItemList = secondLevelPageList.stream().filter(bookItem -> bookItem.getParentNodeId().equals(currentNodeId))
								.collect(Collectors.toList());
						Node secondLevelNode = addChildNode(node, secondlevel);
						addBookItemNodesWithProps(secondLevelNode, childBookItemList, "secondpagepath");
						// The full second-level holder is passed on; each second-level item
						// filters the third-level list by its own node id inside
						// addThirdLevelPages.
						addThirdLevelPages(secondLevelNode, secondLevelPages);
					}
				}catch (Exception e1) {
					LOG.error("addSecondLevelPages::Exception occurred while adding secondlevel book properties : {}",e1.getMessage());
				}
			});
		}catch (Exception e) {
			LOG.error("addSecondLevelPages::Exception occurred while trying to get items nodes of firstlevel node from JCR properties : {}",e.getMessage());
		}
		LOG.debug("addSecondLevelPages::Exit");
	}
	
	/**
	 * Same pattern one level down: each item under secondlevel gets a thirdlevel child with the
	 * third-level items whose parent node id equals its stored node id, written under the
	 * "thirdpagepath" property.
	 */
	private void addThirdLevelPages(Node secondLevelNode, SecondLevelPages secondLevelPages) {
		LOG.debug("addThirdLevelPages::Entry");
		List<Node> itemNodeList = new ArrayList<>();
		try{
			NodeIterator itemNodeIterator = secondLevelNode.getNodes();
			while (itemNodeIterator.hasNext()) {
				itemNodeList.add(itemNodeIterator.nextNode());
			}
			itemNodeList.forEach(itemNode ->{
					ThirdLevelPages thirdLevelPages = secondLevelPages.getThirdLevelPages();
					try{
						Long currentNodeId =itemNode.getProperty(PROP_BOOK_PAGE_NODE_ID).getLong();
						if(null != thirdLevelPages) {
							String thirdlevel = "thirdlevel";
							List<BookItem> childBookItemList = new ArrayList<BookItem>();
							List<BookItem> thirdLevelPageList = thirdLevelPages.getPageList();
							childBookItemList = thirdLevelPageList.stream().filter(bookItem -> bookItem.getParentNodeId().equals(currentNodeId))
									.collect(Collectors.toList());
							Node thirdLevelNode = addChildNode(itemNode, thirdlevel);
							addBookItemNodesWithProps(thirdLevelNode, childBookItemList, "thirdpagepath");
						}
				} catch (Exception e1) {
					LOG.error("addThirdLevelPages::Exception occurred while adding thirdlevel book properties : {}",e1.getMessage());
				}
			});
		}catch (Exception e) {
			LOG.error("addThirdLevelPages::Exception occurred while trying to get items nodes of secondlevel node from JCR properties : {}",e.getMessage());
		}
		LOG.debug("addThirdLevelPages::Exit");
	}
	
	/**
	 * Creates a page named and titled BOOKS_PATH under ADMIN_TOOLS_PATH with the content page
	 * template; the caller treats a null result as failure.
	 */
	private Page createBookRootPage(ResourceResolver resourceResolver) {
		LOG.debug("createBookRootPage::Entry");
		
		Map<String,String> paramsMap = new HashMap<String, String>();
		paramsMap.put(PAGE_PATH_PARAM,ADMIN_TOOLS_PATH);
		paramsMap.put(TEMPLATE_PARAM,CONTENT_PAGE_TEMPLATE);
		
		LOG.debug("createBookRootPage::Exit");
		return MigrationUtils.getPageCreated(resourceResolver, paramsMap, BOOKS_PATH, BOOKS_PATH);		
	}
	
	
	/**
	 * Depths are taken from what is left after each removeAll, so an item lands in one level at
	 * most. Depths 1, 2, 3, 3, 4, 5 give first level [1, 2], second [3, 3], third [4], and the
	 * depth-5 item is placed nowhere. The title comes from the first first-level item's bookTitle
	 * and stays unset when the first level is empty.
	 */
	private Book constructAemBook(List<BookItem> bookItemsList) {
		LOG.debug("constructAemBook::Entry");
		Book book = new Book();
		FirstLevelPages firstLevelPages = new FirstLevelPages();
		SecondLevelPages secondLevelPages = new SecondLevelPages();
		ThirdLevelPages thirdLevelPages = new ThirdLevelPages();

		// Depth below 3 forms the first level, depth 3 the second, depth 4 the third
		List<BookItem> firstLevelPageList = bookItemsList.stream().filter(bookItem -> bookItem.getDepth() < 3)
				.collect(Collectors.toList());
		firstLevelPages.setPageList(firstLevelPageList);
		// removeAll works because each group is an ArrayList built in getBooksFromExtractArray; a
		// fixed-size list would throw UnsupportedOperationException here.
		bookItemsList.removeAll(firstLevelPageList);
			
		List<BookItem> secondLevelPageList = bookItemsList.stream().filter(bookItem -> bookItem.getDepth() == 3)
				.collect(Collectors.toList());
		secondLevelPages.setPageList(secondLevelPageList);
		firstLevelPages.setSecondLevelPages(secondLevelPages);
		bookItemsList.removeAll(secondLevelPageList);
		
		List<BookItem> thirdLevelPageList = bookItemsList.stream().filter(bookItem -> bookItem.getDepth() == 4)
				.collect(Collectors.toList());
		thirdLevelPages.setPageList(thirdLevelPageList);
		secondLevelPages.setThirdLevelPages(thirdLevelPages);

		book.setFirstLevelPages(firstLevelPages);
		if (null != firstLevelPageList && !firstLevelPageList.isEmpty()) {
			book.setTitle(firstLevelPageList.get(0).getBookTitle());
		}
		LOG.debug("constructAemBook::Exit");
		return book;

	}
	
	/**
	 * Groups items by bookId, keeping each group in array order; book ids 7, 7, 9 give {7: [a, b],
	 * 9: [c]}. The HashMap gives no order between books, so createBook may process them in any
	 * order.
	 */
	private Map<Long, List<BookItem>> getBooksFromExtractArray(BookItem[] booksItemArray) {
		LOG.info("getBooksFromExtractArray::Entry - Book Export Size {}", booksItemArray.length);
		// Arrays.asList is only iterated here; each group gets its own ArrayList so later removals
		// on it are allowed.
		List<BookItem> bookItemList = Arrays.asList(booksItemArray);
		Map<Long, List<BookItem>> books = new HashMap<Long, List<BookItem>>();
		try {
			bookItemList.stream().forEach(bookItem ->{
				if (books.containsKey(bookItem.getBookId())) {
					books.get(bookItem.getBookId()).add(bookItem);
				} else {
					List<BookItem> newBook = new ArrayList<BookItem>();
					if (newBook.add(bookItem))
						books.put(bookItem.getBookId(), newBook);
				}
			});

		} catch (UnsupportedOperationException e) {
			LOG.error("getBooksFromExtractArray::UnsupportedOperationException {}", e.getLocalizedMessage());
		}
		LOG.debug("getBooksFromExtractArray::Exit");
		return books;
	}
	
	
	/**
	 * Reads the asset's original rendition as UTF-8, line by line, and returns the lines joined
	 * with no separator; JSON tolerates this because line breaks only separate tokens. An
	 * IOException is logged and an empty string is returned, which createBook treats as nothing to
	 * import.
	 */
	private String readBookJsonFromDAM(ResourceResolver resolver) {
		LOG.debug("readBookJsonFromDAM::Entry");
		String booksJsonSting = "";
		try {
				Resource resource = resolver.getResource(BOOK_JSON_PATH);
				Asset asset = resource.adaptTo(Asset.class);
	            Resource original = asset.getOriginal();
	            InputStream content = original.adaptTo(InputStream.class);
	            StringBuilder sb = new StringBuilder();
	            String line;
	            // try-with-resources closes the reader, and through it the asset's input stream,
	            // even when reading fails.
	            try (BufferedReader br = new BufferedReader(new InputStreamReader(content, StandardCharsets.UTF_8))) {
	                while ((line = br.readLine()) != null) {
	                    sb.append(line);
	                }
	            }
	            booksJsonSting = sb.toString();
		}catch(IOException e) {
			LOG.error("readBookJsonFromDAM::IOException {}",e.getLocalizedMessage());
		}
		LOG.debug("readBookJsonFromDAM::Exit");
		return booksJsonSting;
	}
}
