/*
 * String rule that checks the current value with MobileValidator.hasLength against a configurable
 * length, read when validate() runs.
 */
package com.garvifen.mobile.validation.rules;

import com.garvifen.mobile.validation.MobileValidator;
import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.Validator;

public class FixedLengthValidator extends Validator<String> {

    /**
     * Defaults to 8, which applies until setFixedLength is called; a later change affects the next
     * validate() call.
     */
    private int fixedLength = 8;

    public FixedLengthValidator(ValueProvider<String> valueProvider) {
        super(valueProvider);
    }

    public FixedLengthValidator(ValueProvider<String> valueProvider, ValidateListener validateListener) {
        super(valueProvider, validateListener);
    }

    public FixedLengthValidator(ValidateListener validateListener) {
        super(validateListener);
    }


    @Override
    public boolean validate() {
        return MobileValidator.hasLength(getValue(), getFixedLength());
    }

    public int getFixedLength() {
        return fixedLength;
    }

    /**
     * Returns this so the length can be set in the same expression that builds the validator.
     */
    public FixedLengthValidator setFixedLength(int fixedLength) {
        this.fixedLength = fixedLength;
        return this;
    }
}
