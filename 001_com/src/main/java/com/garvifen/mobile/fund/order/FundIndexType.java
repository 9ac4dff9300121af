/*
 * Maps string index keys to enum constants, and falls back to UNKNOWN_TYPE for keys that are empty
 * or match nothing.
 */
package com.garvifen.mobile.fund.order;

import android.text.TextUtils;

import com.garvifen.mobile.crowdfunding.model.enums.BaseEnum;

public enum FundIndexType implements BaseEnum{
    TYPE_NETVALUE("netValue"),
    TYPE_SEVENDAYS("sevenDays"),
    TYPE_6MONTH("6month"),
    TYPE_PER10000("per10000"),
    UNKNOWN_TYPE("未知");

    private String key;

    FundIndexType(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    /**
     * This is an instance method, so it is called on any constant. It scans values() with
     * case-sensitive equals: "sevenDays" gives TYPE_SEVENDAYS, while "SevenDays", null or "" give
     * UNKNOWN_TYPE.
     */
    public FundIndexType fromKey(String code) {
        if (!TextUtils.isEmpty(code)) {
            for (FundIndexType r : values()) {
                if (r.getKey().equals(code)) {
                    return r;
                }
            }
            return UNKNOWN_TYPE;
        }
        return UNKNOWN_TYPE;
    }
}
