/*
 * String rule with two modes chosen by the enabled flag, read at each validate() call.
 */
package com.garvifen.mobile.validation.rules;

import com.garvifen.mobile.validation.MobileValidator;
import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.Validator;

/**
 *
 * 切换式文本验证
 *
 */
public class ToggleLengthValidator extends Validator<String> {
    /**
     * Defaults to false, so a new instance runs the empty-string check until setEnabled(true) is
     * called.
     */
    private boolean enabled = false;

    public ToggleLengthValidator(ValueProvider<String> valueProvider) {
        super(valueProvider);
    }

    public ToggleLengthValidator(ValueProvider<String> valueProvider, ValidateListener validateListener) {
        super(valueProvider, validateListener);
    }

    public ToggleLengthValidator(ValidateListener validateListener) {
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
        // With enabled true the value must satisfy isFilled; with enabled false it must satisfy
        // isEmptyString. A given value can therefore pass in one mode and fail in the other.
        return isEnabled() ? MobileValidator.isFilled(getValue()) : MobileValidator.isEmptyString(getValue());
    }
}
