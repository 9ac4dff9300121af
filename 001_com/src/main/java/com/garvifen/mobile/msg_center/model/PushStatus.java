/*
 * Gson model of the fetchNewPushes payload: one PushMessage per category key plus a top-level
 * "new" count. A category missing from the JSON stays null, so each PushMessage getter may return
 * null. newCount stays 0 when "new" is absent.
 */
package com.garvifen.mobile.msg_center.model;

import com.google.gson.annotations.SerializedName;

public class PushStatus {
    /**
     * Each key names one JSON object that Gson binds to a PushMessage; the getters and setters
     * below only return or assign these references.
     */
    @SerializedName("notification")
    private PushMessage notification;    //  公告
    @SerializedName("push")
    private PushMessage push;    //    推送
    @SerializedName("forecast")
    private PushMessage forecast; //预告
    @SerializedName("benefitReceive")
    private PushMessage benefitReceive;   //        收益到账
    @SerializedName("benefitExpire")
    private PushMessage benefitExpire;    //        到期退出
    @SerializedName("paymentReceive")
    private PushMessage paymentReceive; //        回款到账
    /**
     * Read from the top-level "new". Each PushMessage has its own "new" in unreadCount, and
     * nothing here adds those up, so newCount is the value exactly as received.
     */
    @SerializedName("new")
    private int newCount;


    public void setNotification(PushMessage notification) {
        this.notification = notification;
    }

    public int getNewCount(){
        return newCount;
    }

    public void  setNewCount(int  newCount){
        this.newCount = newCount;
    }

    public PushMessage getNotification() {
        return notification;
    }

    public PushMessage getPush() {
        return push;
    }

    public void setPush(PushMessage push) {
        this.push = push;
    }

    public PushMessage getForecast() {
        return forecast;
    }

    public void setForecast(PushMessage forecast) {
        this.forecast = forecast;
    }

    public PushMessage getBenefitReceive() {
        return benefitReceive;
    }

    public void setBenefitReceive(PushMessage benefitReceive) {
        this.benefitReceive = benefitReceive;
    }
    public PushMessage getBenefitExpire() {
        return benefitExpire;
    }

    public void setBenefitExpire(PushMessage benefitExpire) {
        this.benefitExpire = benefitExpire;
    }

    public PushMessage getPaymentReceive() {
        return paymentReceive;
    }

    public void setPaymentReceive(PushMessage paymentReceive) {
        this.paymentReceive = paymentReceive;
    }

}
