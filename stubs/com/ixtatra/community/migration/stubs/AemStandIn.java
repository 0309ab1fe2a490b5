/*
 * Stand-in for AEM, the host that loads this bundle: wcm.io AEM Mocks on an
 * in-memory Oak repository. It registers the bundle's components through their
 * DS descriptors, loads content and DAM assets, sends GET and POST requests to the
 * servlets and prints the repository tree. It is no part of the bundle.
 */
package com.ixtatra.community.migration.stubs;

import com.ixtatra.community.migration.services.impl.BookCreationServiceImpl;
import com.ixtatra.community.migration.services.impl.BrightcoveConfigService;
import com.ixtatra.community.migration.services.impl.JsonReaderServiceImpl;
import com.ixtatra.community.migration.servlets.BookMigrationServlet;
import com.ixtatra.community.migration.servlets.ContentHierarchyCreationServlet;
import com.ixtatra.community.migration.servlets.SampleServlet;

import io.wcm.testing.mock.aem.junit5.AemContext;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

import javax.servlet.Servlet;

import org.apache.commons.lang3.StringUtils;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.resource.ResourceResolverFactory;
import org.apache.sling.testing.mock.sling.ResourceResolverType;
import org.apache.sling.testing.mock.sling.servlet.MockSlingHttpServletRequest;
import org.apache.sling.testing.mock.sling.servlet.MockSlingHttpServletResponse;

/**
 * Runs the bundle's servlets as AEM would: {@code --content PATH=FILE.json},
 * {@code --asset PATH=FILE}, {@code --get PATH}, {@code --post PATH} and
 * {@code --dump PATH}, in the order given.
 */
public final class AemStandIn extends AemContext {

	private AemStandIn() {
		super(ResourceResolverType.JCR_OAK);
	}

	public static void main(String[] args) throws Exception {
		AemStandIn aem = new AemStandIn();
		aem.setUpContext();
		try {
			aem.registerInjectActivateService(JsonReaderServiceImpl.class);
			aem.registerInjectActivateService(BookCreationServiceImpl.class);
			aem.registerInjectActivateService(BrightcoveConfigService.class);
			aem.registerInjectActivateService(ContentHierarchyCreationServlet.class);
			aem.registerInjectActivateService(BookMigrationServlet.class);
			aem.registerInjectActivateService(SampleServlet.class);
			for (int index = 0; index + 1 < args.length; index += 2) {
				aem.run(args[index], args[index + 1]);
			}
		} finally {
			aem.tearDownContext();
		}
	}

	private void run(String option, String value) throws Exception {
		String path = StringUtils.substringBefore(value, "=");
		String file = StringUtils.substringAfter(value, "=");
		switch (option) {
		case "--content":
			load().json(file, path);
			break;
		case "--asset":
			try (InputStream data = new FileInputStream(file)) {
				String mimeType = URLConnection.guessContentTypeFromName(file);
				create().asset(path, data, null != mimeType ? mimeType : "application/octet-stream");
			}
			resourceResolver().commit();
			break;
		case "--get":
		case "--post":
			send(option.substring(2).toUpperCase(), value);
			break;
		case "--dump":
			resourceResolver().refresh();
			dump(resourceResolver().getResource(value));
			break;
		default:
			throw new IllegalArgumentException("Unknown option " + option);
		}
	}

	private void send(String method, String servletPath) throws Exception {
		Servlet servlet = getServices(Servlet.class, "(sling.servlet.paths=" + servletPath + ")")[0];
		MockSlingHttpServletResponse response = new MockSlingHttpServletResponse();
		// like Sling, the request's resolver is closed once the request is done
		try (ResourceResolver resolver = getService(ResourceResolverFactory.class).getServiceResourceResolver(null)) {
			// Unlike AEM, whose request resolver belongs to the signed-in user, this request
			// carries a service resolver and has no user, parameters or path info set.
			MockSlingHttpServletRequest request = new MockSlingHttpServletRequest(resolver, bundleContext()) {
				@Override
				public String getProtocol() {
					return "HTTP/1.1";
				}
			};
			request.setMethod(method);
			servlet.service(request, response);
		}
		System.out.println(method + " " + servletPath + " -> " + response.getStatus() + " "
				+ StringUtils.defaultString(response.getStatusMessage()));
		System.out.println(response.getOutputAsString());
	}

	private static void dump(Resource resource) {
		if (null == resource) {
			return;
		}
		System.out.println(resource.getPath());
		for (Map.Entry<String, Object> property : resource.getValueMap().entrySet()) {
			Object propValue = property.getValue();
			System.out.println("    " + property.getKey() + " = "
					+ (propValue instanceof Object[] ? Arrays.toString((Object[]) propValue)
							: propValue instanceof Calendar ? ((Calendar) propValue).toInstant() : propValue));
		}
		resource.getChildren().forEach(AemStandIn::dump);
	}
}
