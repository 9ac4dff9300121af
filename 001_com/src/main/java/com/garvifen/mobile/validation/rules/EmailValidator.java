/*
 * Single-string rule: validate() returns MobileValidator.isEmail applied to the current value from
 * getValue().
 */
package com.garvifen.mobile.validation.rules;

import com.garvifen.mobile.validation.MobileValidator;
import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.Validator;

public class EmailValidator extends Validator<String> {
    public EmailValidator(ValueProvider<String> valueProvider) {
        super(valueProvider);
    }

    public EmailValidator(ValidateListener validateListener) {
        super(validateListener);
    }

    public EmailValidator(ValueProvider<String> valueProvider, ValidateListener validateListener) {
        super(valueProvider, validateListener);
    }

    @Override
    public boolean validate() {
        // The value is passed on untouched, so surrounding spaces are part of what isEmail checks.
        return MobileValidator.isEmail(getValue());
    }
}
