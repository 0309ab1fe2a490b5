/*
 * Handles a POST that deletes, from the repository, every child of the templates root whose name
 * contains "page-content", keeping the node named exactly that. The request's resource resolver
 * gives the children and the session used to persist each deletion. Any exception ends the request
 * with a 400 response carrying the exception message.
 */
package com.ixtatra.community.migration.servlets;

import com.ixtatra.community.migration.constants.MigrationConstants;

import java.io.IOException;
import java.util.Iterator;

import javax.jcr.Node;
import javax.jcr.Session;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.servlets.SlingAllMethodsServlet;
import org.osgi.service.component.annotations.Component;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registered as an OSGi service bound to the fixed path below, so Sling routes only POST requests
 * there.
 */
@Component(
	    service = Servlet.class,
	    property = {
	        "sling.servlet.paths=" + SampleServlet.RESOURCE_PATH,
	        "sling.servlet.methods=POST"
	    }
	)
public class SampleServlet extends SlingAllMethodsServlet {
	
	private static final Logger log = LoggerFactory.getLogger(SampleServlet.class);

	private static final long serialVersionUID = 1L;
	private static final String DEFAULT_CHARSET = "UTF-8";

	public static final String RESOURCE_PATH = "/bin/testpa";

	@Override
	protected void doPost(final SlingHttpServletRequest req, final SlingHttpServletResponse resp)
			throws ServletException, IOException {

		resp.setContentType("text/html");
		resp.setCharacterEncoding(DEFAULT_CHARSET);

		ResourceResolver resolver = req.getResourceResolver();
		try {
			// If this path does not resolve, resource is null and the call below throws, which
			// ends in the 400 response.
			Resource resource = resolver.getResource(MigrationConstants.TEMPLATES_ROOT_PATH);
			Iterator<Resource> iterator = resource.listChildren();
			Session session = null;
			while (iterator.hasNext()) {
				Resource res = iterator.next();
				// Remove every template whose name contains "page-content", except "page-content" itself
				if (!res.getName().equalsIgnoreCase("page-content") && res.getName().contains("page-content")) {
					// For example, "page-content-v2" reaches here and is removed. Saving right
					// after each removal commits it, so earlier deletions stay even if a later one
					// fails.
					Node node = res.adaptTo(Node.class);
					node.remove();
					session = resolver.adaptTo(Session.class);
					session.save();
				}	
			}
		} catch (Exception e) {
			// Each failure, including a failed save, reports a bad request rather than a server
			// error.
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
			log.error("Exception occurred at doPost method of XMLDataImporterServlet:{}", e.getMessage());
		}
	}
}
