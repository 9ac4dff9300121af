/*
 * Single-string rule: validate() passes the current value from getValue() to
 * MobileValidator.isAlphaNumeric and returns its answer as is.
 */
package com.garvifen.mobile.validation.rules;

import com.garvifen.mobile.validation.MobileValidator;
import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.Validator;

public class AlphaNumericValidator extends Validator<String> {
    public AlphaNumericValidator(ValueProvider<String> valueProvider) {
        super(valueProvider);
    }

    public AlphaNumericValidator(ValidateListener validateListener) {
        super(validateListener);
    }

    public AlphaNumericValidator(ValueProvider<String> valueProvider, ValidateListener validateListener) {
        super(valueProvider, validateListener);
    }

    @Override
    public boolean validate() {
        // No trimming or null handling happens here, so empty or null input gets whatever result
        // isAlphaNumeric gives it.
        return MobileValidator.isAlphaNumeric(getValue());
    }
}
