/*
 * Pairs each tag category constant with a fixed string, set once by the constructor and read back
 * through getValue.
 */
package com.ixtatra.community.migration.utils;

public enum TagPropertyNameEnum {
    EVENT_FORMAT("eventFormat"),
    EVENT_AUDIENCE("eventAudience"),
    RELEASE("releaseTags"),
    PRODUCT("productTags"),
    USING_WORKDAY("usingWorkdayTags"),
    INDUSTRY("industryTags"),
    PROGRAM_TYPE("programsToolsTags"),
    ACCESS_CONTROL("accessControlTags");

    private final String value;
    TagPropertyNameEnum(String val){
        this.value = val;
    }

    /**
     * For example, PRODUCT returns "productTags".
     */
    public String getValue() {
        return value;
    }
}
