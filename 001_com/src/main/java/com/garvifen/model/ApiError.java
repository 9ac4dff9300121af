package com.garvifen.model;

import java.io.Serializable;

/**
 * One error of a server reply: its code, type, message (an error key such as MOBILE_EXISTS or a
 * text) and an optional value (e.g. the remaining attempts).
 */
public class ApiError implements Serializable {

    public int code;

    public String type;

    public String message;

    public String value;

    public ApiError() {
    }

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
