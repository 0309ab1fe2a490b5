/*
 * Runs the bundle's servlets against an in-memory Oak repository through wcm.io AemContext. Each
 * test seeds pages and JSON DAM assets, sends a request to the servlet registered under a path,
 * and checks the status, body and resulting repository content. registerComponents runs before
 * every test so the servlets can get their service references injected. The request helper gives
 * each servlet its own service resolver, so seeded content must be committed before a request. The
 * context resolver must also be refreshed afterwards to see what the servlet wrote.
 */
package com.ixtatra.community.migration;

import static com.ixtatra.community.migration.constants.MigrationConstants.BASE_CONTENT_HIERARCHY_JSON;
import static com.ixtatra.community.migration.constants.MigrationConstants.DEFAULT_TEMPLATE;
import static com.ixtatra.community.migration.constants.MigrationConstants.PAGE_MAPPING_JSON;
import static com.ixtatra.community.migration.constants.MigrationConstants.TEMPLATES_ROOT_PATH;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatra.community.migration.models.PlaceHolderPageBean;
import com.ixtatra.community.migration.services.JsonReaderService;
import com.ixtatra.community.migration.services.impl.BookCreationServiceImpl;
import com.ixtatra.community.migration.services.impl.BrightcoveConfigService;
import com.ixtatra.community.migration.services.impl.JsonReaderServiceImpl;
import com.ixtatra.community.migration.servlets.BookMigrationServlet;
import com.ixtatra.community.migration.servlets.ContentHierarchyCreationServlet;
import com.ixtatra.community.migration.servlets.SampleServlet;

import io.wcm.testing.mock.aem.junit5.AemContext;
import io.wcm.testing.mock.aem.junit5.AemContextExtension;

import java.io.ByteArrayInputStream;
import java.util.Map;

import javax.servlet.Servlet;

import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.resource.ResourceResolverFactory;
import org.apache.sling.api.resource.ValueMap;
import org.apache.sling.testing.mock.sling.ResourceResolverType;
import org.apache.sling.testing.mock.sling.servlet.MockSlingHttpServletRequest;
import org.apache.sling.testing.mock.sling.servlet.MockSlingHttpServletResponse;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The bundle's jobs, with its components joined through their DS descriptors
 * as AEM joins them.
 */
@ExtendWith(AemContextExtension.class)
class MigrationJobsTest {

	private static final String ADMIN_TOOLS = "/content/workday-community/en-us/admin-tools";
	private static final String BOOK_JSON = "/content/dam/workday-community/migration/books/book_export.json";
	/**
	 * Path suffix under a book page where the expected item tree starts; deeper items sit under
	 * nested secondlevel and thirdlevel nodes.
	 */
	private static final String BOOK_ITEMS = "/jcr:content/root/container/container/book/firstlevel";

	/**
	 * An Oak-backed JCR is used because the code under test adapts resolvers to a JCR Session and
	 * relies on commits being seen by other resolvers.
	 */
	private final AemContext context = new AemContext(ResourceResolverType.JCR_OAK);

	/**
	 * The services are registered ahead of the servlets so they are there to be injected into
	 * them.
	 */
	@BeforeEach
	void registerComponents() {
		context.registerInjectActivateService(JsonReaderServiceImpl.class);
		context.registerInjectActivateService(BookCreationServiceImpl.class);
		// The accountId given here is the value checked in
		// brightcoveConfigurationReachesTheService.
		context.registerInjectActivateService(BrightcoveConfigService.class, "accountId", "6415");
		context.registerInjectActivateService(ContentHierarchyCreationServlet.class);
		context.registerInjectActivateService(BookMigrationServlet.class);
		context.registerInjectActivateService(SampleServlet.class);
	}

	@Test
	void contentHierarchyCreatorCreatesListedPages() throws Exception {
		// The root page must exist because every hierarchy entry's path hangs under it.
		context.create().page("/content/workday-community/en-us");
		// a child listed before its parent: the parent is made with its own entry
		asset(BASE_CONTENT_HIERARCHY_JSON, "["
				+ entry("12", "/products/hcm", "None or Reference", "HCM", "/content/workday-community/en-us")
				+ "," + entry("11", "/products", "Collection - list view", "Products", "")
				+ "," + entry("13", "/products/kits", "Kits & Tools", "Kits", "")
				+ "," + entry("14", "/products/blogs", "Blog", "Blogs", "") + "]");

		assertEquals("200 Hierarchy creation process completed.", get(ContentHierarchyCreationServlet.RESOURCE_PATH));
		ValueMap products = content("/content/workday-community/en-us/products");
		assertEquals(DEFAULT_TEMPLATE, products.get("cq:template"));
		assertEquals("Products", products.get("jcr:title"));
		assertEquals("11", products.get("drupalNodeId"));
		// The empty redirect of the Products entry must not be written, matching the isNotBlank
		// check in createPlaceHolderPage.
		assertFalse(products.containsKey("cq:redirectTarget"));
		ValueMap hcm = content("/content/workday-community/en-us/products/hcm");
		// The template text "None or Reference" is expected to map to the reference template, and
		// "Kits & Tools" to kits-and-tools below.
		assertEquals(TEMPLATES_ROOT_PATH + "/reference", hcm.get("cq:template"));
		assertEquals("12", hcm.get("drupalNodeId"));
		assertEquals("/content/workday-community/en-us", hcm.get("cq:redirectTarget"));
		assertEquals(TEMPLATES_ROOT_PATH + "/kits-and-tools",
				content("/content/workday-community/en-us/products/kits").get("cq:template"));
		// The Blog entry is expected to yield no page at all.
		assertNull(context.resourceResolver().getResource("/content/workday-community/en-us/products/blogs"));
	}

	@Test
	void migrateBooksBuildsEachBookPage() throws Exception {
		context.create().page(ADMIN_TOOLS);
		// The trailing space in the page name matters: item1 expects the link
		// /content/.../Pay-Basics, so the name is trimmed and its spaces turned to hyphens.
		asset(PAGE_MAPPING_JSON, "[{\"drupalNodeId\":\"22\",\"aemPagePath\":\"/content/workday-community/en-us\","
				+ "\"aemPageName\":\"Pay Basics \"}]");
		// Book 7 has root 7 (tocFull 1), children 22 (tocFull 2) and 21 (tocFull 3), then 31 under
		// 21 and 41 under 31. The asserts below expect item1 to be node 22 and item2 node 21, so
		// items are ordered by tocFull, not by list order. Book 8 has no nodeUrl.
		asset(BOOK_JSON, "[" + item(7, 7, 0, 1, 1) + "," + item(7, 21, 7, 2, 3) + "," + item(7, 22, 7, 2, 2) + ","
				+ item(7, 31, 21, 3, 1) + "," + item(7, 41, 31, 4, 1) + ","
				+ "{\"bookId\":8,\"nodeId\":8,\"parentNodeId\":0,\"depth\":1,\"tocFull\":\"1\",\"bookTitle\":\"Other\"}]");

		assertEquals("200 Book import process completed... Check results under Admin Tools page.",
				get(BookMigrationServlet.RESOURCE_PATH));
		String items = ADMIN_TOOLS + "/books/payroll-guide-2024" + BOOK_ITEMS;
		// The page name comes from the title: "Payroll Guide: 2024" becomes payroll-guide-2024,
		// and "Other" becomes other.
		assertEquals("Payroll Guide: 2024", content(ADMIN_TOOLS + "/books/payroll-guide-2024").get("jcr:title"));
		assertEquals(7L, property(items + "/item0", "bookPageNodeId"));
		assertEquals("/content/workday-community/en-us/Pay-Basics", property(items + "/item1", "mainpagepath"));
		assertEquals("https://portal.example/node/21", property(items + "/item2", "mainpagepath"));
		assertEquals("https://portal.example/node/31", property(items + "/item2/secondlevel/item0", "secondpagepath"));
		assertEquals("https://portal.example/node/41",
				property(items + "/item2/secondlevel/item0/thirdlevel/item0", "thirdpagepath"));
		// Node 22 has no children, so its secondlevel node is expected to exist but be empty.
		assertFalse(context.resourceResolver().getResource(items + "/item1/secondlevel").hasChildren());
		assertNotNull(context.resourceResolver().getResource(ADMIN_TOOLS + "/books/other" + BOOK_ITEMS + "/item0"));
	}

	@Test
	void migrateBooksWithoutAdminToolsCreatesNothing() throws Exception {
		context.create().page("/content/workday-community/en-us");
		asset(BOOK_JSON, "[" + item(7, 7, 0, 1, 1) + "]");

		// A missing Admin Tools page still answers 200, but no book pages may be created.
		assertTrue(get(BookMigrationServlet.RESOURCE_PATH).startsWith("200 "));
		assertNull(context.resourceResolver().getResource(ADMIN_TOOLS));
	}

	@Test
	void testpaRemovesExtraPageContentTemplates() throws Exception {
		for (String template : new String[] { "page-content", "page-content-old", "old-page-content", "reference" }) {
			context.create().resource(TEMPLATES_ROOT_PATH + "/" + template);
		}
		// The commit makes the templates visible to the servlet's separate resolver.
		context.resourceResolver().commit();

		// a GET, as from a link in an author's browser, removes nothing
		assertEquals("405 ", get(SampleServlet.RESOURCE_PATH));
		assertNotNull(context.resourceResolver().getResource(TEMPLATES_ROOT_PATH + "/page-content-old"));
		// A POST must answer 200 with an empty body and remove page-content-old and
		// old-page-content while keeping the default and reference templates.
		assertEquals("200 ", request("POST", SampleServlet.RESOURCE_PATH));
		assertNull(context.resourceResolver().getResource(TEMPLATES_ROOT_PATH + "/page-content-old"));
		assertNull(context.resourceResolver().getResource(TEMPLATES_ROOT_PATH + "/old-page-content"));
		assertNotNull(context.resourceResolver().getResource(DEFAULT_TEMPLATE));
		assertNotNull(context.resourceResolver().getResource(TEMPLATES_ROOT_PATH + "/reference"));
	}

	@Test
	void jsonReaderGivesEmptyListForMissingDamFile() {
		// A missing DAM file must give an empty list rather than null.
		assertTrue(context.getService(JsonReaderService.class)
				.fromJsonAsList(context.resourceResolver(), PAGE_MAPPING_JSON, PlaceHolderPageBean[].class).isEmpty());
	}

	@Test
	void brightcoveConfigurationReachesTheService() {
		assertEquals("6415", context.getService(BrightcoveConfigService.class).getAccountId());
	}

	private String get(String servletPath) throws Exception {
		return request("GET", servletPath);
	}

	private String request(String method, String servletPath) throws Exception {
		// The first servlet registered under the path is taken; the index fails if none is
		// registered.
		Servlet servlet = context.getServices(Servlet.class, "(sling.servlet.paths=" + servletPath + ")")[0];
		ResourceResolver resolver = context.getService(ResourceResolverFactory.class).getServiceResourceResolver(null);
		// The servlet API's default method handlers answer 405 only when the protocol ends in 1.1,
		// which the GET check in the template test relies on.
		MockSlingHttpServletRequest request = new MockSlingHttpServletRequest(resolver, context.bundleContext()) {
			@Override
			public String getProtocol() {
				return "HTTP/1.1";
			}
		};
		request.setMethod(method);
		MockSlingHttpServletResponse response = new MockSlingHttpServletResponse();
		servlet.service(request, response);
		// the request's resolver belongs to Sling, which closes it after the request
		assertTrue(resolver.isLive());
		resolver.close();
		// The refresh lets the context resolver see what the servlet's resolver saved.
		context.resourceResolver().refresh();
		// Gives status and body joined by a space, for example "405 " for an empty body.
		return response.getStatus() + " " + response.getOutputAsString();
	}

	private void asset(String path, String json) throws Exception {
		context.create().asset(path, new ByteArrayInputStream(json.getBytes(UTF_8)), "application/json");
		// The commit makes the asset readable from the servlet's own resolver.
		context.resourceResolver().commit();
	}

	private ValueMap content(String pagePath) {
		// These are the jcr:content properties; a missing page throws a NullPointerException here.
		return context.pageManager().getPage(pagePath).getProperties();
	}

	private Object property(String path, String name) {
		return context.resourceResolver().getResource(path).getValueMap().get(name);
	}

	/**
	 * Paths are given relative to the en-us root, so entry("11", "/products", ...) yields an
	 * aemPagePath ending in /en-us/products.
	 */
	private static String entry(String nodeId, String path, String template, String title, String redirect) {
		return String.format("{\"drupalNodeId\":\"%s\",\"aemPagePath\":\"/content/workday-community/en-us%s\","
				+ "\"aemPageTemplate\":\"%s\",\"aemPageTitle\":\"%s\",\"redirectURL\":\"%s\"}",
				nodeId, path, template, title, redirect);
	}

	/**
	 * nodeUrl is built from nodeId and tocFull is written as a string, so item(7, 21, 7, 2, 3)
	 * gives tocFull "3" and a URL ending in /node/21.
	 */
	private static String item(long bookId, long nodeId, long parentNodeId, int depth, int tocFull) {
		return String.format("{\"bookId\":%d,\"nodeId\":%d,\"parentNodeId\":%d,\"depth\":%d,\"tocFull\":\"%d\","
				+ "\"nodeUrl\":\"https://portal.example/node/%d\",\"bookTitle\":\"Payroll Guide: 2024\"}",
				bookId, nodeId, parentNodeId, depth, tocFull, nodeId);
	}
}
