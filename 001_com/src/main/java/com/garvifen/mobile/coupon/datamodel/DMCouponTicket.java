/*
 * Describes one coupon, with its invest-amount limits, validity window, prize type and per-type
 * extension objects, and builds the display strings shown when a coupon is listed or chosen.
 * getRedpacketDiscription and getCouponChooseResult branch first on prizeType and then, for
 * REBATE, on returnCalculator. They read rebateExt or interestExt for the numbers, and
 * getCouponChooseResult reuses getRatesTime for gift packages. Any prizeType or returnCalculator
 * value not matched by a branch yields an empty string rather than an error.
 */
package com.garvifen.mobile.coupon.datamodel;

import android.text.TextUtils;

import com.garvifen.base.model.DataModel;
import com.garvifen.mobile.common.Formatter;

import java.util.Date;

public class DMCouponTicket extends DataModel {

    private static final String TAG = "DMCouponTicket";

    private String id;

    private String userId;

    private int priority;

    /**
     * Whole-yuan upper bound on the investment; none of the string builders here read it.
     */
    private int maxInvestAmount;

    /**
     * Whole-yuan lower bound that every "满…" text quotes, e.g. 500 gives "满500元可用".
     */
    private int minInvestAmount;

    private String faceValue;

    private String couponValueDesc;
    /*
    prizeType有三个值
    INTEREST:加息券
    REBATE:散标现金红包
    OPTIONAL_PACKAGE:可选礼品包
     */
    private String prizeType;

    private String prizeId;

    private String prizeTypeDisplay;

    private String status;

    /**
     * Start of validity, passed to new Date(long), so it is read as milliseconds since the epoch;
     * validTo is read the same way.
     */
    private long validFrom;

    private long validTo;

    private String comment;

    private String investId;

    private long frozenTime;

    private String annotation;

    /**
     * getRedpacketDiscription and getCouponChooseResult only act on "AMOUNT" or "RATE"; with any
     * other value a REBATE coupon gets an empty description.
     */
    private String returnCalculator;

    private boolean investAmountLimit;

    /**
     * Gift-package details; the string builders here do not read it, even for OPTIONAL_PACKAGE.
     */
    private DMPrizeTicket optionalPackageExt;

    /**
     * Supplies the rate and cap for REBATE texts; when it is null, both REBATE branches leave the
     * result empty.
     */
    private DMRebateExt rebateExt;

    /**
     * Read by getRatesTime and the INTEREST branch; when it is null, the interest-duration suffix
     * is simply omitted.
     */
    private DMInterestExt interestExt;

    public String getCouponValueDesc() {
        return couponValueDesc;
    }

    public void setCouponValueDesc(String couponValueDesc) {
        this.couponValueDesc = couponValueDesc;
    }

    public boolean isInvestAmountLimit() {
        return investAmountLimit;
    }

    public void setInvestAmountLimit(boolean investAmountLimit) {
        this.investAmountLimit = investAmountLimit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(String prizeType) {
        this.prizeType = prizeType;
    }

    public String getPrizeId() {
        return prizeId;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }

    public String getPrizeTypeDisplay() {
        return prizeTypeDisplay;
    }

    public void setPrizeTypeDisplay(String prizeTypeDisplay) {
        this.prizeTypeDisplay = prizeTypeDisplay;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public String getAnnotation() {
        return annotation;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public long getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(long validFrom) {
        this.validFrom = validFrom;
    }

    public long getValidTo() {
        return validTo;
    }

    public void setValidTo(long validTo) {
        this.validTo = validTo;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInvestId() {
        return investId;
    }

    public void setInvestId(String investId) {
        this.investId = investId;
    }

    public long getFrozenTime() {
        return frozenTime;
    }

    public void setFrozenTime(long frozenTime) {
        this.frozenTime = frozenTime;
    }

    public String getReturnCalculator() {
        return returnCalculator;
    }

    public void setReturnCalculator(String returnCalculator) {
        this.returnCalculator = returnCalculator;
    }

    public DMPrizeTicket getOptionalPackageExt() {
        return optionalPackageExt;
    }

    public void setOptionalPackageExt(DMPrizeTicket optionalPackageExt) {
        this.optionalPackageExt = optionalPackageExt;
}

    public int getMinInvestAmount() {
        return minInvestAmount;
    }

    public void setMinInvestAmount(int minInvestAmount) {
        this.minInvestAmount = minInvestAmount;
    }

    public int getMaxInvestAmount() {
        return maxInvestAmount;
    }

    public void setMaxInvestAmount(int maxInvestAmount) {
        this.maxInvestAmount = maxInvestAmount;
    }

    public DMRebateExt getRebateExt() {
        return rebateExt;
    }

    public void setRebateExt(DMRebateExt rebateExt) {
        this.rebateExt = rebateExt;
    }

    public DMInterestExt getInterestExt() {
        return interestExt;
    }

    public void setInterestExt(DMInterestExt interestExt) {
        this.interestExt = interestExt;
    }

    /**
     * Always starts with the minimum-amount text and appends " 加息" plus durationExtDesc only when
     * interestExt exists; with minInvestAmount 1000 and no interestExt the result is "满1000元可用".
     */
    public String getRatesTime() {
        String s = "满" + minInvestAmount + "元可用";

        if (interestExt != null) {
            s += " 加息" + interestExt.getDurationExtDesc();
        }

        return s;
    }

    /**
     * Returns text only for REBATE coupons whose rebateExt is set. AMOUNT shows just the minimum
     * amount. RATE scales the stored fraction by 100 before formatting, e.g. rate 0.05 and amount
     * 20 produce "按" + format(5.0) + "%返现，最高返" + format(20) + "元".
     */
    public String getRedpacketDiscription() {
        String s = "";
        // TextUtils.isEmpty sends null and "" prizeType straight to the empty result instead of
        // calling equals on null.
        if (!TextUtils.isEmpty(prizeType) && prizeType.equals("REBATE")) {
            if (!TextUtils.isEmpty(returnCalculator) && returnCalculator.equals("AMOUNT")) {
                if (rebateExt !=null)
                    s = "满" + minInvestAmount + "元可用";
            } else if (!TextUtils.isEmpty(returnCalculator) && returnCalculator.equals("RATE")) {
                if (rebateExt !=null)
                    s = "按" + Formatter.getOptionalTwoDecimalFormat().format(rebateExt.getRate() * 100) + "%返现，最高返" + Formatter.getOptionalTwoDecimalFormat().format(rebateExt.getAmount()) + "元";
            }
        }
        return s;
    }

    /**
     * Summary of the chosen coupon, built per prizeType. REBATE with AMOUNT names the minimum and
     * the cash amount, e.g. 1000 and 10 give "满1000返" + format(10) + "元红包". RATE matches
     * getRedpacketDiscription. INTEREST and OPTIONAL_PACKAGE build from faceValue or getRatesTime.
     */
    public String getCouponChooseResult() {
        String s = "";
        if (!TextUtils.isEmpty(prizeType) && prizeType.equals("REBATE")) {
            if (!TextUtils.isEmpty(returnCalculator) && returnCalculator.equals("AMOUNT")) {
                if (rebateExt != null)
                    s = "满" + minInvestAmount + "返" + Formatter.getOptionalTwoDecimalFormat().format(rebateExt.getAmount()) + "元红包";
            } else if (!TextUtils.isEmpty(returnCalculator) && returnCalculator.equals("RATE")) {
                if (rebateExt != null)
                    s = "按" + Formatter.getOptionalTwoDecimalFormat().format(rebateExt.getRate() * 100) + "%返现，最高返" + Formatter.getOptionalTwoDecimalFormat().format(rebateExt.getAmount()) + "元";
            }
        } else if (!TextUtils.isEmpty(prizeType) && prizeType.equals("INTEREST")) {
            // faceValue is concatenated as stored, so it must already be the percentage figure
            // without a sign, e.g. "1.5" gives "1.5%加息券".
            s = faceValue + "%加息券";
            if (interestExt != null)
                s += ",加息" + interestExt.getDurationExtDesc();
        } else if (!TextUtils.isEmpty(prizeType) && prizeType.equals("OPTIONAL_PACKAGE")) {
            // Reuses getRatesTime, so a gift package with interestExt also carries the " 加息"
            // suffix before "礼品卡".
            s = getRatesTime() + "礼品卡";
        }
        return s;
    }

    /**
     * Both ends of the validity window go through Formatter.formatDotDate and are joined with "-"
     * after the "有效期：" label.
     */
    public String getPeriodTimeString() {
        return "有效期：" + Formatter.formatDotDate(new Date(validFrom)) + "-" + Formatter.formatDotDate(new Date(validTo));
    }
}
