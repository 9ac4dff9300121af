package com.garvifen.model.enums;

import com.garvifen.mobile.crowdfunding.model.enums.BaseEnum;

/**
 * The status of an investment; the key is the text shown for it.
 */
public enum InvestStatus implements BaseEnum {
    PROPOSED("支付中"),
    FROZEN("已冻结"),
    FROZEN_FAILED("冻结失败"),
    OPENED("募集中"),
    FINISHED("已满标"),
    SETTLED("收益中"),
    OVERDUE("已逾期"),
    BREACH("已违约"),
    CLEARED("已结清"),
    CANCELED("已取消"),
    FAILED("支付失败");

    private final String key;

    InvestStatus(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    /** The constant of that name; an unknown or missing name counts as SETTLED (earning). */
    public static InvestStatus getInstance(String name) {
        for (InvestStatus status : values()) {
            if (status.name().equals(name)) {
                return status;
            }
        }
        return SETTLED;
    }
}
