package com.garvifen.domain.model;

/**
 * The error part of the account and simulated-trade replies: a code (6000 and others the screens
 * test) and the message they show.
 */
public class AccountErrorBean {

    private int code;

    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
