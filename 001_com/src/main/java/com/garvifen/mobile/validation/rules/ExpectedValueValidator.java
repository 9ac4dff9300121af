/*
 * String rule that compares the current value with a configurable expected string through
 * MobileValidator.matchesExpected, reading both values at the moment validate() runs.
 */
package com.garvifen.mobile.validation.rules;

import com.garvifen.mobile.validation.MobileValidator;
import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.Validator;

public class ExpectedValueValidator extends Validator<String> {
    /**
     * Stays null until setExpected is called, and validate() passes it on as is.
     */
    private String expected = null;

    public ExpectedValueValidator(ValueProvider<String> valueProvider) {
        super(valueProvider);
    }

    public ExpectedValueValidator(ValidateListener validateListener) {
        super(validateListener);
    }

    public ExpectedValueValidator(ValueProvider<String> valueProvider, ValidateListener validateListener) {
        super(valueProvider, validateListener);
    }

    @Override
    public boolean validate() {
        return MobileValidator.matchesExpected(getValue(), getExpected());
    }

    public String getExpected() {
        return expected;
    }

    /**
     * Returns this so it can be chained onto construction, as in new
     * ExpectedValueValidator(provider).setExpected(text).
     */
    public ExpectedValueValidator setExpected(String expected) {
        this.expected = expected;
        return this;
    }
}
