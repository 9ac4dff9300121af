/*
 * Single-string rule: validate() passes the current value from getValue() to
 * MobileValidator.isDigitsOnly and returns the result.
 */
package com.garvifen.mobile.validation.rules;

import com.garvifen.mobile.validation.MobileValidator;
import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.Validator;

public class DigitsOnlyValidator extends Validator<String> {
    public DigitsOnlyValidator(ValueProvider<String> valueProvider) {
        super(valueProvider);
    }

    public DigitsOnlyValidator(ValidateListener validateListener) {
        super(validateListener);
    }

    public DigitsOnlyValidator(ValueProvider<String> valueProvider, ValidateListener validateListener) {
        super(valueProvider, validateListener);
    }

    @Override
    public boolean validate() {
        // No trimming or length step runs first, so the whole value is judged by isDigitsOnly as
        // provided.
        return MobileValidator.isDigitsOnly(getValue());
    }
}
