package com.garvifen.base.request;

import com.garvifen.model.ApiError;

import java.util.List;

/**
 * A response whose "error" is a list of ApiError.
 */
public class ArrayErrorDetectableModel extends ErrorDetectableModel {

    protected List<ApiError> error;

    public List<ApiError> getError() {
        return error;
    }

    public void setError(List<ApiError> error) {
        this.error = error;
    }
}
