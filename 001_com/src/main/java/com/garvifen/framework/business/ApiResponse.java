/*
 * Gson-mapped server envelope. success tells whether data or error applies, and
 * RxTransformers.unwrapResponse reads exactly these fields.
 */
package com.garvifen.framework.business;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {
    @SerializedName("data") public T data;

    @SerializedName("success") public boolean success;

    @SerializedName("error") public ApiError2 error;

    /**
     * Error details that unwrapResponse copies into a ServerException.
     */
    public static class ApiError2 {
        @SerializedName("code") public int code;
        @SerializedName("type") public String type;
        @SerializedName("message") public String message;
    }
}
