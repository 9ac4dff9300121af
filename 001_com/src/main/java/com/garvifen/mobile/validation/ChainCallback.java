package com.garvifen.mobile.validation;

/**
 * Told the result of a whole {@link ValidateManager} run.
 */
public interface ChainCallback {
    void onSuccess();

    void onFailed();
}
