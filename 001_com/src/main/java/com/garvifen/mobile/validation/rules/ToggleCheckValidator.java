/*
 * String rule whose validate() returns MobileValidator.isChecked for the current value; it also
 * carries an enabled flag with a getter and setter.
 */
package com.garvifen.mobile.validation.rules;

import com.garvifen.mobile.validation.MobileValidator;
import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.Validator;

/**
 *
 * toggle 文本验证
 *
 */
public class ToggleCheckValidator extends Validator<String> {
    /**
     * Starts false and changes only through setEnabled.
     */
    private boolean enabled = false;

    public ToggleCheckValidator(ValueProvider<String> valueProvider) {
        super(valueProvider);
    }

    public ToggleCheckValidator(ValueProvider<String> valueProvider, ValidateListener validateListener) {
        super(valueProvider, validateListener);
    }

    public ToggleCheckValidator(ValidateListener validateListener) {
        super(validateListener);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean validate() {
        // The value from getValue() is passed on as is, with no conversion to a boolean here.
        return MobileValidator.isChecked(getValue());
    }
}
