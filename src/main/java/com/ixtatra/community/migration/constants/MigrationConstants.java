/*
 * Holds the fixed strings and lookup maps for turning Drupal-style XML content into AEM pages:
 * request parameter names, JCR node and property names, Sling resource types, repository and DAM
 * paths, regular expressions and date patterns. Nested final classes group related values, and
 * three unmodifiable maps translate Drupal access-control values, Drupal tag values and template
 * names into AEM tag strings. Every class here has a private constructor that throws
 * UnsupportedOperationException, so members are only read statically.
 */
package com.ixtatra.community.migration.constants;

import java.util.Collections;
import java.util.Map;

public final class MigrationConstants {

    /**
     * Shared by every private constructor below, so any attempt to build one of these holders,
     * even through reflection, fails with the same message.
     */
    public static final String UNSUPPORTED_EXCEPTION_MSG = "This is a utility class and cannot be instantiated";

    /**
     * Parameter names read from a migration request; the values are case-sensitive keys, so
     * renaming one breaks any caller that sends the old spelling.
     */
    public static final String PATH_DELIMITER = "/";
    public static final String TEMPLATE_PARAM = "template";
    public static final String SOURC_FILE_PARAM = "source";
    public static final String PARENT_PAGE_PATH_PARAM = "pagePath";
    public static final String OVER_WRITE_ENABLED_PARAM = "overWriteEnabled";
    public static final String AEM_SLING_RESOURCE_TYPE_PROP = "sling:resourceType";
    /**
     * Date-time pattern with a quoted literal T between date and time and no zone or fraction, so
     * any zone offset on the input has to be handled separately.
     */
    public static final String AEM_CAL_INSTANCE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Relative Sling resource types, resolved against the Sling search paths, set as the
     * sling:resourceType of component nodes created during migration.
     */
    public static final String TITLE_COMP_SLING_RESOURCE = "workday-community/components/core/title";
    public static final String TEXT_COMP_SLING_RESOURCE = "workday-community/components/core/text";
    public static final String BUTTON_COMP_SLING_RESOURCE = "workday-community/components/core/button";
    public static final String IMAGE_COMP_SLING_RESOURCE = "workday-community/components/core/image";
    public static final String DOWNLOAD_COMP_SLING_RESOURCE = "workday-community/components/core/download";
    public static final String RELATED_INFO_COMP_SLING_RESOURCE = "workday-community/components/common/relatedinformation";
    public static final String CUSTOM_CONTAINER_COMP_SLING_RESOURCE = "workday-community/components/core/container";
    public static final String ACCORDION_COMP_SLING_RESOURCE = "workday-community/components/core/accordion";
    /**
     * Type of the Brightcove player component; its property names and values are grouped in
     * BrightcoveProps.
     */
    public static final String BRIGHTCOVE_COMP_SLING_RESOURCE = "brightcove/components/content/brightcoveplayer";

    /* AEM Nodes */
    public static final String BUTTON_COMP_NODE_NAME = "button";
    /**
     * jcr:content is the child node that holds a page's properties, and jcr:data is the standard
     * JCR property holding a file's binary content.
     */
    public static final String JCR_CONTENT_NODE = "jcr:content";
    public static final String JCR_DATA_NODE = "jcr:data";
    public static final String JCR_TITLE_PROP = "jcr:title";
    /**
     * String form of a boolean flag, paired with BOOLEAN_FALSE further down.
     */
    public static final String BOOLEAN_TRUE = "true";
    public static final String TYPE = "type";
    public static final String TEXT_IS_RICH_PROP = "textIsRich";
    public static final String TEXT = "text";
    /**
     * Query language name as accepted by the JCR QueryManager.
     */
    public static final String JCR_SQL2 = "JCR-SQL2";
    public static final String RETIREMENT_DATE = "retirementDate";
    public static final String READ_COUNT = "readCount";
    public static final String USER_NAME = "userName";
    public static final String UPDATED_DATE = "updatedDate";
    public static final String DRUPAL_NODE_ID = "drupalNodeId";
    public static final String WORKFLOW_STATUS = "drupalWorkflowStatus";
    /**
     * Same value as TagFiledNamesFromDrupalXml.ACCESS_CONTROL, so the two constants address the
     * same field.
     */
    public static final String DRUPAL_ACEESS_CONTROL = "drupalAccessControl";
    public static final String AUTHOR = "author";
    public static final String POSTED_DATE = "postedDate";
    public static final String LINK_TARGET_PROP = "linkTarget";
    public static final String LINK_URL_PROP = "linkURL";

    /**
     * HTML link target value that opens the link in the same browsing context.
     */
    public static final String TEXT_UNDERSCORE_SELF = "_self";
    public static final String FILE_REFERENCE_PROP = "fileReference";
    public static final String IMG_FROM_PAGE_IMAGE = "imageFromPageImage";

    /* Common */
    public static final String BOOLEAN_FALSE = "false";
    /**
     * DAM locations of the JSON mapping files; they are absolute repository paths, so moving the
     * files means changing these values.
     */
    public static final String BASE_CONTENT_HIERARCHY_JSON = "/content/dam/workday-community/migration/mapping-json/placeholder-page-mapping.json";
    public static final String PAGE_MAPPING_JSON = "/content/dam/workday-community/migration/mapping-json/page-mapping.json";
    public static final String ASSET_MAPPING_JSON = "/content/dam/workday-community/migration/mapping-json/asset-mapping.json";

    /**
     * DAM folder holding the input XML, next to the folder holding migration reports.
     */
    public static final String XML_SOURCE_DAM_PATH = "/content/dam/workday-community/migration/input-xml";
    public static final String MIGRATION_REPORTS_DAM_PATH = "/content/dam/workday-community/migration/reports";

    /**
     * DEFAULT_TEMPLATE is TEMPLATES_ROOT_PATH plus "/page-content"; formatting TEMPLATES_ROOT_PATH
     * and "page-content" with URL_STRING_CONCAT_FORMAT gives exactly that path.
     */
    public static final String TEMPLATES_ROOT_PATH = "/conf/workday-community/settings/wcm/templates";
    public static final String DEFAULT_TEMPLATE = "/conf/workday-community/settings/wcm/templates/page-content";
    public static final String COMMON_ROOT_PATH = "/content/workday-community";

    public static final String CONTAINER_NODE = "container";
    public static final String ROOT_NODE = "root";
    public static final String COMMA_SEPARATOR = ",";
    public static final String DOT_OPERATOR = ".";
    public static final String H2_ELE_END_TAG = "</h2>";
    // Link/anchor element
    public static final String ANCHOR_HREF_REGX = "<a[^>]*href=\"([^\"]+)\"[^>]*>";
    /**
     * (?s) lets dot match line breaks, and ^ and $ anchor the whole input, so the text must begin
     * with an h2 whose class attribute contains title__h2 and whose text contains Related
     * Information. For <h2 class="cmp-title__h2">Related Information</h2><ul>x</ul>, group 5 is
     * <ul>x</ul>. Because every group is greedy, input with several headings can split at a later
     * heading than the first.
     */
    public static final String RELATED_INFO_REGEX = "(?s)^<h2 class=(.*)title__h2(.*)>(.*)Related Information(.*)<\\/h2>(.*)$";
    public static final String RELATED_INFORMATION = "relatedinformation";
    public static final String ITEMS = "items";

    /**
     * Joins two parts with a single slash, e.g. "/content" and "page" give "/content/page"; a
     * trailing slash on the first part yields a double slash.
     */
    public static final String URL_STRING_CONCAT_FORMAT = "%s/%s";

    /**
     * Page property that records the template path a page was created from.
     */
    public static final String TEMPLATES_PROPERTY = "cq:template";

    /**
     * Repository location for transient pages, beside the node names of the main and center layout
     * containers.
     */
    public static final String TEMP_LOCATION = "/content/workday-community/temp";
    public static final String CONTAINER_MAIN = "container_main";
    public static final String CONTAINER_CENTER = "container_center";

    /**
     * Page property naming the path a page redirects to.
     */
    public static final String REDIRECT_TARGET_PROP = "cq:redirectTarget";
    /**
     * Element name and attribute used to find embedded Drupal media in body HTML; the attribute
     * carries the media entity's UUID.
     */
    public static final String DRUPAL_MEDIA_ELE = "drupal-media";
    public static final String DRUPAL_MEDIA_ELE_ATTR = "data-entity-uuid";
    public static final String ATTACH_VIDEOS_HEADING = "Videos";
    public static final String H3_ELE = "h3";
    public static final String TITLE_NODE_NAME = "title";
    public static final String DOT_HTML_EXTENSION = ".html";
    /**
     * Tag ID in namespace:path form.
     */
    public static final String INTERNAL_WORKMATES_TAG = "access-control:internal_workmates";

    /**
     * Throws instead of returning, so the class works only as a holder of static members.
     */
    private MigrationConstants() {
        throw new UnsupportedOperationException(UNSUPPORTED_EXCEPTION_MSG);
    }

    /**
     * Template names; all five are keys of TEMPLATE_TO_CONTENT_TYPE_TAG_MAPPING.
     */
    public final class TemplateNames {
        private TemplateNames() {
            throw new UnsupportedOperationException(UNSUPPORTED_EXCEPTION_MSG);
        }

        public static final String EVENT = "events";
        public static final String KITS_AND_TOOLS = "kits-and-tools";
        public static final String REFERENCE = "reference";
        public static final String FAQ = "faq";
        public static final String TROUBLESHOOTING = "troubleshooting";
    }

    /**
     * Property names written on the Brightcove player node, together with the literal values
     * "advanced" and "left".
     */
    public final class BrightcoveProps {
        private BrightcoveProps() {
            throw new UnsupportedOperationException(UNSUPPORTED_EXCEPTION_MSG);
        }

        public static final String ACCOUNT = "account";
        public static final String ALIGN = "align";
        public static final String EMBED_TYPE = "embedType";
        public static final String VIDEO_PLAYER = "videoPlayer";
        public static final String ADVANCED = "advanced";
        public static final String LEFT = "left";
    }

    /**
     * Field names as they appear in the Drupal XML; they are case-sensitive and must match the XML
     * exactly.
     */
    public final class TagFiledNamesFromDrupalXml {
        private TagFiledNamesFromDrupalXml() {
            throw new UnsupportedOperationException(UNSUPPORTED_EXCEPTION_MSG);
        }

        public static final String PRODUCT_TAG_FIELD_NAME = "product";
        public static final String RELEASE_TAG_FIELD_NAME = "releaseTag";
        public static final String USING_WORKDAY_TAG_FIELD_NAME = "usingWorkday";
        public static final String INDUSTRY_TAG_FIELD_NAME = "industry";
        public static final String ACCESS_CONTROL = "drupalAccessControl";
        public static final String PROGRAM_TYPE_TAG_FIELD_NAME = "programType";
        public static final String DEPLOYMENT_STAGE_TAG_FIELD_NAME = "deploymentStage";
        public static final String TOOL_TYPE_TAG_FIELD_NAME = "toolType";
        public static final String ARTICLE_TYPE_TAG_FIELD_NAME = "articleType";
    }

    /**
     * Access-control values exactly as spelled in Drupal, including case and spaces; all eight are
     * keys of ACCESS_CONTROL_TAG_TYPE_MAPPING.
     */
    public final class PossibleAccessControlValsFromDrupal {
        private PossibleAccessControlValsFromDrupal() {
            throw new UnsupportedOperationException(UNSUPPORTED_EXCEPTION_MSG);
        }

        public static final String AUTHENTICATED = "Authenticated";
        public static final String ADVISORY_PARTNER = "Advisory Partner";
        public static final String CUSTOMER_TOUCHPOINT_PRO = "Customer - Touchpoint Pro";
        public static final String CUSTOMER_NAMED_SUPPORT_CONTACT = "Customer named support contact";
        public static final String SERVICES_ALL = "Services all";
        public static final String SOFTWARE_ALLIANCES_PARTNERS = "Software Alliances Partners";
        public static final String WORKDAY_ALL = "Workday - all";
        public static final String CUSTOMER_TRAINING_COORDINATOR = "Customer Training Coordinator";
    }

    /**
     * Drupal tag labels exactly as spelled in the source, including the ampersands; all fifteen
     * are keys of DRUPAL_TO_AEM_TAG_MAPPING.
     */
    public final class PossibleDrupalTagValues {
        private PossibleDrupalTagValues() {
            throw new UnsupportedOperationException(UNSUPPORTED_EXCEPTION_MSG);
        }

        public static final String THE_NEXT_LEVEL = "The Next Level";
        public static final String KNOWLEDGE_SHARING_SESSION = "Knowledge Sharing Session";
        public static final String FOUNDATION_TENANT_SERVICE = "Foundation Tenant Service";
        public static final String DELIVERY_ACCELERATOR = "Delivery Accelerator";
        public static final String ARCHITECT_AND_CONFIGURE = "Architect & Configure";
        public static final String ARCHITECT = "Architect";
        public static final String CONFIGURE_AND_PROTOTYPE = "Configure & Prototype";
        public static final String DEPLOY = "Deploy";
        public static final String MODEL_AND_VALIDATE = "Model and Validate";
        public static final String INITIATE = "Initiate";
        public static final String PLAN = "Plan";
        public static final String DEPLOYMENT_RECOMMENDATION = "Deployment Recommendation";
        public static final String TEST = "Test";
        public static final String CONFERENCE = "Conference";
        public static final String WORKDAY_RISING = "Workday Rising";
    }

    /**
     * Maps a Drupal access-control value to a display name, e.g. Services all gives Partner -
     * Services Track. Map.of rejects duplicate keys and nulls when the class is initialized, takes
     * at most ten pairs, and throws NullPointerException on a lookup with a null key; an unknown
     * value returns null. Both the Map.of result and its wrapper reject writes.
     */
    public static final Map<String, String> ACCESS_CONTROL_TAG_TYPE_MAPPING = Collections.unmodifiableMap(Map.of(
        PossibleAccessControlValsFromDrupal.AUTHENTICATED, "Authenticated",
        PossibleAccessControlValsFromDrupal.ADVISORY_PARTNER, "Partner - Sales Track",
        PossibleAccessControlValsFromDrupal.CUSTOMER_TOUCHPOINT_PRO, "Customer - Touchpoint Pro",
        PossibleAccessControlValsFromDrupal.CUSTOMER_NAMED_SUPPORT_CONTACT, "Customer - Named Support Contact",
        PossibleAccessControlValsFromDrupal.SERVICES_ALL, "Partner - Services Track",
        PossibleAccessControlValsFromDrupal.SOFTWARE_ALLIANCES_PARTNERS, "Partner - Innovation Track",
        PossibleAccessControlValsFromDrupal.WORKDAY_ALL, "Internal - Workmates",
        PossibleAccessControlValsFromDrupal.CUSTOMER_TRAINING_COORDINATOR, "Customer - Training Coordinator"
    ));

    /**
     * Some values hold two tag IDs joined by COMMA_SEPARATOR, e.g. Architect & Configure maps to
     * the architecture and configuration deployment tags; splitting on "," gives the separate IDs.
     * Map.ofEntries fails at class initialization on a duplicate key, so every label may appear
     * only once.
     */
    public static final Map<String, String> DRUPAL_TO_AEM_TAG_MAPPING =Collections.unmodifiableMap(Map.ofEntries(
        Map.entry(PossibleDrupalTagValues.THE_NEXT_LEVEL, "programs-and-tools:program-type/the-next-level"),
        Map.entry(PossibleDrupalTagValues.KNOWLEDGE_SHARING_SESSION, "programs-and-tools:program-type/knowledge-sharing-session"),
        Map.entry(PossibleDrupalTagValues.FOUNDATION_TENANT_SERVICE,
                                    "programs-and-tools:program-type/launch,programs-and-tools:tool-type/plan/deployment"),
        Map.entry(PossibleDrupalTagValues.DELIVERY_ACCELERATOR, "programs-and-tools:tool-type/delivery-accelerator"),
        Map.entry(PossibleDrupalTagValues.ARCHITECT_AND_CONFIGURE,
                                    "programs-and-tools:tool-type/architecture/deployment,programs-and-tools:tool-type/configuration/deployment"),
        Map.entry(PossibleDrupalTagValues.ARCHITECT, "programs-and-tools:tool-type/architecture/deployment"),
        Map.entry(PossibleDrupalTagValues.CONFIGURE_AND_PROTOTYPE,
                                    "programs-and-tools:tool-type/configuration/deployment,programs-and-tools:tool-type/design/deployment"),
        Map.entry(PossibleDrupalTagValues.DEPLOY, "programs-and-tools:tool-type/configuration/deployment"),
        Map.entry(PossibleDrupalTagValues.MODEL_AND_VALIDATE,
                                    "programs-and-tools:tool-type/design/deployment,programs-and-tools:tool-type/testing/deployment"),
        Map.entry(PossibleDrupalTagValues.INITIATE, "programs-and-tools:tool-type/discovery/deployment"),
        Map.entry(PossibleDrupalTagValues.PLAN, "programs-and-tools:tool-type/plan/deployment"),
        Map.entry(PossibleDrupalTagValues.DEPLOYMENT_RECOMMENDATION, "programs-and-tools:tool-type/strategy/deployment"),
        Map.entry(PossibleDrupalTagValues.TEST, "programs-and-tools:tool-type/testing/deployment"),
        Map.entry(PossibleDrupalTagValues.CONFERENCE, "event:event-format/conference"),
        Map.entry(PossibleDrupalTagValues.WORKDAY_RISING, "event:event-format/conference/rising")
    ));

    /**
     * Maps a template name from TemplateNames to its content-types tag ID; an unlisted template
     * returns null.
     */
    public static final Map<String, String> TEMPLATE_TO_CONTENT_TYPE_TAG_MAPPING =Collections.unmodifiableMap(Map.ofEntries(
            Map.entry(TemplateNames.EVENT, "content-types:event"),
            Map.entry(TemplateNames.FAQ, "content-types:faq"),
            Map.entry(TemplateNames.KITS_AND_TOOLS, "content-types:kits-and-tools"),
            Map.entry(TemplateNames.REFERENCE, "content-types:reference"),
            Map.entry(TemplateNames.TROUBLESHOOTING, "content-types:troubleshooting")
      ));

      /**
       * Node names, button text and resource type for event pages, along with two date patterns.
       */
      public final class EventsPageConstants {
        private EventsPageConstants() {
            throw new UnsupportedOperationException(UNSUPPORTED_EXCEPTION_MSG);
        }
  
        public static final String EVENT_DETAILS_SLING_RESOURCE = "workday-community/components/content/events/eventdetails";
        public static final String EVENT_DETAILS_COMP_NODE_NAME = "eventdetails";
        public static final String EVENT_REGISTRATION_COMP_NODE_NAME = "eventregistration";
        /**
         * MMM is an abbreviated month name, so parsing or printing with this pattern depends on
         * the formatter's locale, while yyyy-MM-dd is numeric only.
         */
        public static final String MMM_DD_COMMA_YYYY_FORMAT = "MMM dd, yyyy";
        public static final String YYYY_MM_DD_FORMAT = "yyyy-MM-dd";
        public static final String TEXT_REGISTER_FOR_EVENT = "Register for Event";
      }
}
