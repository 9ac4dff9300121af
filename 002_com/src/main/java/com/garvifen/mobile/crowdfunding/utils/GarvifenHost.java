/*
 * Mutable holder for the set of server hosts the app talks to, one String per service, filled
 * through setters after construction. isValid tells whether the required hosts are present, and
 * toString renders most of the fields as text.
 */
package com.garvifen.mobile.crowdfunding.utils;

import android.content.Context;
import android.text.TextUtils;

public class GarvifenHost {

    private String hostBackEndBase;
    private String hostBackEndMall;
    private String hostMobileH5;
    private String hostMobileUpdate;
    private String hostMobileApp;
    private String hostMobilePush;
    private String hostUms;
    private String hostGblficc;
    private String hostStock;
    private Context ctx ;

    /**
     * Only stores the context. Every host starts as null until its setter is called, so isValid is
     * false for a fresh instance.
     */
    public GarvifenHost(Context  contxt){

        ctx = contxt ;

    }

    /**
     * Plain accessor pairs follow; none of them validates or trims its input.
     */
    public String getHostGblficc() {
        return hostGblficc;
    }

    public void setHostGblficc(String hostGblficc) {
        this.hostGblficc = hostGblficc;
    }

    public String getHostStock() {
        return hostStock;
    }

    public void setHostStock(String hostStock) {
        this.hostStock = hostStock;
    }

    public String getHostUms() {
        return hostUms;
    }

    public void setHostUms(String hostUms) {
        this.hostUms = hostUms;
    }

    public String getHostBackEndBase() {
        return hostBackEndBase;
    }

    public void setHostBackEndBase(String hostBackEndBase) {
        this.hostBackEndBase = hostBackEndBase;
    }

    public String getHostBackEndMall() {
        return hostBackEndMall;
    }

    public void setHostBackEndMall(String hostBackEndMall) {
        this.hostBackEndMall = hostBackEndMall;
    }

    public String getHostMobileH5() {
        return hostMobileH5;
    }

    public void setHostMobileH5(String hostMobileH5) {
        this.hostMobileH5 = hostMobileH5;
    }

    public String getHostMobileUpdate() {
        return hostMobileUpdate;
    }

    public void setHostMobileUpdate(String hostMobileUpdate) {
        this.hostMobileUpdate = hostMobileUpdate;
    }

    public String getHostMobileApp() {
        return hostMobileApp;
    }

    public void setHostMobileApp(String hostMobileApp) {
        this.hostMobileApp = hostMobileApp;
    }

    public String getHostMobilePush() {
        return hostMobilePush;
    }

    public void setHostMobilePush(String hostMobilePush) {
        this.hostMobilePush = hostMobilePush;
    }

    /**
     * True only when each of eight hosts is neither null nor empty; hostGblficc is not checked, so
     * it may stay unset on a valid instance. The && chain stops at the first empty field.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(getHostBackEndBase()) &&
                !TextUtils.isEmpty(getHostBackEndMall()) &&
                !TextUtils.isEmpty(getHostMobileH5()) &&
                !TextUtils.isEmpty(getHostMobileApp()) &&
                !TextUtils.isEmpty(getHostMobilePush())&&
                !TextUtils.isEmpty(getHostUms())&&
                !TextUtils.isEmpty(getHostStock())&&
                !TextUtils.isEmpty(getHostMobileUpdate());
    }

    /**
     * Prints seven of the host fields, leaving out hostGblficc, hostStock and ctx; null fields
     * appear as the text null.
     */
    @Override
    public String toString() {
        return "GarvifenHost{" +
                    ", hostBackEndBase='" + hostBackEndBase + '\'' +
                ", hostBackEndMall='" + hostBackEndMall + '\'' +
                ", hostMobileH5='" + hostMobileH5 + '\'' +
                ", hostMobileUpdate='" + hostMobileUpdate + '\'' +
                ", hostMobileApp='" + hostMobileApp + '\'' +
                ", hostMobilePush='" + hostMobilePush + '\'' +
                ", hostUms='" + hostUms + '\'' +
        '}';
    }

}
