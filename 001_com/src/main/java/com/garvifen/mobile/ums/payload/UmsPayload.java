/*
 * Carrier of the seven fields that PayloadLogger writes under apiRequest, with short JSON keys
 * given by SerializedName. Every field is a boxed or reference type, so any of them may be null.
 */
package com.garvifen.mobile.ums.payload;

import com.google.gson.annotations.SerializedName;

public class UmsPayload {
    /**
     * user id
     */
    @SerializedName("U")
    public String userId;
    @SerializedName("T")
    public String targetType;
    /**
     * status code
     */
    @SerializedName("SC")
    public Integer statusCode;
    @SerializedName("DT")
    public String dataType;
    /**
     * session id
     */
    @SerializedName("SI")
    public Long sessionId;
    /**
     * error message
     */
    @SerializedName("EM")
    public String errorMessage;
    /**
     * error detail
     */
    @SerializedName("ED")
    public String errorDetail;

    /**
     * Leaves every field null for filling one field at a time.
     */
    public UmsPayload(){

    }
    /**
     * Sets all seven fields in declaration order.
     */
    public UmsPayload(String userId, String targetType, Integer statusCode, String dataType, Long sessionId, String errorMessage, String errorDetail) {
        this.userId = userId;
        this.targetType = targetType;
        this.statusCode = statusCode;
        this.dataType = dataType;
        this.sessionId = sessionId;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
