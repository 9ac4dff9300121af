/*
 * Single-string rule: validate() returns MobileValidator.isIdCard applied to the current value
 * from getValue().
 */
package com.garvifen.mobile.validation.rules;

import com.garvifen.mobile.validation.MobileValidator;
import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.Validator;

public class IdCardValidator extends Validator<String> {
    public IdCardValidator(ValueProvider<String> valueProvider) {
        super(valueProvider);
    }

    public IdCardValidator(ValidateListener validateListener) {
        super(validateListener);
    }

    public IdCardValidator(ValueProvider<String> valueProvider, ValidateListener validateListener) {
        super(valueProvider, validateListener);
    }

    @Override
    public boolean validate() {
        // The value is handed over untouched, so any case or spacing rules belong to isIdCard.
        return MobileValidator.isIdCard(getValue());
    }
}
