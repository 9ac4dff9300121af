package com.garvifen.mobile.validation;

/**
 * Like {@link ValidateListener}, but both callbacks do nothing unless overridden, so a rule's
 * listener can react to failure only.
 */
public class ValidationListener {
    public void onSuccess() {
    }

    public void onFailed() {
    }
}
