/*
 * Holds three counts for one user, with setters that return this so calls chain, as in new
 * UserStatisticsDataModel().setInvestCount(2).setUnreadMsgCount(0). The three boolean helpers
 * derive their answers from the stored counts.
 */
package com.garvifen.mobile.manager.model;

import com.garvifen.base.model.DataModel;

public class UserStatisticsDataModel extends DataModel {
    private int investCount;

    private int availableCouponCount;

    private int unreadMsgCount;

    public int getInvestCount() {
        return investCount;
    }

    public UserStatisticsDataModel setInvestCount(int investCount) {
        this.investCount = investCount;
        return this;
    }

    public int getAvailableCouponCount() {
        return availableCouponCount;
    }

    public UserStatisticsDataModel setAvailableCouponCount(int availableCouponCount) {
        this.availableCouponCount = availableCouponCount;
        return this;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public UserStatisticsDataModel setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
        return this;
    }

    /**
     * True only when investCount is exactly 0; a negative count gives false.
     */
    public boolean isNewUser() {
        return investCount == 0;
    }

    /**
     * Strictly greater than zero, so both 0 and a negative count give false; the coupon check
     * below works the same way.
     */
    public boolean hasUnreadMsgCount() {
        return getUnreadMsgCount() > 0;
    }

    public boolean hasAvailableCouponCount() {
        return getAvailableCouponCount() > 0;
    }
}
