/*
 * Exposes a GET endpoint at a fixed path that runs the book import through an injected service,
 * passing along the resolver of the incoming request. It then writes a plain completion message,
 * while any exception is logged and answered with a 500 error carrying the exception message.
 */
package com.ixtatra.community.migration.servlets;

import com.ixtatra.community.migration.services.BookCreationService;

import java.io.IOException;

import javax.servlet.Servlet;
import javax.servlet.ServletException;

import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.servlets.SlingSafeMethodsServlet;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This servlet triggers the book import.
 * 
 */
@Component(service = Servlet.class, property = { "sling.servlet.paths=" + BookMigrationServlet.RESOURCE_PATH,
		"sling.servlet.methods=GET" })
public class BookMigrationServlet extends SlingSafeMethodsServlet {

	private static final Logger LOG = LoggerFactory.getLogger(BookMigrationServlet.class);
	public static final String RESOURCE_PATH = "/bin/migrate-books";
	private static final long serialVersionUID = 1L;
	private static final String DEFAULT_CHARSET = "UTF-8";

	// Marked transient because the servlet is serializable but the injected service is not.
	@Reference
	private transient BookCreationService bookCreationService;

	/**
	 * Runs the book import and writes a completion message.
	 * 
	 * @param request  Sling request instance.
	 * @param response Sling response instance.
	 * @throws ServletException on servlet errors.
	 * @throws IOException      on write errors.
	 */

	protected void doGet(final SlingHttpServletRequest request, final SlingHttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html");
		response.setCharacterEncoding(DEFAULT_CHARSET);

		ResourceResolver resolver = request.getResourceResolver();
		try {
			// Without the service reference nothing runs and the body stays empty, yet no error
			// status is sent.
			if (null != bookCreationService) {
				// The import works under the resolver of the requesting user, so it can only reach
				// what that user may access.
				bookCreationService.createBook(resolver);
				response.getWriter().write("Book import process completed... Check results under Admin Tools page.");
			}
		} catch (final Exception e) {
			LOG.error("Exception occurred at doGet method of BookMigrationServlet:{}", e.getMessage());
			response.sendError(SlingHttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
		}
	}
}
