/*
 * Maps string period keys to enum constants, and falls back to UNKNOWN_TYPE for keys that are
 * empty or match nothing.
 */
package com.garvifen.mobile.fund.order;

import android.text.TextUtils;

import com.garvifen.mobile.crowdfunding.model.enums.BaseEnum;

public enum FundPeriodType implements BaseEnum{
    TYPE_1MONTH("1month"),
    TYPE_3MONTH("3month"),
    TYPE_6MONTH("6month"),
    TYPE_1YEAR("1year"),
    TYPE_ESTABLISH("establish"),
    UNKNOWN_TYPE("未知");

    private String key;

    FundPeriodType(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    /**
     * This is an instance method that scans values() with exact, case-sensitive equals. For
     * example, "1year" gives TYPE_1YEAR, while "1Year", null or "" give UNKNOWN_TYPE.
     */
    public FundPeriodType fromKey(String code) {
        if (!TextUtils.isEmpty(code)) {
            for (FundPeriodType r : values()) {
                if (r.getKey().equals(code)) {
                    return r;
                }
            }
            return UNKNOWN_TYPE;
        }
        return UNKNOWN_TYPE;
    }
}
