/*
 * Generic response wrapper whose data is a List of T, alongside a success flag, an Error, a msg
 * string and btnInfo maps; BodyResponse2 holds a single T instead.
 */
package com.garvifen.domain.model;

import java.util.List;
import java.util.Map;

public class BodyResponse<T> extends BaseBodyResponse<T> {

    private boolean success;
    private List<T> data;
    /**
     * Each entry is a raw string-to-string map.
     */
    private List<Map<String, String>> btnInfo;

    /**
     * Error here is com.garvifen.domain.model.Error, not java.lang.Error, because a class in the
     * same package shadows java.lang.
     */
    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    private Error error;
    private String msg;

    public List<Map<String, String>> getBtnInfo() {
        return btnInfo;
    }

    public void setBtnInfo(List<Map<String, String>> btnInfo) {
        this.btnInfo = btnInfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show in this object; it is
     * null until set.
     */
    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
