/*
 * Holds the figures for a user's account summary screen as display-ready strings and flags. Most
 * setters take a raw number and store the text from Formatter, or a fixed prompt text when the
 * number is zero or negative, so getters return ready-to-show values. The fund, insurance and
 * yesterdayInterest amounts are kept as doubles and formatted on each read instead. Boolean flags
 * record which products the user holds, and some int setters only turn a count into a show or hide
 * flag. String fields whose setter was never called stay null.
 */
package com.garvifen.mobile.center.viewmodel;

import android.text.TextUtils;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.center.datamodel.DMPointLevel;
import com.garvifen.mobile.center.datamodel.DMUsaIndexes;
import com.garvifen.mobile.common.Formatter;

public class VMRuserAccountSummery extends ViewModel {
    /**
     * Kept raw; getFundAmount formats it on every call instead of at set time.
     */
    private double fundAmount;
    private boolean isFundInvest;
    private boolean isInsInvest;
    private double insCurrentAmount;
    private boolean isInsCurrentInvest;
    private double insAmount;
    private String amount;
    private String interest;
    private String currentAmount;
    private String regularAmount;
    private String frozenAmount;
    private String balance;
    private String experienceGold;
    private String currentYesterdayInterest;
    private boolean isCurrentInvest;
    private boolean isRegularInvest;
    private String couponCount;
    private String point;
    private String invitedFriendsCount;
    private String webSiteMsg;
    private boolean isHasInviteFriend;
    private boolean isShowCouponPoint;
    private double yesterdayInterest;
    private String rateCouponCount;
    private DMPointLevel pointLevel;
    private String regularMonthlyProfit;
    private DMUsaIndexes usaIndexes;

    public DMUsaIndexes getUsaIndexes() {
        return usaIndexes;
    }

    public void setUsaIndexes(DMUsaIndexes usaIndexes) {
        this.usaIndexes = usaIndexes;
    }

    /**
     * Only a strictly positive amount is formatted. For example, 1234.5 goes to
     * formatAmountTwoDecimalsPlain, while 0.00 or any negative value returns the fixed prompt
     * text.
     */
    public String getFundAmount() {
        return fundAmount > 0.00 ? Formatter.formatAmountTwoDecimalsPlain(fundAmount) : "专业服务，费率1折起";
    }

    public void setFundAmount(double fundAmount) {
        this.fundAmount = fundAmount;
    }

    public boolean isFundInvest() {
        return isFundInvest;
    }

    public void setIsFundInvest(boolean isFundInvest) {
        this.isFundInvest = isFundInvest;
    }


    public boolean isInsInvest() {
        return isInsInvest;
    }

    public void setIsInsInvest(boolean isInsInvest) {
        this.isInsInvest = isInsInvest;
    }

    /**
     * Same rule as getFundAmount: above zero gives formatted text, anything else gives a fixed
     * prompt.
     */
    public String getInsCurrentAmount() {
        return insCurrentAmount > 0.00 ? Formatter.formatAmountTwoDecimalsPlain(insCurrentAmount)
                : "随存随取，零手续费";
    }

    /**
     * Always returns the same fixed text and reads no field.
     */
    public String getPolicyValue() {
        return "一份保单 安享保障";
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


    /**
     * Uses only insAmount; getInsAmountTotal below adds insCurrentAmount to it.
     */
    public String getInsAmount() {
        return insAmount > 0.00 ? Formatter.formatAmountTwoDecimalsPlain(insAmount) : "收益稳健，资金安全";
    }

    /**
     * The two insurance amounts are summed before the check. For example, 0 and 50.25 give 50.25,
     * which is above zero and is formatted. A sum that is zero or negative returns the prompt
     * text.
     */
    public String getInsAmountTotal() {
        return (insAmount + insCurrentAmount) > 0.00 ? Formatter.formatAmountTwoDecimalsPlain(insAmount + insCurrentAmount) : "收益稳健，资金安全";
    }

    public void setInsAmount(double insAmount) {
        this.insAmount = insAmount;
    }

    /**
     * Uses the Raw formatter variant rather than the Plain one used for most amounts. There is no
     * fallback text, so zero and negative values are formatted too.
     */
    public String getYesterdayInterest() {
        return Formatter.formatAmountTwoDecimalsRaw(yesterdayInterest);
    }

    public void setYesterdayInterest(double yesterdayInterest) {
        this.yesterdayInterest = yesterdayInterest;
    }

    public String getRateCouponCount() {
        return rateCouponCount;
    }

    public void setRateCouponCount(int value) {
        this.rateCouponCount = "兑换卡券";
    }

    public DMPointLevel getPointLevel() {
        return pointLevel;
    }

    public void setPointLevel(DMPointLevel pointLevel) {
        this.pointLevel = pointLevel;
    }

    public String getRegularMonthlyProfit() {
        return regularMonthlyProfit;
    }

    /**
     * The choice is made at set time: a positive value stores formatted text, and zero or negative
     * stores a fixed hint, so the getter never formats.
     */
    public void setRegularMonthlyProfit(double value) {
        if (value > 0) {
            regularMonthlyProfit = Formatter.formatAmountTwoDecimalsPlain(value);
        } else {
            regularMonthlyProfit = "可查看回款及收益";
        }
    }

    public String getAmount() {
        return amount;
    }

    /**
     * No threshold here, so zero and negative values are formatted as well, unlike the setters
     * that fall back to text.
     */
    public void setAmount(double value) {
        amount = Formatter.formatAmountTwoDecimalsPlain(value);
    }

    public String getInterest() {
        return interest;
    }

    /**
     * Raw formatter variant, as in getYesterdayInterest; no fallback for zero.
     */
    public void setInterest(double value) {
        interest = Formatter.formatAmountTwoDecimalsRaw(value);
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    /**
     * Positive values are formatted; zero or negative stores a fixed prompt text that the screen
     * shows in place of the number.
     */
    public void setCurrentAmount(double value) {
        if (value > 0) {
            currentAmount = Formatter.formatAmountTwoDecimalsPlain(value);
        } else {
            currentAmount = "灵活存取，随心而变";
        }
    }

    public String getRegularAmount() {
        return regularAmount;
    }

    /**
     * Same positive-or-prompt rule as setCurrentAmount, with its own prompt text.
     */
    public void setRegularAmount(double value) {
        if (value > 0) {
            regularAmount = Formatter.formatAmountTwoDecimalsPlain(value);
        } else {
            regularAmount = "稳健增值，更高收益";
        }
    }

    public String getFrozenAmount() {
        return frozenAmount;
    }

    /**
     * Formatted for any value, zero included, with no fallback text.
     */
    public void setFrozenAmount(double value) {
        frozenAmount = Formatter.formatAmountTwoDecimalsPlain(value);
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(double value) {
        balance = Formatter.formatAmountTwoDecimalsPlain(value);
    }

    public String getCurrentYesterdayInterest() {
        return currentYesterdayInterest;
    }

    /**
     * A positive value is formatted; zero or negative stores a prompt text instead.
     */
    public void setCurrentYesterdayInterest(double value) {
        if (value > 0) {
            currentYesterdayInterest = Formatter.formatAmountTwoDecimalsPlain(value);
        } else {
            currentYesterdayInterest = "灵活赎回，立即认购";
        }
    }

    public boolean isCurrentInvest() {
        return isCurrentInvest;
    }

    public void setIsCurrentInvest(boolean isCurrentInvest) {
        this.isCurrentInvest = isCurrentInvest;
    }

    public boolean isRegularInvest() {
        return isRegularInvest;
    }

    public void setIsRegularInvest(boolean isRegularInvest) {
        this.isRegularInvest = isRegularInvest;
    }

    /**
     * The fixed suffix is appended only when text exists. The empty string (count not above zero)
     * and null (never set) are both returned unchanged, so no bare suffix appears.
     */
    public String getCouponCount() {
        return !TextUtils.isEmpty(couponCount) ? couponCount + "个" : couponCount;
    }

    /**
     * A positive count goes through convert. Zero or negative stores an empty string, which
     * getCouponCount passes through without the suffix.
     */
    public void setCouponCount(int value) {
        if (value > 0) {
            this.couponCount = convert(value);
        } else {
            this.couponCount = "";
        }
    }

    public String getPoint() {
        return point;
    }

    /**
     * Uses the integer formatter for points. Zero or negative stores a prompt text.
     */
    public void setPoint(int value) {
        if (value > 0) {
            point = Formatter.formatAmountInteger(value);
        } else {
            point = "投资赚积分";
        }
    }

    public String getInvitedFriendsCount() {
        return invitedFriendsCount;
    }

    /**
     * Only whether the count is positive matters. Both branches store fixed text, so the number
     * itself is never shown.
     */
    public void setInvitedFriendsCount(int value) {
        if (value > 0) {
            invitedFriendsCount = "可查看奖励及邀请明细";
        } else {
            invitedFriendsCount = "赚取丰厚奖励";
        }
    }

    public String getWebSiteMsg() {
        return webSiteMsg;
    }

    /**
     * Same pattern as setCouponCount: convert for a positive count, an empty string otherwise.
     */
    public void setWebSiteMsg(int value) {
        if (value > 0) {
            webSiteMsg = convert(value);
        } else {
            webSiteMsg = "";
        }
    }

    public boolean isHasInviteFriend() {
        return isHasInviteFriend;
    }

    /**
     * The flag is true only for a count above zero.
     */
    public void setHasInviteFriend(int value) {
        if (value > 0) {
            isHasInviteFriend = true;
        } else {
            isHasInviteFriend = false;
        }
    }

    public boolean isShowCouponPoint() {
        return isShowCouponPoint;
    }

    /**
     * The flag depends on the sum of both counts. For example, (0, 3) gives true and (2, -2) gives
     * false.
     */
    public void setShowCouponPoint(int value1, int value2) {
        if (value1 + value2 > 0) {
            isShowCouponPoint = true;
        } else {
            isShowCouponPoint = false;
        }
    }

    public String getExperienceGold() {
        return experienceGold;
    }

    /**
     * Stored exactly as given, with no formatting or fallback.
     */
    public void setExperienceGold(String experienceGold) {
        this.experienceGold = experienceGold;
    }


}
