/*
 * Outcome of resolving one host: its name, the lookup start in epoch milliseconds, elapsed
 * milliseconds, and either the resolved address or the resolver's error message.
 */
package com.garvifen.mobile.ums.domain.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DomainResult {
    @SerializedName("dateTime")
    private Long dateTime;
    @SerializedName("error")
    private String error;
    @SerializedName("name")
    private String name;
    /**
     * The JSON key is singular though the field is a list; resolveHosts puts at most one address
     * in it.
     */
    @SerializedName("serverIp")
    private List<String> serverIps;
    @SerializedName("timeUsed")
    private Long timeUsed;

    public Long getDateTime() {
        return dateTime;
    }

    public void setDateTime(Long dateTime) {
        this.dateTime = dateTime;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getServerIps() {
        return serverIps;
    }

    public void setServerIps(List<String> serverIps) {
        this.serverIps = serverIps;
    }

    public Long getTimeUsed() {
        return timeUsed;
    }

    public void setTimeUsed(Long timeUsed) {
        this.timeUsed = timeUsed;
    }
}
