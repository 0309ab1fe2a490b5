/*
 * Reads a JSON file stored as a DAM asset and maps it with Gson to a list of the requested element
 * type. fromJsonAsList delegates the reading to readJsonResourceAsStringFromDam and turns any
 * failure into an empty list, so callers cannot tell a missing asset from an empty array.
 */
package com.ixtatra.community.migration.services.impl;

import com.day.cq.dam.api.Asset;
import com.google.gson.Gson;
import com.ixtatra.community.migration.services.JsonReaderService;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolver;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.propertytypes.ServiceDescription;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class JsonReaderServiceImpl.
 */
@Component(immediate = true, service = { JsonReaderService.class })
@ServiceDescription("Workday - Json Reader Service Provider")
public class JsonReaderServiceImpl implements JsonReaderService {

	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	@Override
	public <T> List<T> fromJsonAsList(ResourceResolver resolver, String damPath, Class<T[]> clazz) {
		try {
			String jsonString = readJsonResourceAsStringFromDam(resolver, damPath);
			if (StringUtils.isNotBlank(jsonString)) {
				// Gson fills an array of the type the caller passes, and Arrays.asList wraps it as
				// a fixed-size list.
				T[] arr = new Gson().fromJson(jsonString, clazz);
				return Arrays.asList(arr);
			}

		} catch (Exception exec) {
			logger.error("Exception occurred at fromJsonAsList method of JsonReaderServiceImpl:{}", exec.getMessage());

		}
		// Returned for blank content and for any exception; this list is immutable.
		return Collections.emptyList();
	}

	private String readJsonResourceAsStringFromDam(ResourceResolver resolver, String damPath) {
		try {
			// A missing resource, a path that is not an asset, or an asset without an original
			// rendition ends in a NullPointerException caught below, giving an empty string.
			Resource resource = resolver.getResource(damPath);
			Asset asset = resource.adaptTo(Asset.class);
			Resource original = asset.getOriginal();
			InputStream content = original.adaptTo(InputStream.class);
			StringBuilder sb = new StringBuilder();
			try (BufferedReader br = new BufferedReader(new InputStreamReader(content, StandardCharsets.UTF_8))) {
				String line;
				// readLine drops line breaks, so the lines are joined with nothing between them;
				// closing the reader also closes the rendition stream.
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
			}
			return sb.toString();
		} catch (Exception exec) {
			logger.error("Exception occurred at readJsonResourceAsStringFromDam method of JsonReaderServiceImpl:{}",
					exec.getMessage());
		}
		return StringUtils.EMPTY;
	}
}
