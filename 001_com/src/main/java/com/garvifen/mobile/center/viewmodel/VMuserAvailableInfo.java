/*
 * Carries a user's account figures for display: two money amounts are kept as formatted text built
 * from doubles, beside plain counts, points, a level name and value, and an experience amount. The
 * text amounts and their Double companion fields are set separately, so a caller that needs both
 * must call both setters.
 */
package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.common.Formatter;

public class VMuserAvailableInfo extends ViewModel {

    private String availableAmount;
    private String cashRouteAmount;
    private int unusedCardCouponCount;
    private double experienceAvailableAmount;
    private int availablePoint;
    private String levelName;
    private int unreadMsgCount;
    private int levelValue;

    public String getAvailableAmount() {
        return availableAmount;
    }

    /**
     * Takes a raw amount but stores only the text produced by
     * Formatter.formatAmountTwoDecimalsPlain; the number itself is not kept here, and
     * getAvailableAmountDouble is unaffected.
     */
    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = Formatter.formatAmountTwoDecimalsPlain(availableAmount);
    }

    public String getCashRouteAmount() {
        return cashRouteAmount;
    }

    /**
     * Same as setAvailableAmount: the double becomes formatted text and only the text is kept, so
     * cashRouteAmountDouble must be set on its own.
     */
    public void setCashRouteAmount(double cashRouteAmount) {
        this.cashRouteAmount = Formatter.formatAmountTwoDecimalsPlain(cashRouteAmount);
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

    /**
     * Raw numeric twins of the two text amounts; nothing in this class keeps them in step with the
     * strings.
     */
    private double availableAmountDouble;
    private double cashRouteAmountDouble;

    public double getAvailableAmountDouble() {
        return availableAmountDouble;
    }
    public void setAvailableAmountDouble(double availableAmountDouble) {
        this.availableAmountDouble = availableAmountDouble;
    }
    public double getCashRouteAmountDouble() {
        return cashRouteAmountDouble;
    }
    public void setCashRouteAmountDouble(double cashRouteAmountDouble) {
        this.cashRouteAmountDouble = cashRouteAmountDouble;
    }
}
