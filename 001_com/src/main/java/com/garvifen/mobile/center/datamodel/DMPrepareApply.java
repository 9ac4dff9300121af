/*
 * Holds seven string values, including maxAmount, redeemitionAmount, two expected-day strings and
 * bannerText, with direct getters and setters and no parsing or validation.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

public class DMPrepareApply extends DataModel {

    /**
     * Amounts are kept as text, so comparing maxAmount with redeemitionAmount as strings orders
     * "9" after "10"; parse both to numbers first, for example with new BigDecimal, which throws
     * NullPointerException on null.
     */
    private String maxAmount;
    private String productCnName;
    private String productId;
    private String redeemitionAmount;
    private String confirmDayExpected;
    /**
     * confirmDayExpected and arrivalDayExpected are free text; nothing here checks that arrival
     * falls after confirmation.
     */
    private String arrivalDayExpected;
    private String bannerText;

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getProductCnName() {
        return productCnName;
    }

    public void setProductCnName(String productCnName) {
        this.productCnName = productCnName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getRedeemitionAmount() {
        return redeemitionAmount;
    }

    public void setRedeemitionAmount(String redeemitionAmount) {
        this.redeemitionAmount = redeemitionAmount;
    }

    public String getConfirmDayExpected() {
        return confirmDayExpected;
    }

    public void setConfirmDayExpected(String confirmDayExpected) {
        this.confirmDayExpected = confirmDayExpected;
    }

    public String getArrivalDayExpected() {
        return arrivalDayExpected;
    }

    public void setArrivalDayExpected(String arrivalDayExpected) {
        this.arrivalDayExpected = arrivalDayExpected;
    }

    public String getBannerText() {
        return bannerText;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }
}
