package com.garvifen.mobile.validation;

/**
 * Told the result of one {@link Validator} each time it is checked.
 */
public interface ValidateListener {
    void onSuccess();

    void onFailed();
}
