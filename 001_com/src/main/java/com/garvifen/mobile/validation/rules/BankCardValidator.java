/*
 * Single-string rule: validate() passes the current value from getValue() to
 * MobileValidator.isBankCard and returns that answer.
 */
package com.garvifen.mobile.validation.rules;

import com.garvifen.mobile.validation.MobileValidator;
import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.Validator;

public class BankCardValidator extends Validator<String> {
    public BankCardValidator(ValueProvider<String> valueProvider) {
        super(valueProvider);
    }

    public BankCardValidator(ValidateListener validateListener) {
        super(validateListener);
    }

    public BankCardValidator(ValueProvider<String> valueProvider, ValidateListener validateListener) {
        super(valueProvider, validateListener);
    }

    @Override
    public boolean validate() {
        // Nothing is stripped or normalised first, so spaces or separators reach isBankCard
        // exactly as provided.
        return MobileValidator.isBankCard(getValue());
    }
}
