/*
 * Carries the outcome of an API call: either a result plus the API path it came from, or a plain
 * message. It also defines status codes, from 100 for success down to -106.
 */
package com.garvifen.event;

import com.garvifen.model.ApiResult;

public class ApiResultEvent {

    public static final int CODE_OK = 100;

    public static final int CODE_FAILED = -1;

    public static final int CODE_NO_NETWORK = -100;

    public static final int CODE_TIMEOUT = -101;

    public static final int CODE_SERVER_ERROR = -102;

    public static final int CODE_PARSE_ERROR = -103;

    public static final int CODE_CANCELLED = -104;

    public static final int CODE_INVALID_PARAM = -105;

    public static final int CODE_UNAUTHORIZED = -106;

    public ApiResult result;

    private String apiPath;

    public String message;

    public ApiResultEvent() {
    }

    public ApiResultEvent(ApiResult result) {
        this.result = result;
        // Reads the path from the result, so a null result throws NullPointerException here.
        setApiPath(result.getRequestApiPath());
    }

    public ApiResultEvent(String msg) {
        this.message = msg;
    }

    public ApiResult getResult() {
        return result;
    }

    public String getApiPath() {
        return apiPath;
    }

    public void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }
}
