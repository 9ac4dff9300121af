/*
 * Same wrapper shape as BodyResponse, but data holds one T rather than a List, for calls that
 * return a single object such as placeOrder.
 */
package com.garvifen.domain.model;

import java.util.List;
import java.util.Map;

public class BodyResponse2<T> extends BaseBodyResponse<T>{
    private T data;
    private boolean success;
    private List<Map<String,String>> btnInfo;
    /**
     * Refers to this package's Error class, whose JSON message key maps onto its own msg field,
     * separate from the msg field here.
     */
    private Error error;
    private String  msg;

    public List<Map<String, String>> getBtnInfo() {
        return btnInfo;
    }

    public void setBtnInfo(List<Map<String, String>> btnInfo) {
        this.btnInfo = btnInfo;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
