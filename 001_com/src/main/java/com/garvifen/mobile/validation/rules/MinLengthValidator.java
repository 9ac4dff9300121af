/*
 * String rule built around a configurable minLength, which it passes together with the current
 * value to MobileValidator.hasLength.
 */
package com.garvifen.mobile.validation.rules;

import com.garvifen.mobile.validation.MobileValidator;
import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.Validator;

public class MinLengthValidator extends Validator<String> {

    /**
     * Defaults to 6 until setMinLength is called.
     */
    private int minLength = 6;

    public MinLengthValidator(ValueProvider valueProvider) {
        super(valueProvider);
    }

    public MinLengthValidator(ValueProvider valueProvider, ValidateListener validateListener) {
        super(valueProvider, validateListener);
    }

    public MinLengthValidator(ValidateListener validateListener) {
        super(validateListener);
    }

    @Override
    public boolean validate() {
        // This is the same hasLength call that FixedLengthValidator makes, here with minLength as
        // the length argument.
        return MobileValidator.hasLength(getValue(), getMinLength());
    }

    public int getMinLength() {
        return minLength;
    }

    public MinLengthValidator setMinLength(int minLength) {
        this.minLength = minLength;
        return this;
    }
}
