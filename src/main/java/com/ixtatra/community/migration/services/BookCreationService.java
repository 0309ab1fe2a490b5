/*
 * Contract for building a book using a caller-supplied Sling ResourceResolver.
 */
package com.ixtatra.community.migration.services;

import org.apache.sling.api.resource.ResourceResolver;

public interface BookCreationService {
	public void createBook(ResourceResolver resourceResolver);
}
