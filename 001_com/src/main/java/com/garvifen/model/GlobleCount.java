package com.garvifen.model;

import com.garvifen.base.model.DataModel;

/**
 * Platform statistics: the number of users, the days the platform has run, the turnover and the
 * users' profit. isFresh marks counts that the home screen has not shown yet.
 */
public class GlobleCount extends DataModel {

    private long userCount;

    private long bidDays;

    private TurnoverDataModel turnover;

    private ProfitDataModel profit;

    private transient boolean isFresh = true;

    public long getUserCount() {
        return userCount;
    }

    public long getBidDays() {
        return bidDays;
    }

    public TurnoverDataModel getTurnover() {
        return turnover;
    }

    public ProfitDataModel getProfit() {
        return profit;
    }

    public boolean isFresh() {
        return isFresh;
    }

    public void setIsFresh(boolean isFresh) {
        this.isFresh = isFresh;
    }

    /** True when there are users and a turnover to show. */
    public boolean isValidInVestInfo() {
        return userCount > 0 && turnover != null && turnover.getTotal() > 0;
    }
}
