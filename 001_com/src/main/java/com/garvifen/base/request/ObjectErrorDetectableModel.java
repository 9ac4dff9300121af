/*
 * Holds a request outcome as a transport-level VolleyError or an ApiError, with predicates that
 * classify it. With neither set it counts as a null response. With an ApiError, no VolleyError and
 * isSuccess() false, it counts as a business error.
 */
package com.garvifen.base.request;

import com.android.volley.VolleyError;
import com.garvifen.model.ApiError;

/**
 * VolleyError + APiError = ObjectErrorDetectableModel
 */
public class ObjectErrorDetectableModel extends ErrorDetectableModel {

    protected VolleyError volleyError;

    protected ApiError error;

    public ObjectErrorDetectableModel() {
    }

    public ObjectErrorDetectableModel(VolleyError volleyError) {
        this.volleyError = volleyError;
    }

    public ObjectErrorDetectableModel(ApiError error) {
        this.error = error;
    }

    public VolleyError getVolleyError() {
        return volleyError;
    }

    public void setVolleyError(VolleyError volleyError) {
        this.volleyError = volleyError;
    }

    public ApiError getError() {
        // Never returns null: with no error stored it builds a new default ApiError on each call.
        // So isNullResponse, not this getter, tells whether an error was stored.
        return error == null ? new ApiError() : error;
    }

    public void setError(ApiError error) {
        this.error = error;
    }

    /**
     * is VolleyError?
     */
    public boolean isVolleyError() {
        return volleyError != null;
    }

    /**
     * only VolleyError is null && apiError is null we call response is null.
     */
    public boolean isNullResponse() {
        return volleyError == null && error == null;
    }

    /**
     * is business error
     */
    public boolean isBusinessError() {
        return !isSuccess() && !isVolleyError() && error != null;
    }
}
