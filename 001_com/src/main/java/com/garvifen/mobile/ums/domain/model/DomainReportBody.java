/*
 * JSON model of one report: device id, operator, platform, the caller's IP and one DomainResult
 * per host. DomainReporter fills it in two stages and then serializes it through JsonUtils; the
 * SerializedName annotations give the JSON keys when Gson writes it.
 */
package com.garvifen.mobile.ums.domain.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DomainReportBody {
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("domainList")
    private List<DomainResult> domainList;
    @SerializedName("operator")
    private String operator;
    @SerializedName("platform")
    private String platform;
    /**
     * Stays null until the zip step in DomainReporter sets it from the client IP request.
     */
    @SerializedName("userIp")
    private String userIp;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<DomainResult> getDomainList() {
        return domainList;
    }

    public void setDomainList(List<DomainResult> domainList) {
        this.domainList = domainList;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getUserIp() {
        return userIp;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }
}
