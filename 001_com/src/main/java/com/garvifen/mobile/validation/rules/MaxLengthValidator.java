/*
 * String rule that checks the current value with MobileValidator.hasMaxLength against a
 * configurable upper bound.
 */
package com.garvifen.mobile.validation.rules;

import com.garvifen.mobile.validation.MobileValidator;
import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.Validator;

public class MaxLengthValidator extends Validator<String> {

    /**
     * Defaults to 20 until setMaxLength is called; the current value is read at every validate()
     * call.
     */
    private int maxLength = 20;

    public MaxLengthValidator(ValueProvider<String> valueProvider) {
        super(valueProvider);
    }

    public MaxLengthValidator(ValueProvider<String> valueProvider, ValidateListener validateListener) {
        super(valueProvider, validateListener);
    }

    public MaxLengthValidator(ValidateListener validateListener) {
        super(validateListener);
    }

    @Override
    public boolean validate() {
        return MobileValidator.hasMaxLength(getValue(), getMaxLength());
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Returns this so the bound can be chained onto construction.
     */
    public MaxLengthValidator setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }
}
