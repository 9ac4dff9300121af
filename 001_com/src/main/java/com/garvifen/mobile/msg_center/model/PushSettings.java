/*
 * Gson model of push preferences: the config list call returns it, and savePushConfig sends it as
 * the JSON body. The fields are boxed Booleans, so a key that is absent from the JSON stays null
 * instead of becoming false.
 */
package com.garvifen.mobile.msg_center.model;

import com.google.gson.annotations.SerializedName;

public class PushSettings {

    /**
     * The JSON key is the annotation's string, here "isOrder", not the field name, so renaming the
     * field leaves the JSON unchanged.
     */
    @SerializedName("isOrder")
    private Boolean orderFlag;

    @SerializedName("silentAtNight")
    private Boolean silentAtNight;

    @SerializedName("forecast")
    private Boolean forecast;

    @SerializedName("benefitReceive")
    private Boolean benefitReceive;

    @SerializedName("benefitExpire")
    private Boolean benefitExpire;

    @SerializedName("paymentReceive")
    private Boolean paymentReceive;

    /**
     * Binds the JSON key "dirctUrl"; changing this string changes which key is read and written.
     */
    @SerializedName("dirctUrl")
    private String directUrl;

    /**
     * Returns the boxed value. Unboxing a null, as in if (getBenefitExpire()), throws
     * NullPointerException, and the same holds for every Boolean getter here.
     */
    public Boolean getBenefitExpire() {
        return benefitExpire;
    }

    public void setBenefitExpire(Boolean benefitExpire) {
        this.benefitExpire = benefitExpire;
    }

    public Boolean getBenefitReceive() {
        return benefitReceive;
    }


    public void setBenefitReceive(Boolean benefitReceive) {
        this.benefitReceive = benefitReceive;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }

    public Boolean getForecast() {
        return forecast;
    }

    public void setForecast(Boolean forecast) {
        this.forecast = forecast;
    }

    public Boolean getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(Boolean orderFlag) {
        this.orderFlag = orderFlag;
    }

    public Boolean getPaymentReceive() {
        return paymentReceive;
    }

    public void setPaymentReceive(Boolean paymentReceive) {
        this.paymentReceive = paymentReceive;
    }

    public Boolean getSilentAtNight() {
        return silentAtNight;
    }

    public void setSilentAtNight(Boolean silentAtNight) {
        this.silentAtNight = silentAtNight;
    }
}
