/*
 * Share switch settings built on BaseModel, with private fields behind getters and setters; isOpen
 * turns the status text into a yes or no answer.
 */
package com.garvifen.model;

import android.text.TextUtils;

public class ShareSetting extends BaseModel {
    private String name;
    private String status;//0 关闭 1 打开
    private String desc;
    private Long starttime;
    private Long endtime;

    /**
     * The name, status and desc getters each pass the raw field through BaseModel's check instead
     * of returning it directly.
     */
    public String getName() {
        return check(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return check(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDesc() {
        return check(desc);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Start and end times are boxed Long values, so they can be null when never set; unboxing them
     * would then throw.
     */
    public Long getStarttime() {
        return starttime;
    }

    public void setStarttime(Long starttime) {
        this.starttime = starttime;
    }

    public Long getEndtime() {
        return endtime;
    }

    public void setEndtime(Long endtime) {
        this.endtime = endtime;
    }

    /**
     * Reads the status through getStatus and parses it as an integer, returning true only when it
     * equals 1. An empty status, "0", or non-numeric text such as "on" gives false, because a
     * parse failure is caught and ignored.
     */
    public boolean isOpen() {
        String _status = getStatus();
        if (!TextUtils.isEmpty(_status)) {
            try {
                return Integer.valueOf(_status) == 1 ? true : false;
            } catch (Exception e) {
            }
        }
        return false;
    }
}
