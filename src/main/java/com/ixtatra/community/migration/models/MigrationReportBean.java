package com.ixtatra.community.migration.models;

public class MigrationReportBean {
    String inputFileName;
    String templateName; 
    String drupalNodeId;
    String aemPagePath;
    String migrationStatus;
    String drupalAssetUrl;
    String aemAssetUrl;
    
    public MigrationReportBean(String templateName, String inputFileName, String drupalNodeId, String aemPagePath, String migrationStatus) {
        super();
        this.inputFileName = inputFileName;
        this.drupalNodeId = drupalNodeId;
        this.aemPagePath = aemPagePath;
        this.migrationStatus = migrationStatus;
        this.templateName = templateName;
    }

    public MigrationReportBean(String templateName, String reportFileName, String reportNodeId,
			String reportAemPagePath) {
    	this.inputFileName = reportFileName;
        this.drupalNodeId = reportNodeId;
        this.aemPagePath = reportAemPagePath;
        this.templateName = templateName;
	}

	/**
     * @return the inputFileName
     */
    public String getInputFileName() {
        return inputFileName;
    }

    /**
     * @param inputFileName the inputFileName to set
     */
    public void setInputFileName(String inputFileName) {
        this.inputFileName = inputFileName;
    }

    /**
     * @return the drupalNodeId
     */
    public String getDrupalNodeId() {
        return drupalNodeId;
    }

    /**
     * @param drupalNodeId the drupalNodeId to set
     */
    public void setDrupalNodeId(String drupalNodeId) {
        this.drupalNodeId = drupalNodeId;
    }

    /**
     * @return the aemPagePath
     */
    public String getAemPagePath() {
        return aemPagePath;
    }

    /**
     * @param aemPagePath the aemPagePath to set
     */
    public void setAemPagePath(String aemPagePath) {
        this.aemPagePath = aemPagePath;
    }

    /**
     * @return the migrationStatus
     */
    public String getMigrationStatus() {
        return migrationStatus;
    }

    /**
     * @param migrationStatus the migrationStatus to set
     */
    public void setMigrationStatus(String migrationStatus) {
        this.migrationStatus = migrationStatus;
    }

    /**
     * @return the drupalAssetUrl
     */
    public String getDrupalAssetUrl() {
        return drupalAssetUrl;
    }

    /**
     * @param drupalAssetUrl the drupalAssetUrl to set
     */
    public void setDrupalAssetUrl(String drupalAssetUrl) {
        this.drupalAssetUrl = drupalAssetUrl;
    }

    /**
     * @return the aemAssetUrl
     */
    public String getAemAssetUrl() {
        return aemAssetUrl;
    }

    /**
     * @param aemAssetUrl the aemAssetUrl to set
     */
    public void setAemAssetUrl(String aemAssetUrl) {
        this.aemAssetUrl = aemAssetUrl;
    }

	/**
	 * @return the templateName
	 */
	public String getTemplateName() {
		return templateName;
	}

	/**
	 * @param templateName the templateName to set
	 */
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}
    
}
