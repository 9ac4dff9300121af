package com.garvifen.base.request;

/**
 * A response model that tells by its "success" flag whether the server reported an error; the
 * subclasses hold the error in the form the server sends it (object, array or string).
 */
public abstract class ErrorDetectableModel extends ErrorModel {

    protected boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
