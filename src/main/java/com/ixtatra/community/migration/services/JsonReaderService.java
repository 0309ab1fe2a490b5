package com.ixtatra.community.migration.services;

import java.util.List;

import org.apache.sling.api.resource.ResourceResolver;

public interface JsonReaderService {

	/**
     * From json as list.
     *
     * @param <T>          the generic type
     * @param resolver     the resolver
     * @param jsonFilePath the json file path
     * @param clazs        the clazs
     * @return the list
     */
    public <T> List<T> fromJsonAsList(ResourceResolver resolver, final String jsonFilePath, Class<T[]> clazs);
}
