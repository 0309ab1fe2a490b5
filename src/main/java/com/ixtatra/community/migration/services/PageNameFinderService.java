/*
 * Declares a contract for finding page name entries for a search string through a Sling resource
 * resolver.
 */
package com.ixtatra.community.migration.services;

import com.ixtatra.community.migration.models.PageNameBean;

import java.util.List;

import org.apache.sling.api.resource.ResourceResolver;

public interface PageNameFinderService {

    /**
     * Returns the PageNameBean entries found for searchString, read through the caller's resolver.
     */
    public List<PageNameBean> getPageName(ResourceResolver resourceResolver, String searchString);



}
