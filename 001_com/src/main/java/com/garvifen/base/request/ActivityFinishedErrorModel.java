/*
 * Error model whose getError falls back to a new ApiError with code -10 and an activity-finished
 * message while none is set.
 */
package com.garvifen.base.request;

import com.garvifen.model.ApiError;

public class ActivityFinishedErrorModel extends ErrorDetectableModel {

    private ApiError error;

    public ApiError getError() {
        return error == null ? new ApiError(-10, "Activity had Finished before data response.") : error;
    }

    public void setError(ApiError error) {
        this.error = error;
    }
}
