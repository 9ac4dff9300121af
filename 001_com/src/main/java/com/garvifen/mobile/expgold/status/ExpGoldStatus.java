/*
 * Invest status keys, each carrying the display label that getKey returns; getStatusText resolves
 * a key by constant name with valueOf, so names must match incoming keys exactly.
 */
package com.garvifen.mobile.expgold.status;

import com.garvifen.mobile.crowdfunding.model.enums.BaseEnum;

public enum ExpGoldStatus implements BaseEnum {
    INTEREST_UNPAID_OUT_INVEST_PERIOD("收益待领取"),
    INTEREST_EXPIRED("收益已过期 "),
    INTEREST_PAID("收益已发放"),
    INTEREST_TO_BE_PAID("收益待发放"),
    INTEREST_PAYING("收益待发放"),
    INTEREST_UNPAID_IN_INVEST_PERIOD("收益中");


    private String label;

    private ExpGoldStatus(String label) {
        this.label = label;
    }

    @Override
    public String getKey() {
        return label;
    }

}
