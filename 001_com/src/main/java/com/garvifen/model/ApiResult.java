package com.garvifen.model;

import java.io.Serializable;
import java.util.List;

/**
 * The parsed reply of an ApiClient call: the server's success flag, its data (already converted
 * to the model the request expects) and its errors. error_code carries a client-side failure
 * (e.g. -101 access denied, -105/-106 certificate problems); needToLogin marks a reply that asks
 * the user to log in again.
 */
public class ApiResult implements Serializable {

    public boolean success;

    public Object data;

    public List<ApiError> error;

    public int error_code;

    public boolean needToLogin;

    private String requestApiPath;

    public boolean hasError() {
        return error != null && !error.isEmpty();
    }

    public String getRequestApiPath() {
        return requestApiPath;
    }

    public void setRequestApiPath(String requestApiPath) {
        this.requestApiPath = requestApiPath;
    }
}
