package com.garvifen.base.request;

/**
 * A response whose "error" is a plain string, with its numeric "code".
 */
public class StringErrorDetectableModel extends ErrorDetectableModel {

    protected int code;

    protected String error;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
