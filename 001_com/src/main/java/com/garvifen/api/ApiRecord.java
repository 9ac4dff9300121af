/*
 * Plain data holder for one API call; the Gson SerializedName annotations make its JSON form use
 * short keys such as U, T and SC instead of the field names.
 */
package com.garvifen.api;

import com.google.gson.annotations.SerializedName;

public class ApiRecord {

    @SerializedName("U")
    public String apiName;

    @SerializedName("T")
    public String apiType;

    @SerializedName("SC")
    public Integer statusCode;

    @SerializedName("DT")
    public String dateTime;

    @SerializedName("SI")
    public Long sessionId;

    @SerializedName("EM")
    public String errorMessage;

    @SerializedName("ED")
    public String errorDetail;

    /**
     * Every field is public and boxed, so any can be null; this constructor leaves all of them
     * null for Gson or callers to fill.
     */
    public ApiRecord() {
    }

    public ApiRecord(String apiName, String apiType, Integer statusCode, String dateTime, Long sessionId, String errorMessage, String errorDetail) {
        this.apiName = apiName;
        this.apiType = apiType;
        this.statusCode = statusCode;
        this.dateTime = dateTime;
        this.sessionId = sessionId;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
