package com.ixtatra.community.migration.utils;

import static com.ixtatra.community.migration.constants.MigrationConstants.DRUPAL_NODE_ID;
import static com.ixtatra.community.migration.constants.MigrationConstants.PARENT_PAGE_PATH_PARAM;
import static com.ixtatra.community.migration.constants.MigrationConstants.PATH_DELIMITER;
import static com.ixtatra.community.migration.constants.MigrationConstants.REDIRECT_TARGET_PROP;
import static com.ixtatra.community.migration.constants.MigrationConstants.TEMPLATES_ROOT_PATH;
import static com.ixtatra.community.migration.constants.MigrationConstants.TEMPLATE_PARAM;
import static com.ixtatra.community.migration.constants.MigrationConstants.UNSUPPORTED_EXCEPTION_MSG;
import static com.ixtatra.community.migration.constants.MigrationConstants.URL_STRING_CONCAT_FORMAT;

import com.day.cq.commons.jcr.JcrConstants;
import com.day.cq.wcm.api.Page;
import com.day.cq.wcm.api.PageManager;
import com.day.cq.wcm.api.WCMException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Pattern;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Session;

import org.apache.commons.lang3.StringUtils;
import org.apache.sling.api.resource.ModifiableValueMap;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolver;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility methods shared by the migration servlets and services.
 *
 */
public final class MigrationUtils {

	private static final Logger LOG = LoggerFactory.getLogger(MigrationUtils.class);

	/** The text the Drupal export writes where a field has no value. */
	private static final String NULL_VALUE = "NULL";

	/**
	 * Throws even when called through reflection, so the class is never instantiated.
	 */
	private MigrationUtils() {
		throw new UnsupportedOperationException(UNSUPPORTED_EXCEPTION_MSG);
	}

	/**
	 * Tells whether the Drupal export left no value for a property.
	 *
	 * @param propValue the property value
	 * @return true where the value is null or the text NULL in any case
	 */
	public static boolean propValueIsNULL(final String propValue) {
		// The null test is needed because equalsIgnoreCase(null) is false. "null" and "Null" also
		// count, but "Nullable" does not.
		return null == propValue || NULL_VALUE.equalsIgnoreCase(propValue);
	}

	/**
	 * Prepares the path of the given template under the templates root.
	 *
	 * @param templateName the template name
	 * @return the template path
	 */
	public static String prepareTemplatePath(final String templateName) {
		return String.format(URL_STRING_CONCAT_FORMAT, TEMPLATES_ROOT_PATH, templateName);
	}

	/**
	 * Saves the pending changes of the session.
	 *
	 * @param session the JCR session
	 */
	public static void saveToRepo(final Session session) {
		// Failures are only logged, so callers get no signal. After a failed save, the changes
		// stay pending in the session.
		try {
			session.save();
		} catch (RepositoryException exec) {
			LOG.error("Exception occurred at saveToRepo method of MigrationUtils:{}", exec.getMessage());
		}
	}

	/**
	 * Gets the page with the given name under the parent page path of the
	 * params map, creating it with the template of the params map where it is
	 * missing.
	 *
	 * @param resolver  the resource resolver
	 * @param paramsMap the params map holding the parent page path and template
	 * @param pageName  the page name
	 * @param title     the page title
	 * @return the page, or null where it can't be created
	 */
	public static Page getPageCreated(final ResourceResolver resolver, final Map<String, String> paramsMap,
			final String pageName, final String title) {
		String parentPath = paramsMap.get(PARENT_PAGE_PATH_PARAM);
		PageManager pageManager = resolver.adaptTo(PageManager.class);
		// An existing page is returned as it is, and the template and title arguments are then
		// ignored.
		Page page = pageManager.getPage(String.format(URL_STRING_CONCAT_FORMAT, parentPath, pageName));
		if (null != page) {
			return page;
		}
		try {
			// The autoSave argument is false, so the new page is only a pending change until the
			// session is saved, for example through saveToRepo.
			return pageManager.create(parentPath, pageName, paramsMap.get(TEMPLATE_PARAM), title, false);
		} catch (WCMException exec) {
			LOG.error("Exception occurred at getPageCreated method of MigrationUtils:{}", exec.getMessage());
		}
		return null;
	}

	/**
	 * Gets the jcr:content node of the page.
	 *
	 * @param page the page
	 * @return the jcr:content node, or null where the page has none
	 */
	public static Node getJcrNode(final Page page) {
		// A page without jcr:content gives null rather than throwing.
		Resource contentResource = page.getContentResource();
		return null != contentResource ? contentResource.adaptTo(Node.class) : null;
	}

	/**
	 * Gets the child node with the given name, adding it where it is missing.
	 *
	 * @param parentNode the parent node
	 * @param nodeName   the child node name
	 * @return the child node, or null on a repository error
	 */
	public static Node checkAndCreateNode(final Node parentNode, final String nodeName) {
		try {
			// An existing child is returned whatever its node type. Only new children are
			// nt:unstructured, and they are not saved here.
			return parentNode.hasNode(nodeName) ? parentNode.getNode(nodeName)
					: parentNode.addNode(nodeName, JcrConstants.NT_UNSTRUCTURED);
		} catch (RepositoryException exec) {
			LOG.error("Exception occurred at checkAndCreateNode method of MigrationUtils:{}", exec.getMessage());
		}
		return null;
	}

	/**
	 * Gets the place holder page at the given path, creating and saving it under
	 * its parent where it is missing.
	 *
	 * @param resolver     the resource resolver
	 * @param pagePath     the page path
	 * @param template     the template path
	 * @param title        the page title
	 * @param drupalNodeId the Drupal node id
	 * @param redirectURL  the redirect target, if any
	 * @return the page, or null where it can't be created or saved
	 */
	public static Page createPlaceHolderPage(final ResourceResolver resolver, final String pagePath,
			final String template, final String title, final String drupalNodeId, final String redirectURL) {
		PageManager pageManager = resolver.adaptTo(PageManager.class);
		// An existing page keeps its template, title and properties, and gets neither drupalNodeId
		// nor a redirect target.
		Page page = pageManager.getPage(pagePath);
		if (null != page) {
			return page;
		}
		try {
			// The parent is the text before the last delimiter and the name is the text after it.
			// Where that parent does not exist, the call ends in null.
			page = pageManager.create(StringUtils.substringBeforeLast(pagePath, PATH_DELIMITER),
					StringUtils.substringAfterLast(pagePath, PATH_DELIMITER), template, title, false);
			ModifiableValueMap properties = page.getContentResource().adaptTo(ModifiableValueMap.class);
			properties.put(DRUPAL_NODE_ID, drupalNodeId);
			// A blank redirect writes no cq:redirectTarget at all, not an empty one.
			if (StringUtils.isNotBlank(redirectURL)) {
				properties.put(REDIRECT_TARGET_PROP, redirectURL);
			}
			// Unlike getPageCreated, this saves the whole session, including any other changes
			// pending on this resolver.
			resolver.adaptTo(Session.class).save();
			return page;
		} catch (WCMException | RepositoryException exec) {
			LOG.error("Exception occurred at createPlaceHolderPage method of MigrationUtils:{}", exec.getMessage());
		}
		return null;
	}

	/**
	 * Splits the text at the given delimiter.
	 *
	 * @param value     the text
	 * @param delimiter the delimiter
	 * @return the parts, each trimmed
	 */
	public static String[] splitStingWithGivenDelimiterAsStream(final String value, final String delimiter) {
		// The delimiter is a regular expression, so characters such as . or | need escaping.
		// Trailing empty parts are dropped, and trimming comes after splitting, so "a , b" split
		// at "," gives "a" and "b".
		return Pattern.compile(delimiter).splitAsStream(value).map(String::trim).toArray(String[]::new);
	}

	/**
	 * Decodes the URL encoded text.
	 *
	 * @param url the URL encoded text
	 * @return the decoded text, or the text unchanged where it can't be decoded
	 */
	public static String decodeURL(final String url) {
		try {
			// This also turns + into a space. For example, "Prism%20Workflow%20visual.png" gives
			// "Prism Workflow visual.png".
			return URLDecoder.decode(url, StandardCharsets.UTF_8.name());
		} catch (UnsupportedEncodingException | IllegalArgumentException exec) {
			LOG.error("Exception occurred at decodeURL method of MigrationUtils:{}", exec.getMessage());
		}
		return url;
	}
}
