/*
 * Maps transaction-type key strings to enum constants, and falls back to UNKNOWN for keys that are
 * empty or match nothing.
 */
package com.garvifen.mobile.fund.order;

import android.text.TextUtils;

import com.garvifen.mobile.crowdfunding.model.enums.BaseEnum;

public enum FundTransactionType implements BaseEnum{
    TYPE_PURCHASE("PURCHASE"),
    TYPE_SUBSCRIBE("SUBSCRIBE"),
    TYPE_REDEEM("REDEEM"),
    TYPE_CONVERT("CONVERT"),
    TYPE_DIVIDEND("DIVIDEND"),
    TYPE_MODIFY_DIVIDEND("MODIFY_DIVIDEND"),
    TYPE_PLAN("BUY_PLAN"),
    UNKNOWN("未知");
    private String key;

    FundTransactionType(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    /**
     * This is an instance method that matches case-sensitively. The key for TYPE_PLAN is
     * "BUY_PLAN", so "BUY_PLAN" gives TYPE_PLAN, while "PLAN", "purchase" or null give UNKNOWN.
     */
    public FundTransactionType fromKey(String code) {
        if (!TextUtils.isEmpty(code)) {
            for (FundTransactionType r : values()) {
                if (r.getKey().equals(code)) {
                    return r;
                }
            }
            return UNKNOWN;
        }
        return UNKNOWN;
    }
}
