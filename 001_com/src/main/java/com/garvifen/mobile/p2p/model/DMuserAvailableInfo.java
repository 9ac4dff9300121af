/*
 * Holds a snapshot of a user's account, with money amounts as doubles, counts and points as ints,
 * and a level given both as a name and as a number. Every field has a plain getter and setter with
 * no checks, so unset numbers read as zero and an unset levelName reads as null.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.model.DataModel;

/**
 * 获取用户账户infomodel
 */
public class DMuserAvailableInfo extends DataModel {

    /**
     * Points are an int, unlike the double amounts that follow.
     */
    private int availablePoint;
    private double availableAmount;
    private double cashRouteAmount;
    /**
     * A count, so it defaults to zero when the response omits it.
     */
    private int unusedCardCouponCount;
    /**
     * Kept apart from availableAmount, and nothing here adds the two together.
     */
    private double experienceAvailableAmount;

    /**
     * The level is carried twice, as display text and as a number, and the setters do not keep the
     * two in step.
     */
    private String levelName;
    private int levelValue;

    private int unreadMsgCount;//未读消息数

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public double getCashRouteAmount() {
        return cashRouteAmount;
    }

    public void setCashRouteAmount(double cashRouteAmount) {
        this.cashRouteAmount = cashRouteAmount;
    }

    public int getUnusedCardCouponCount() {
        return unusedCardCouponCount;
    }

    public void setUnusedCardCouponCount(int unusedCardCouponCount) {
        this.unusedCardCouponCount = unusedCardCouponCount;
    }

    public double getExperienceAvailableAmount() {
        return experienceAvailableAmount;
    }

    public void setExperienceAvailableAmount(double experienceAvailableAmount) {
        this.experienceAvailableAmount = experienceAvailableAmount;
    }

    public int getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(int availablePoint) {
        this.availablePoint = availablePoint;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public int getLevelValue() {
        return levelValue;
    }

    public void setLevelValue(int levelValue) {
        this.levelValue = levelValue;
    }
}
