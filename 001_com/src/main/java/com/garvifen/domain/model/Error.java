/*
 * Holds an error code, text and type; Gson reads the "message" key into msg.
 */
package com.garvifen.domain.model;

import com.google.gson.annotations.SerializedName;

/**
 * Error info
 */
public class Error {

    public int code;

    @SerializedName("message")
    public String msg;

    public String type;
}
