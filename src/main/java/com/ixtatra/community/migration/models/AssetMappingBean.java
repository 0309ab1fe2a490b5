/*
 * Holds five string identifiers for one asset as a plain mutable bean: each setter stores its
 * argument as given, with no validation or normalization, and each getter returns the stored
 * value, which stays null until set.
 */
package com.ixtatra.community.migration.models;

/**
 * This model class holds the mapping of an asset between Drupal, AEM and Brightcove
 */
public class AssetMappingBean {

	/**
	 * Unlike the page data classes, none of these getters substitute an empty string, so callers
	 * must handle null themselves.
	 */
	private String videoUUID;
	private String drupalAssetUrl;
	private String aemAssetPath;
	private String brightcoveVideoId;
	private String brightcoveVideoFileName;

	public String getVideoUUID() {
		return videoUUID;
	}

	public void setVideoUUID(String videoUUID) {
		this.videoUUID = videoUUID;
	}

	public String getDrupalAssetUrl() {
		return drupalAssetUrl;
	}

	public void setDrupalAssetUrl(String drupalAssetUrl) {
		this.drupalAssetUrl = drupalAssetUrl;
	}

	public String getAemAssetPath() {
		return aemAssetPath;
	}

	public void setAemAssetPath(String aemAssetPath) {
		this.aemAssetPath = aemAssetPath;
	}

	public String getBrightcoveVideoId() {
		return brightcoveVideoId;
	}

	public void setBrightcoveVideoId(String brightcoveVideoId) {
		this.brightcoveVideoId = brightcoveVideoId;
	}

	public String getBrightcoveVideoFileName() {
		return brightcoveVideoFileName;
	}

	public void setBrightcoveVideoFileName(String brightcoveVideoFileName) {
		this.brightcoveVideoFileName = brightcoveVideoFileName;
	}

	/**
	 * Concatenates all five fields, so unset ones appear as the text null.
	 */
	@Override
	public String toString() {
		return "AssetMappingBean [videoUUID=" + videoUUID + ", drupalAssetUrl="
				+ drupalAssetUrl + ", aemAssetPath=" + aemAssetPath + ", brightcoveVideoId=" + brightcoveVideoId
				+ ", brightcoveVideoFileName=" + brightcoveVideoFileName + "]";
	}

	
}
