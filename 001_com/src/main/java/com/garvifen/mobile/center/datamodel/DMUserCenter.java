/*
 * Holds the figures, links and list entries for a user-center view in plain fields, each with a
 * getter and setter. Most getters return exactly what their setter stored. Two accessors differ:
 * getDollarAmount substitutes a placeholder when no value is set, and isHasInviteFriend works out
 * its answer from the invited-friends count and has no setter. A nested four-string bean is shared
 * by the three entry lists, so entries in all of them have the same shape.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMUserCenter extends DataModel {

    /**
     * Counts such as couponAmount, point and webSiteMsg are primitive ints, so a value that was
     * never set reads as 0 rather than null, and a reader cannot tell an unset count from a real
     * zero.
     */
    private int couponAmount;
    private int point;
    /**
     * Amounts stored as Strings are returned as given, with no parsing or formatting here. Only
     * dollarAmount has a null fallback in its getter.
     */
    private String dollarAmount; // 美金账户余额
    /**
     * This is the only input to isHasInviteFriend, which treats any value above 0 as true.
     */
    private int invitedFriendsNumber; // 邀请好友的数量
    private double invitedFriendsProfit;
    private String yesterdayEarning; // 昨日收益
    private String totalEarning; // 累计收益
    /**
     * Unlike the String amounts around it, totalAsset and invitedFriendsProfit are doubles that
     * default to 0.0 when never set.
     */
    private double totalAsset;  //总资产
    private int webSiteMsg;
    /**
     * Each link or description is an independent nullable string, and nothing here ties a URL to
     * its matching amount or description field.
     */
    private String userExperienceDesc;
    private String userExperienceUrl;
    private String couponCenterUrl;
    private String experienceGold;
    private String experienceGoldUrl;
    private String experienceGoldDesc;
    private String balanceAmount; //余额账户
    private String balanceUrl;
    /**
     * There is no setter for this field. isHasInviteFriend overwrites it from invitedFriendsNumber
     * on every call, so its stored value is always the result of the last such call.
     */
    private boolean isHasInviteFriend;

    /**
     * One entry of the domestic, foreign or balance lists, made of four independent strings that
     * are each null until set.
     */
    public static class DMUserCenterListBean extends DataModel {
        private String title;
        private String subTitle;
        private String content;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * All three lists are null, not empty, until their setters run. The setters keep the caller's
     * list reference rather than a copy, so later changes to that list show through the getters.
     */
    private List<DMUserCenterListBean> domesticPlateList;
    private List<DMUserCenterListBean> foreignPlateList;
    private List<DMUserCenterListBean> balanceList;
    private DMGiftInsurance topTips;

    private DMRecommandInfo recommendInfo;

    public DMRecommandInfo getRecommendInfo() {
        return recommendInfo;
    }

    public void setRecommendInfo(DMRecommandInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    public String getExperienceGold() {
        return experienceGold;
    }

    public void setExperienceGold(String experienceGold) {
        this.experienceGold = experienceGold;
    }

    public String getExperienceGoldUrl() {
        return experienceGoldUrl;
    }

    public void setExperienceGoldUrl(String experienceGoldUrl) {
        this.experienceGoldUrl = experienceGoldUrl;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public List<DMUserCenterListBean> getBalanceList() {
        return balanceList;
    }

    public void setBalanceList(List<DMUserCenterListBean> balanceList) {
        this.balanceList = balanceList;
    }

    /**
     * topTips and recommendInfo are object references returned as stored, and they are null when
     * never set.
     */
    public DMGiftInsurance getTopTips() {
        return topTips;
    }

    public void setTopTips(DMGiftInsurance topTips) {
        this.topTips = topTips;
    }

    public String getUserExperienceUrl() {
        return userExperienceUrl;
    }

    public void setUserExperienceUrl(String userExperienceUrl) {
        this.userExperienceUrl = userExperienceUrl;
    }

    public String getCouponCenterUrl() {
        return couponCenterUrl;
    }

    public void setCouponCenterUrl(String couponCenterUrl) {
        this.couponCenterUrl = couponCenterUrl;
    }

    public String getDollarAmount() {
        // When no amount is set, this returns the placeholder "--"; for example, unset gives "--"
        // while "12.50" is returned as is. An empty string is not null, so it passes through
        // unchanged.
        return dollarAmount == null ? "--" : dollarAmount;
    }

    public void setDollarAmount(String dollarAmount) {
        this.dollarAmount = dollarAmount;
    }

    public int getInvitedFriendsNumber() {
        return invitedFriendsNumber;
    }

    public void setInvitedFriendsNumber(int invitedFriendsNumber) {
        this.invitedFriendsNumber = invitedFriendsNumber;
    }

    public double getTotalAsset() {
        return totalAsset;
    }

    public void setTotalAsset(double totalAsset) {
        this.totalAsset = totalAsset;
    }

    public String getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(String totalEarning) {
        this.totalEarning = totalEarning;
    }

    public String getYesterdayEarning() {
        return yesterdayEarning;
    }

    public void setYesterdayEarning(String yesterdayEarning) {
        this.yesterdayEarning = yesterdayEarning;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getExperienceGoldDesc() {
        return experienceGoldDesc;
    }

    public void setExperienceGoldDesc(String experienceGoldDesc) {
        this.experienceGoldDesc = experienceGoldDesc;
    }

    public int getWebSiteMsg() {
        return webSiteMsg;
    }

    public void setWebSiteMsg(int webSiteMsg) {
        this.webSiteMsg = webSiteMsg;
    }

    public double getInvitedFriendsProfit() {
        return invitedFriendsProfit;
    }

    public void setInvitedFriendsProfit(double invitedFriendsProfit) {
        this.invitedFriendsProfit = invitedFriendsProfit;
    }

    public String getUserExperienceDesc() {
        return userExperienceDesc;
    }

    public void setUserExperienceDesc(String userExperienceDesc) {
        this.userExperienceDesc = userExperienceDesc;
    }

    public List<DMUserCenterListBean> getDomesticPlateList() {
        return domesticPlateList;
    }

    public void setDomesticPlateList(List<DMUserCenterListBean> domesticPlateList) {
        this.domesticPlateList = domesticPlateList;
    }

    public List<DMUserCenterListBean> getForeignPlateList() {
        return foreignPlateList;
    }

    public void setForeignPlateList(List<DMUserCenterListBean> foreignPlateList) {
        this.foreignPlateList = foreignPlateList;
    }

    public String getBalanceUrl() {
        return balanceUrl;
    }

    public void setBalanceUrl(String balanceUrl) {
        this.balanceUrl = balanceUrl;
    }

    /**
     * Recomputes the flag on every call instead of reading the stored field, then writes the
     * result back before returning it. For example, invitedFriendsNumber 3 gives true, while 0 or
     * any negative count gives false.
     */
    public boolean isHasInviteFriend() {
        if (invitedFriendsNumber > 0) {
            isHasInviteFriend = true;
        } else {
            isHasInviteFriend = false;
        }
        return isHasInviteFriend;
    }
}
