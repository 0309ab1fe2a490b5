/*
 * Maps one row element of an exported XML list onto string fields, one per child element, so JAXB
 * can fill it either as its own row root or as an entry of ReferencePagesList. Every field is a
 * String, including dates and counts, so nothing is parsed or validated at binding time. Getters
 * turn null markers into empty strings before callers use the values, while setters and JAXB store
 * values unchanged. There are two styles of getter: most defer to MigrationUtils.propValueIsNULL,
 * and the rest compare against the literal text NULL inline, which passes a Java null through.
 */
package com.ixtatra.community.migration.models;

import com.ixtatra.community.migration.utils.MigrationUtils;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The reference page data model class.
 * 
 *
 */
@XmlRootElement(name = "row")
@XmlAccessorType(XmlAccessType.FIELD)
public class ReferencePageData {

	/**
	 * XML element names come from these annotations, not from the field names, so nid fills
	 * drupalNodeId; renaming a field is harmless, but changing a name attribute stops that element
	 * from binding and leaves the field null.
	 */
	@XmlElement(name = "nid")
	private String drupalNodeId;

	@XmlElement(name = "title")
	private String title;

	@XmlElement(name = "author")
	private String author;

	@XmlElement(name = "username")
	private String userName;

	/**
	 * Dates and the read count stay as the text found in the XML, so any format checking or
	 * conversion has to happen in the caller.
	 */
	@XmlElement(name = "posted_date")
	private String postedDate;

	@XmlElement(name = "updated_date")
	private String updatedDate;

	@XmlElement(name = "retirement_date")
	private String retirementDate;

	@XmlElement(name = "read_count")
	private String readCount;

	@XmlElement(name = "description")
	private String description;

	@XmlElement(name = "content_type")
	private String contentType;

	@XmlElement(name = "product")
	private String product;

	@XmlElement(name = "show_ask_related_question")
	private String showAskRelatedQuestion;

	@XmlElement(name = "access_control")
	private String drupalAccessControl;

	@XmlElement(name = "release_tag")
	private String releaseTag;

	@XmlElement(name = "using_workday")
	private String usingWorkday;

	@XmlElement(name = "industry")
	private String industry;

	@XmlElement(name = "file_attachment")
	private String fileAttachment;

	@XmlElement(name = "video_attachment")
	private String videoAttachment;

	@XmlElement(name = "admin_tags")
	private String adminTags;

	@XmlElement(name = "workflow_status")
	private String drupalWorkflowStatus;

	@XmlElement(name = "program_type")
	private String programType;

	@XmlElement(name = "article_type")
	private String articleType;

	@XmlElement(name = "tool_type")
	private String toolType;

	@XmlElement(name = "deployment_stage")
	private String deploymentStage;

	/**
	 * Returns an empty string whenever MigrationUtils.propValueIsNULL flags the stored value, and
	 * otherwise returns the stored value as is; getUserName and every getter from here through
	 * getUsingWorkday follow this pattern.
	 */
	public String getDrupalNodeId() {
		return MigrationUtils.propValueIsNULL(drupalNodeId) ? "" : drupalNodeId;
	}

	public void setDrupalNodeId(String pDrupalNodeId) {
		drupalNodeId = pDrupalNodeId;
	}

	public String getTitle() {
		return MigrationUtils.propValueIsNULL(title) ? "" : title;
	}

	public void setTitle(String pTitle) {
		title = pTitle;
	}

	public String getAuthor() {
		return MigrationUtils.propValueIsNULL(author) ? "" : author;
	}

	public void setAuthor(String pAuthor) {
		author = pAuthor;
	}

	public String getPostedDate() {
		return MigrationUtils.propValueIsNULL(postedDate) ? "" : postedDate;
	}

	public void setPostedDate(String pPostedDate) {
		postedDate = pPostedDate;
	}

	public String getUpdatedDate() {
		return MigrationUtils.propValueIsNULL(updatedDate) ? "" : updatedDate;
	}

	public void setUpdatedDate(String pUpdatedDate) {
		updatedDate = pUpdatedDate;
	}

	public String getRetirementDate() {
		return MigrationUtils.propValueIsNULL(retirementDate) ? "" : retirementDate;
	}

	public void setRetirementDate(String pRetirementDate) {
		retirementDate = pRetirementDate;
	}

	public String getReadCount() {
		return MigrationUtils.propValueIsNULL(readCount) ? "" : readCount;
	}

	public void setReadCount(String pReadCount) {
		readCount = pReadCount;
	}

	public String getDescription() {
		return MigrationUtils.propValueIsNULL(description) ? "" : description;
	}

	public void setDescription(String pDescription) {
		description = pDescription;
	}

	public String getContentType() {
		return MigrationUtils.propValueIsNULL(contentType) ? "" : contentType;
	}

	public void setContentType(String pContentType) {
		contentType = pContentType;
	}

	public String getProduct() {
		return MigrationUtils.propValueIsNULL(product) ? "" : product;
	}

	public void setProduct(String pProduct) {
		product = pProduct;
	}

	public String getShowAskRelatedQuestion() {
		return MigrationUtils.propValueIsNULL(showAskRelatedQuestion) ? "" : showAskRelatedQuestion;
	}

	public void setShowAskRelatedQuestion(String pShowAskRelatedQuestion) {
		showAskRelatedQuestion = pShowAskRelatedQuestion;
	}

	public String getDrupalAccessControl() {
		return MigrationUtils.propValueIsNULL(drupalAccessControl) ? "" : drupalAccessControl;
	}

	public void setDrupalAccessControl(String pDrupalAccessControl) {
		drupalAccessControl = pDrupalAccessControl;
	}

	public String getReleaseTag() {
		return MigrationUtils.propValueIsNULL(releaseTag) ? "" : releaseTag;
	}

	public void setReleaseTag(String pReleaseTag) {
		releaseTag = pReleaseTag;
	}

	public String getUsingWorkday() {
		return MigrationUtils.propValueIsNULL(usingWorkday) ? "" : usingWorkday;
	}

	public void setUsingWorkday(String pUsingWorkday) {
		usingWorkday = pUsingWorkday;
	}

	/**
	 * Only a value equal to NULL, ignoring case, becomes an empty string: "Null" gives "", but "
	 * NULL" with a leading space, or a Java null from a missing element, comes back unchanged, so
	 * callers of this getter and the eight similar ones after it must still handle null.
	 */
	public String getArticleType() {
		// The null check has to come first, because calling equalsIgnoreCase on the null field of
		// an absent element would throw NullPointerException.
		if (null != articleType && articleType.equalsIgnoreCase("NULL")) {
			return "";
		} else {
			return articleType;
		}
	}

	/**
	 * Stored unchanged, because the NULL-to-empty replacement happens only on read; with field
	 * access, toString and JAXB marshalling still see the raw text.
	 */
	public void setArticleType(String pArticleType) {
		articleType = pArticleType;
	}

	public String getToolType() {
		if (null != toolType && toolType.equalsIgnoreCase("NULL")) {
			return "";
		} else {
			return toolType;
		}
	}

	public void setToolType(String pToolType) {
		toolType = pToolType;
	}

	public String getProgramType() {
		if (null != programType && programType.equalsIgnoreCase("NULL")) {
			return "";
		} else {
			return programType;
		}
	}

	public void setProgramType(String pProgramType) {
		programType = pProgramType;
	}

	public String getIndustry() {
		if (null != industry && industry.equalsIgnoreCase("NULL")) {
			return "";
		} else {
			return industry;
		}
	}

	public void setIndustry(String pIndustry) {
		industry = pIndustry;
	}

	public String getFileAttachment() {
		if (null != fileAttachment && fileAttachment.equalsIgnoreCase("NULL")) {
			return "";
		} else {
			return fileAttachment;
		}
	}

	public void setFileAttachment(String pFileAttachment) {
		fileAttachment = pFileAttachment;
	}

	public String getVideoAttachment() {
		if (null != videoAttachment && videoAttachment.equalsIgnoreCase("NULL")) {
			return "";
		} else {
			return videoAttachment;
		}
	}

	public void setVideoAttachment(String pVideoAttachment) {
		videoAttachment = pVideoAttachment;
	}

	public String getAdminTags() {
		if (null != adminTags && adminTags.equalsIgnoreCase("NULL")) {
			return "";
		} else {
			return adminTags;
		}
	}

	public void setAdminTags(String pAdminTags) {
		adminTags = pAdminTags;
	}

	public String getDrupalWorkflowStatus() {
		if (null != drupalWorkflowStatus && drupalWorkflowStatus.equalsIgnoreCase("NULL")) {
			return "";
		} else {
			return drupalWorkflowStatus;
		}
	}

	public void setDrupalWorkflowStatus(String pWorkflowStatus) {
		drupalWorkflowStatus = pWorkflowStatus;
	}

	public String getDeploymentStage() {
		if (null != deploymentStage && deploymentStage.equalsIgnoreCase("NULL")) {
			return "";
		} else {
			return deploymentStage;
		}
	}

	public void setDeploymentStage(String pDeploymentStage) {
		deploymentStage = pDeploymentStage;
	}

	/**
	 * userName binds from the username element and uses the same propValueIsNULL check as the
	 * first group of getters, even though it sits after the inline-check ones.
	 */
	public String getUserName() {
		return MigrationUtils.propValueIsNULL(userName) ? "" : userName;
	}	

	public void setUserName(String pUserName) {
		userName = pUserName;
	}

	@Override
	public String toString() {
		// Prints the raw fields rather than the getter results, so NULL markers and Java nulls
		// appear exactly as stored, which shows what the XML actually held.
		return "ReferencePageData [drupalNodeId=" + drupalNodeId + ", title=" + title + ", author=" + author + ", userName=" + userName + ", postedDate=" + postedDate + ", updatedDate=" + updatedDate + ", retirementDate=" + retirementDate + ", readCount=" + readCount + ", description=" + description + ", contentType=" + contentType + ", product=" + product + ", showAskRelatedQuestion=" + showAskRelatedQuestion + ", drupalAccessControl=" + drupalAccessControl + ", releaseTag=" + releaseTag + ", usingWorkday=" + usingWorkday + ", industry=" + industry + ", fileAttachment=" + fileAttachment + ", videoAttachment=" + videoAttachment + ", adminTags=" + adminTags + ", drupalWorkflowStatus=" + drupalWorkflowStatus + ", programType=" + programType + ", articleType=" + articleType + ", toolType=" + toolType + ", deploymentStage=" + deploymentStage + "]";
	}

}
