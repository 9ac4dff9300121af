package com.garvifen.mobile.validation;

/**
 * Supplies the value a {@link Validator} checks; it is read anew on every check.
 */
public interface ValueProvider<T> {
    T createTargetValue();
}
