/*
 * Binds one row element of an XML export to string fields, one per child element named in each
 * XmlElement annotation. Because the access type is FIELD, JAXB reads and writes the private
 * fields directly, so values are stored and marshalled exactly as they appear in the XML,
 * including null for absent elements. Every getter routes its field through
 * MigrationUtils.propValueIsNULL and returns an empty string whenever that check is true, so code
 * reading through getters never sees a value that check flags. toString bypasses the getters and
 * prints the raw fields.
 */
package com.ixtatra.community.migration.models;

import com.ixtatra.community.migration.utils.MigrationUtils;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The row root lets a single row be unmarshalled on its own; inside FAQPageList the same class is
 * bound to each row child.
 */
@XmlRootElement(name = "row")
@XmlAccessorType(XmlAccessType.FIELD)
public class FAQPageData {

    /**
     * Element names are the XML tags and differ from field names, for example nid fills
     * drupalNodeId; renaming a field does not change the binding, but changing the name attribute
     * stops it matching existing exports.
     */
    @XmlElement(name = "nid")
    private String drupalNodeId;
    @XmlElement(name = "workflow_status")
    private String drupalWorkflowStatus;
    @XmlElement(name = "access_control")
    private String drupalAccessControl;
    @XmlElement(name = "content_type")
    private String contentType;
    @XmlElement(name = "article_type")
    private String articleType;

    /**
     * All fields are strings, including dates and read_count, so no parsing or format checks
     * happen at binding time and a malformed date is kept as text.
     */
    @XmlElement(name = "title")
    private String title;
    @XmlElement(name = "description")
    private String description;
    @XmlElement(name = "author")
    private String author;
    @XmlElement(name = "username")
    private String userName;
    @XmlElement(name = "posted_date")
    private String postedDate;
    @XmlElement(name = "updated_date")
    private String updatedDate;
    @XmlElement(name = "retirement_date")
    private String retirementDate;
    @XmlElement(name = "read_count")
    private String readCount;
    @XmlElement(name = "industry")
    private String industry;
    @XmlElement(name = "product")
    private String product;
    @XmlElement(name = "program_type")
    private String programType;
    @XmlElement(name = "release_tag")
    private String releaseTag;
    @XmlElement(name = "using_workday")
    private String usingWorkday;
    @XmlElement(name = "file_attachment")
    private String fileAttachment;
    @XmlElement(name = "video_attachment")
    private String videoAttachment;
    @XmlElement(name = "show_ask_related_question")
    private String showAskRelatedQuestion;
    @XmlElement(name = "tool_type")
    private String toolType;
    @XmlElement(name = "deployment_stage")
    private String deploymentStage;

    /**
     * For example, a row with nid 123 yields "123" unless propValueIsNULL flags it, in which case
     * "" is returned; the field itself keeps its original value.
     */
    public String getDrupalNodeId() {
        return MigrationUtils.propValueIsNULL(drupalNodeId) ? "" : drupalNodeId;
    }

    /**
     * Setters store the argument unchanged, so normalization happens only on read and a value set
     * here is marshalled as given.
     */
    public void setDrupalNodeId(String drupalNodeId) {
        this.drupalNodeId = drupalNodeId;
    }

    public String getDrupalWorkflowStatus() {
        return MigrationUtils.propValueIsNULL(drupalWorkflowStatus) ? "" : drupalWorkflowStatus;
    }

    public void setDrupalWorkflowStatus(String drupalWorkflowStatus) {
        this.drupalWorkflowStatus = drupalWorkflowStatus;
    }

    public String getDrupalAccessControl() {
        return MigrationUtils.propValueIsNULL(drupalAccessControl) ? "" : drupalAccessControl;
    }

    public void setDrupalAccessControl(String drupalAccessControl) {
        this.drupalAccessControl = drupalAccessControl;
    }

    public String getContentType() {
        return MigrationUtils.propValueIsNULL(contentType) ? "" : contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getArticleType() {
        return MigrationUtils.propValueIsNULL(articleType) ? "" : articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public String getTitle() {
        return MigrationUtils.propValueIsNULL(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return MigrationUtils.propValueIsNULL(description) ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthor() {
        return MigrationUtils.propValueIsNULL(author) ? "" : author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Dates come back as the exported text or as an empty string; callers that need a date must
     * parse it themselves and handle the empty case.
     */
    public String getPostedDate() {
        return MigrationUtils.propValueIsNULL(postedDate) ? "" : postedDate;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    public String getUpdatedDate() {
        return MigrationUtils.propValueIsNULL(updatedDate) ? "" : updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getRetirementDate() {
        return MigrationUtils.propValueIsNULL(retirementDate) ? "" : retirementDate;
    }

    public void setRetirementDate(String retirementDate) {
        this.retirementDate = retirementDate;
    }

    /**
     * The read count is returned as text; converting it to a number needs a guard, since the empty
     * string fallback would make Integer.parseInt throw.
     */
    public String getReadCount() {
        return MigrationUtils.propValueIsNULL(readCount) ? "" : readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getIndustry() {
        return MigrationUtils.propValueIsNULL(industry) ? "" : industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getProduct() {
        return MigrationUtils.propValueIsNULL(product) ? "" : product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getProgramType() {
        return MigrationUtils.propValueIsNULL(programType) ? "" : programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public String getReleaseTag() {
        return MigrationUtils.propValueIsNULL(releaseTag) ? "" : releaseTag;
    }

    public void setReleaseTag(String releaseTag) {
        this.releaseTag = releaseTag;
    }

    public String getUsingWorkday() {
        return MigrationUtils.propValueIsNULL(usingWorkday) ? "" : usingWorkday;
    }

    public void setUsingWorkday(String usingWorkday) {
        this.usingWorkday = usingWorkday;
    }

    /**
     * Attachment fields hold the exported text of the attachment element; the getter only replaces
     * flagged values with an empty string and does not split or resolve it.
     */
    public String getFileAttachment() {
        return MigrationUtils.propValueIsNULL(fileAttachment) ? "" : fileAttachment;
    }

    public void setFileAttachment(String fileAttachment) {
        this.fileAttachment = fileAttachment;
    }

    public String getVideoAttachment() {
        return MigrationUtils.propValueIsNULL(videoAttachment) ? "" : videoAttachment;
    }

    public void setVideoAttachment(String videoAttachment) {
        this.videoAttachment = videoAttachment;
    }

    /**
     * Kept as a string, so any yes or no meaning is left to callers, and an empty string comes
     * back when the check flags the value.
     */
    public String getShowAskRelatedQuestion() {
        return MigrationUtils.propValueIsNULL(showAskRelatedQuestion) ? "" : showAskRelatedQuestion;
    }

    public void setShowAskRelatedQuestion(String showAskRelatedQuestion) {
        this.showAskRelatedQuestion = showAskRelatedQuestion;
    }

    public String getToolType() {
        return MigrationUtils.propValueIsNULL(toolType) ? "" : toolType;
    }

    public void setToolType(String toolType) {
        this.toolType = toolType;
    }

    public String getDeploymentStage() {
        return MigrationUtils.propValueIsNULL(deploymentStage) ? "" : deploymentStage;
    }

    public void setDeploymentStage(String deploymentStage) {
        this.deploymentStage = deploymentStage;
    }

    /**
     * Same empty string fallback as the other getters, applied to the username element.
     */
    public String getUserName() {
        return MigrationUtils.propValueIsNULL(userName) ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Prints raw field values rather than getter output, so the text can show values, such as
        // null, that the getters may replace.
        return "FAQPageData [drupalNodeId=" + drupalNodeId + ", drupalWorkflowStatus=" + drupalWorkflowStatus
                + ", drupalAccessControl=" + drupalAccessControl + ", contentType=" + contentType + ", articleType="
                + articleType + ", title=" + title + ", description=" + description + ", author=" + author
                + ", userName=" + userName + ", postedDate=" + postedDate + ", updatedDate=" + updatedDate
                + ", retirementDate=" + retirementDate + ", readCount=" + readCount + ", industry=" + industry
                + ", product=" + product + ", programType=" + programType + ", releaseTag=" + releaseTag
                + ", usingWorkday=" + usingWorkday + ", fileAttachment=" + fileAttachment + ", videoAttachment="
                + videoAttachment + ", showAskRelatedQuestion=" + showAskRelatedQuestion + ", toolType=" + toolType
                + ", deploymentStage=" + deploymentStage + "]";
    }
}
