/*
 * String rule that checks the current value with MobileValidator.hasMinLength against the single
 * bound held in minLength.
 */
package com.garvifen.mobile.validation.rules;

import com.garvifen.mobile.validation.MobileValidator;
import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.Validator;

public class LengthRangeValidator extends Validator<String> {

    /**
     * Defaults to 20 until setMinLength is called; validate() reads it through getMinLength at
     * each call.
     */
    private int minLength = 20;

    public LengthRangeValidator(ValueProvider<String> valueProvider) {
        super(valueProvider);
    }

    public LengthRangeValidator(ValueProvider<String> valueProvider, ValidateListener validateListener) {
        super(valueProvider, validateListener);
    }

    public LengthRangeValidator(ValidateListener validateListener) {
        super(validateListener);
    }

    @Override
    public boolean validate() {
        return MobileValidator.hasMinLength(getValue(), getMinLength());
    }

    public int getMinLength() {
        return minLength;
    }

    /**
     * Returns this so the bound can be chained onto construction.
     */
    public LengthRangeValidator setMinLength(int minLength) {
        this.minLength = minLength;
        return this;
    }
}
