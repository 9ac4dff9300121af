/*
 * Holds one application record for a product: its id, product and account ids, several independent
 * status strings, amounts, and expected and actual dates. Members are plain getters and setters
 * that accept any value, null included, with no validation or derived fields.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

public class DMAssetCurrentBuyItem extends DataModel {
    /**
     * The apply, payment, confirm and invest statuses are separate strings; no member combines
     * them or checks them against each other.
     */
    private String applyStatus;
    private String redeemMethod;
    /**
     * The expected days are strings, while confirmDay is a boxed Long that can be null and
     * applyDatetime is a primitive long that reads 0 when unset.
     */
    private String confirmDayExpected;
    private Long confirmDay;
    private String id;
    private String taAccountId;
    /**
     * Amounts are strings, so they keep whatever text the source supplies; nothing here parses
     * them as numbers.
     */
    private String applyAmount;
    private String productId;
    private String paymentStatus;
    private String confirmStatus;
    private String confirmSn;
    private String profitShowDayExpected;
    /**
     * A primitive long cannot hold null, so a missing apply time reads as 0.
     */
    private long applyDatetime;
    private String investStatus;
    private String comments;
    private String confirmAmount;
    private String investMethod;
    /**
     * Another identifier string, held alongside id and taAccountId with no link enforced between
     * them.
     */
    private String goddessUserId;

    public String getRedeemMethod() {
        return redeemMethod;
    }

    public void setRedeemMethod(String redeemMethod) {
        this.redeemMethod = redeemMethod;
    }

    public String getInvestMethod() {
        return investMethod;
    }

    public void setInvestMethod(String investMethod) {
        this.investMethod = investMethod;
    }

    public String getConfirmDayExpected() {
        return confirmDayExpected;
    }

    public void setConfirmDayExpected(String confirmDayExpected) {
        this.confirmDayExpected = confirmDayExpected;
    }

    /**
     * Returns the record's own id, which is separate from productId and confirmSn.
     */
    public String getId() {
        return id;
    }



    public void setId(final String id) {
        this.id = id;
    }



    /**
     * Returns the confirm status string unchanged; callers compare it as text.
     */
    public String getConfirmStatus() {
        return confirmStatus;
    }

    public String getGoddessUserId() {
        return goddessUserId;
    }

    public void setGoddessUserId(String goddessUserId) {
        this.goddessUserId = goddessUserId;
    }

    public void setConfirmStatus(final String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getTaAccountId() {
        return taAccountId;
    }

    public void setTaAccountId(final String taAccountId) {
        this.taAccountId = taAccountId;
    }

    public String getConfirmSn() {
        return confirmSn;
    }

    public void setConfirmSn(final String confirmSn) {
        this.confirmSn = confirmSn;
    }


    public String getProfitShowDayExpected() {
        return profitShowDayExpected;
    }

    public void setProfitShowDayExpected(final String profitShowDayExpected) {
        this.profitShowDayExpected = profitShowDayExpected;
    }



    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(final String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(final String applyAmount) {
        this.applyAmount = applyAmount;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(final String comments) {
        this.comments = comments;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(final String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getConfirmAmount() {
        return confirmAmount;
    }

    public void setConfirmAmount(final String confirmAmount) {
        this.confirmAmount = confirmAmount;
    }

    public String getInvestStatus() {
        return investStatus;
    }

    public void setInvestStatus(final String investStatus) {
        this.investStatus = investStatus;
    }

    /**
     * Returns 0 when the value was never set.
     */
    public long getApplyDatetime() {
        return applyDatetime;
    }

    public void setApplyDatetime(final long applyDatetime) {
        this.applyDatetime = applyDatetime;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(final String productId) {
        this.productId = productId;
    }

    /**
     * May return null, so callers must check before unboxing.
     */
    public Long getConfirmDay() {
        return confirmDay;
    }

    public void setConfirmDay(final Long confirmDay) {
        this.confirmDay = confirmDay;
    }
}
