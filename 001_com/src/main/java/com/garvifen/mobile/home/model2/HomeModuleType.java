/*
 * Maps the string keys of home-page modules to enum constants, and back through getValue.
 * fromValue scans every constant and compares with case-sensitive equals, so "banner" gives BANNER
 * but "Banner" or null gives UNKNOWN. isKnown and isKnownValue report whether a constant or a raw
 * key resolves to anything other than UNKNOWN.
 */
package com.garvifen.mobile.home.model2;

public enum HomeModuleType {

    NEW_RECO("new_reco"),
    LOAN_RECO("loan_reco"),
    NOTIFICATION("notification"),
    USER_INFO("user_info"),
    INDEX_FUNCTION_RECO("index_function_reco"),
    BANNER("banner"),
    CHANNEL("channel"),
    PROJECTS("projects"),
    ACTIVITY("activity"),
    PUBLICATION("publication"),
    CURRENT_LOAN("current_loan"),
    INSURANCE("insurance"),
    INSURANCE_CURRENT("insurance_current"),
    /**
     * UNKNOWN carries a descriptive text instead of a key in the style of the others; fromValue
     * also returns it as the fallback for any key that matches nothing.
     */
    UNKNOWN("暂时不支持的类型");

    String value;

    HomeModuleType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static HomeModuleType fromValue(String value) {
        for (HomeModuleType eachType : HomeModuleType.values()) {
            if (eachType.getValue().equals(value)) {
                return eachType;
            }
        }

        return UNKNOWN;
    }

    public static boolean isKnown(HomeModuleType homeModuleType) {
        return !HomeModuleType.UNKNOWN.equals(homeModuleType);
    }

    public static boolean isKnownValue(String homeModuleTypeValue) {
        return !HomeModuleType.UNKNOWN.equals(fromValue(homeModuleTypeValue));
    }
}
