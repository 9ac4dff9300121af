package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * A benefit (coupon) the user can apply to a fund purchase; start and end times are epoch
 * milliseconds.
 */
public class DMfundBenefit extends DataModel {
    private String prizeId;
    private String name;
    private String value;
    private String minInvestAmount;
    private long startTime;
    private long endTime;

    public String getPrizeId() {
        return prizeId;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getMinInvestAmount() {
        return minInvestAmount;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
