package com.garvifen.mobile.validation.rules;

import com.garvifen.mobile.validation.MobileValidator;
import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.Validator;

public class PhoneValidator extends Validator<String> {
    public PhoneValidator(ValueProvider<String> valueProvider) {
        super(valueProvider);
    }

    public PhoneValidator(ValidateListener validateListener) {
        super(validateListener);
    }

    public PhoneValidator(ValueProvider<String> valueProvider, ValidateListener validateListener) {
        super(valueProvider, validateListener);
    }

    @Override
    public boolean validate() {
        // The whole rule is isValidMobile on the current value; no blank or length check runs before it.
        return MobileValidator.isValidMobile(getValue());
    }
}
