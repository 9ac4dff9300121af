/*
 * fromName matches names ignoring case. Unmatched or null names fall back to NORMAL, so the enum
 * has no unknown state.
 */
package com.garvifen.mobile.home.model2;

public enum RedDotType {

    NORMAL,
    REDDOT;

    public static RedDotType fromName(String name) {
        for (RedDotType eachType : RedDotType.values()) {
            if (eachType.name().equalsIgnoreCase(name)) {
                return eachType;
            }
        }

        return NORMAL;
    }

}
