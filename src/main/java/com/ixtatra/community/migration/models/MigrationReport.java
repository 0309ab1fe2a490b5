package com.ixtatra.community.migration.models;

import com.ixtatra.community.migration.utils.MigrationStatusEnum;

import java.util.ArrayList;
import java.util.List;

public class MigrationReport {

    
    private String reportUrl;

    public MigrationReport(String reportUrl, List<MigrationReportBean> reportItemList) {
		super();
		this.reportUrl = reportUrl;
		this.reportItemList = reportItemList;
	}

	// Final Report
    List<MigrationReportBean> reportItemList = new ArrayList<>();
   

    // Count of Migration Data
    public long getTotalCount() {
        return reportItemList.size();
    }

    // Count of Migrated data - New 
    public long getCreatedCount() {
        return reportItemList.stream()
                .filter(reportItem -> reportItem.migrationStatus.equals(MigrationStatusEnum.CREATED_WITH_CONTENT.getStatus()))
                .count();
    }

    // Count of Migrated data - Replaced Items
    public long getReplacedCount() {
        return reportItemList.stream()
                .filter(reportItem -> reportItem.migrationStatus
                        .equals(MigrationStatusEnum.REPLACED_EXISTING_CONTENT.getStatus()))
                .count();
    }

    // Count of Migrated data - Already Existing
    public long getExistingCount() {
        return reportItemList.stream()
                .filter(reportItem -> reportItem.migrationStatus
                        .equals(MigrationStatusEnum.ALREADY_EXISTING.getStatus()))
                .count();
    }

    // Count of Migration Data - No Mapping
    public long getNoMappingCount() {
        return reportItemList.stream()
                .filter(reportItem -> reportItem.migrationStatus
                        .equals(MigrationStatusEnum.NO_MAPPING.getStatus()))
                .count();
    }

    // Count of Migration Data - Template Validation Failed
    public long getTemplateValidationCount() {
        return reportItemList.stream()
                .filter(reportItem -> reportItem.migrationStatus
                        .equals(MigrationStatusEnum.TEMPLATE_FAILED.getStatus()))
                .count();
    }
    
    // Count of Migration Data - Page Creation Failed
    public long getPageCreationFailed() {
        return reportItemList.stream()
                .filter(reportItem -> reportItem.migrationStatus
                        .equals(MigrationStatusEnum.PAGE_CREATION_FAILED.getStatus()))
                .count();
    }
    
    // Count of Migration Data - Error
    public long getErrorCount() {
        return reportItemList.stream()
                .filter(reportItem -> reportItem.migrationStatus
                        .equals(MigrationStatusEnum.ERROR.getStatus()))
                .count();
    }



    /**
     * @return the reportItemList
     */
    public List<MigrationReportBean> getReportItemList() {
        return reportItemList;
    }

    /**
     * @param reportItemList the reportItemList to set
     */
    public void setReportItemList(List<MigrationReportBean> reportItemList) {
        this.reportItemList = reportItemList;
    }

	/**
	 * @return the reportUrl
	 */
	public String getReportUrl() {
		return reportUrl;
	}

	/**
	 * @param reportUrl the reportUrl to set
	 */
	public void setReportUrl(String reportUrl) {
		this.reportUrl = reportUrl;
	}

    
}
