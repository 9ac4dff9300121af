/*
 * Error payload: a type, an int code, and the JSON message mapped to msg.
 */
package com.garvifen.domain.model;

import com.google.gson.annotations.SerializedName;

public class Error {
    public String type;
    @SerializedName("message")
    public String msg;
    public int code;
}
