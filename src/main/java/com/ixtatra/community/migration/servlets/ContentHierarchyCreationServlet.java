package com.ixtatra.community.migration.servlets;

import com.day.cq.wcm.api.Page;
import com.ixtatra.community.migration.constants.MigrationConstants;
import com.ixtatra.community.migration.models.PlaceHolderPageBean;
import com.ixtatra.community.migration.services.JsonReaderService;
import com.ixtatra.community.migration.utils.MigrationUtils;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.Servlet;
import javax.servlet.ServletException;

import org.apache.commons.lang3.StringUtils;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.servlets.SlingSafeMethodsServlet;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This servlet is used to generate hierarchy for AEM pages as per placeholder
 * pages json.
 * 
 * <p>
 * <strong>Usage:</strong> http://localhost:4502/bin/contenthierarchycreator
 * </p>
 * 
 */

@Component(service = Servlet.class, property = { "sling.servlet.paths=" + ContentHierarchyCreationServlet.RESOURCE_PATH,
		"sling.servlet.methods=GET" })
public class ContentHierarchyCreationServlet extends SlingSafeMethodsServlet {
	private static final Logger log = LoggerFactory.getLogger(ContentHierarchyCreationServlet.class);

	/**
	 * Default serialVersionUID property for this class
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * the default deployment charset for all resources and content
	 */
	private static final String DEFAULT_CHARSET = "UTF-8";

	/**
	 * resource path of the servlet
	 */
	public static final String RESOURCE_PATH = "/bin/contenthierarchycreator";

	// This list is replaced on every GET. checkAndCreatePage and templateFinder read it while that
	// request is handled.
	private transient List<PlaceHolderPageBean> placeHolderPagesList;

	@Reference
	private transient JsonReaderService jsonReaderService;

	/**
	 * This method generates hierachy as per the placeholder-page json at /bin/contenthierarchycreator execution.
	 * 
	 * @param req  Sling request instance.
	 * @param resp Sling response instance
	 * @throws ServletException on servlet errors
	 * @throws IOException      on write errors
	 */
	@Override
	protected void doGet(final SlingHttpServletRequest req, final SlingHttpServletResponse resp)
			throws ServletException, IOException {
		resp.setContentType("text/html");
		resp.setCharacterEncoding(DEFAULT_CHARSET);

		ResourceResolver resolver = req.getResourceResolver();
		try {
			// Populate map collections from Json files
			placeHolderPagesList = jsonReaderService.fromJsonAsList(resolver,
					MigrationConstants.BASE_CONTENT_HIERARCHY_JSON, PlaceHolderPageBean[].class);
			// create hierarchy
			placeHolderPagesList.stream().peek(item -> checkAndCreatePage(resolver, item)).collect(Collectors.toList());
			resp.setStatus(SlingHttpServletResponse.SC_OK);
			resp.getWriter().write("Hierarchy creation process completed.");
		} catch (Exception exec) {
			// Any failure, including reading the JSON, is answered with 400 and the exception
			// message.
			resp.sendError(SlingHttpServletResponse.SC_BAD_REQUEST, exec.getMessage());
			log.error("Exception occurred at doGet method of ContentHierarchyCreationServlet:{}", exec.getMessage());

		}
	}

	private void checkAndCreatePage(final ResourceResolver resolver, final PlaceHolderPageBean item) {

		String aemPagePath = item.getAemPagePath();
		// With a "/" delimiter, "/a/b/c/d/e" splits into "", "a", "b", "c", "d", "e". Only "c",
		// "d" and "e" are appended, one at a time, to the common root.
		String[] arr = aemPagePath.split(MigrationConstants.PATH_DELIMITER); // the array holds each pagename
		// path segments before index 3 are covered by this root
		StringBuilder rootPath = new StringBuilder(MigrationConstants.COMMON_ROOT_PATH);

		for (int index = 0; index < arr.length; index++) {

			// Ancestors are checked outermost first, so a parent page is created before its
			// children.
			if (index >= 3 && index < arr.length) {
				rootPath = rootPath.append(MigrationConstants.PATH_DELIMITER.concat(arr[index]));
				String template = templateFinder(rootPath.toString());
				// An ancestor with no entry in the list, or with an unrecognised template, is
				// skipped. The loop still goes on to deeper levels.
				if (StringUtils.isNotBlank(template)) {
					// a listed ancestor is made with its own entry's title, node id and redirect
					String pagePath = rootPath.toString();
					PlaceHolderPageBean pageItem = placeHolderPagesList.stream()
							.filter(entry -> null != entry && entry.getAemPagePath().equals(pagePath)).findAny().orElse(item);

					Page createPage = MigrationUtils.createPlaceHolderPage(resolver, rootPath.toString(), template,
							pageItem.getAemPageTitle(), pageItem.getDrupalNodeId(), pageItem.getRedirectURL());
					// A failed creation stops this entry's deeper levels only. Other entries are
					// still processed.
					if (null == createPage) {
						log.warn("Issue occured while creating the page {}:", rootPath);
						return;
					}
					log.debug("Page created successfully:{}", createPage.getPath());

				} else {
					log.debug("Template vlaue is either empty or not matched with expected value:{}", aemPagePath);
				}
			}
		}
	}

	// Returns the template for the entry whose path equals rootPath. It returns empty when there
	// is no entry, the template is blank, or the label is unknown. With duplicate paths, any
	// matching entry may be picked.
	private String templateFinder(final String rootPath) {
		PlaceHolderPageBean matchingObject = placeHolderPagesList.stream().parallel()
				.filter(item -> null != item && item.getAemPagePath().equals(rootPath)).findAny().orElse(null);

		if (null != matchingObject && StringUtils.isNotBlank(matchingObject.getAemPageTemplate())) {

			String templateValue = matchingObject.getAemPageTemplate();
			// Labels must match exactly, including case. Collection and content pages share the
			// default template.
			switch (templateValue) {
			case "Collection - list view":
			case "Collection - list of calls":
			case "Collection - landing page":
				return MigrationConstants.DEFAULT_TEMPLATE;

			case "Kits & Tools":
				return MigrationUtils.prepareTemplatePath(MigrationConstants.TemplateNames.KITS_AND_TOOLS);

			case "Reference":
			case "None or Reference":
				return MigrationUtils.prepareTemplatePath(MigrationConstants.TemplateNames.REFERENCE);

			case "Content Page":
				return MigrationConstants.DEFAULT_TEMPLATE;
			default:
				log.warn("No match found for given file name starts with:{}", templateValue);
				return StringUtils.EMPTY;
			}
		}
		return StringUtils.EMPTY;
	}

}
