/*
 * Gathers a summary of a user's accounts: per-account amounts with matching invested flags,
 * yesterday's interest, points, message and coupon counts, and DMUsaIndexes and DMPointLevel
 * references. Each getter returns its field unchanged and no value is derived from another, so the
 * figures agree with each other only if they are set consistently. Primitive fields default to 0,
 * 0.0 or false when never set. The two object references and experienceGold default to null.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

public class DMuserAccountSummery extends DataModel {

    private DMUsaIndexes usaIndexes; //美股指数信息

    private double fundAmount;//fund账户 even: 0 ;
    /**
     * Each amount has its own separate invested flag, and nothing links the two. A flag can be
     * false while its amount is nonzero, or the reverse.
     */
    private boolean isFundInvest; // 是否投资fund

    private double insAmount; //保险账户 even: 0
    private boolean isInsInvest; //是否投资保险

    private double insCurrentAmount;  //保险会计的零钱贷金额
    private boolean isInsCurrentInvest;//是否投资保险零钱贷账户

    /**
     * This total is not computed from currentYesterdayInterest or any other per-account figure; it
     * keeps whatever value was last set.
     */
    private double yesterdayInterest; //账户总昨日收益; even: 0
    private double amount;
    private DMPointLevel pointLevel;
    //活期账户信息
    private double currentAmount;
    private boolean isCurrentInvest;
    private double currentYesterdayInterest;
    /**
     * point and pointLevel are set independently, so changing the count does not update the
     * DMPointLevel reference.
     */
    private int point;
    //定期账户信息
    private boolean isRegularInvest;
    private double regularAmount;
    /**
     * interest and regularMonthlyProfit are separate stored values, and neither is computed from
     * regularAmount here.
     */
    private double interest;
    private double regularMonthlyProfit;
    private int webSiteMsg;
    /**
     * couponCount and rateCouponCount are independent counts, and nothing here adds one to the
     * other.
     */
    private int couponCount;
    /**
     * Unlike the double amounts, this is a String, so it is null rather than 0 when unset and is
     * returned without formatting.
     */
    private String experienceGold;
    private int rateCouponCount; //加息券数量
    //其他信息
    private int invitedFriendsCount; // 邀请好友的数量


    public DMUsaIndexes getUsaIndexes() {
        return usaIndexes;
    }

    public void setUsaIndexes(DMUsaIndexes usaIndexes) {
        this.usaIndexes = usaIndexes;
    }

    public double getFundAmount() {
        return fundAmount;
    }

    public void setFundAmount(double fundAmount) {
        this.fundAmount = fundAmount;
    }

    public boolean isFundInvest() {
        return isFundInvest;
    }

    /**
     * The boolean setters are named setIsX while their getters are isX, so both keep the is prefix
     * of the field name.
     */
    public void setIsFundInvest(boolean isFundInvest) {
        this.isFundInvest = isFundInvest;
    }

    public boolean isInsInvest() {
        return isInsInvest;
    }

    public void setIsInsInvest(boolean isInsInvest) {
        this.isInsInvest = isInsInvest;
    }

    public double getInsCurrentAmount() {
        return insCurrentAmount;
    }

    public void setInsCurrentAmount(double insCurrentAmount) {
        this.insCurrentAmount = insCurrentAmount;
    }

    public boolean isInsCurrentInvest() {
        return isInsCurrentInvest;
    }

    public void setIsInsCurrentInvest(boolean isInsCurrentInvest) {
        this.isInsCurrentInvest = isInsCurrentInvest;
    }

    public double getYesterdayInterest() {
        return yesterdayInterest;
    }

    public void setYesterdayInterest(double yesterdayInterest) {
        this.yesterdayInterest = yesterdayInterest;
    }

    public double getInsAmount() {
        return insAmount;
    }

    public void setInsAmount(double insAmount) {
        this.insAmount = insAmount;
    }

    public int getRateCouponCount() {
        return rateCouponCount;
    }

    public void setRateCouponCount(int rateCouponCount) {
        this.rateCouponCount = rateCouponCount;
    }

    public int getInvitedFriendsCount() {
        return invitedFriendsCount;
    }

    public void setInvitedFriendsCount(int invitedFriendsCount) {
        this.invitedFriendsCount = invitedFriendsCount;
    }

    public double getRegularMonthlyProfit() {
        return regularMonthlyProfit;
    }

    public void setRegularMonthlyProfit(double regularMonthlyProfit) {
        this.regularMonthlyProfit = regularMonthlyProfit;
    }

    public int getWebSiteMsg() {
        return webSiteMsg;
    }

    public void setWebSiteMsg(int webSiteMsg) {
        this.webSiteMsg = webSiteMsg;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public double getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(double currentAmount) {
        this.currentAmount = currentAmount;
    }

    public DMPointLevel getPointLevel() {
        return pointLevel;
    }

    public void setPointLevel(DMPointLevel pointLevel) {
        this.pointLevel = pointLevel;
    }

    public boolean isCurrentInvest() {
        return isCurrentInvest;
    }

    public void setIsCurrentInvest(boolean isCurrentInvest) {
        this.isCurrentInvest = isCurrentInvest;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getCurrentYesterdayInterest() {
        return currentYesterdayInterest;
    }

    public void setCurrentYesterdayInterest(double currentYesterdayInterest) {
        this.currentYesterdayInterest = currentYesterdayInterest;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public boolean isRegularInvest() {
        return isRegularInvest;
    }

    public void setIsRegularInvest(boolean isRegularInvest) {
        this.isRegularInvest = isRegularInvest;
    }

    public double getRegularAmount() {
        return regularAmount;
    }

    public void setRegularAmount(double regularAmount) {
        this.regularAmount = regularAmount;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public String getExperienceGold() {
        return experienceGold;
    }

    public void setExperienceGold(String experienceGold) {
        this.experienceGold = experienceGold;
    }
}
