/*
 * Single-string rule: validate() returns MobileValidator.isNotEmpty applied to the current value
 * from getValue().
 */
package com.garvifen.mobile.validation.rules;

import com.garvifen.mobile.validation.MobileValidator;
import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.Validator;

public class RequiredValidator extends Validator<String> {
    public RequiredValidator(ValueProvider<String> valueProvider) {
        super(valueProvider);
    }

    public RequiredValidator(ValidateListener validateListener) {
        super(validateListener);
    }

    public RequiredValidator(ValueProvider<String> valueProvider, ValidateListener validateListener) {
        super(valueProvider, validateListener);
    }

    @Override
    public boolean validate() {
        // No trimming happens first, so whether a value made only of spaces passes is decided by
        // isNotEmpty.
        return MobileValidator.isNotEmpty(getValue());
    }
}
