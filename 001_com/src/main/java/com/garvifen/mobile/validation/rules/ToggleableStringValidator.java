/*
 * String rule with two opposite modes chosen by the enabled flag, read at each validate() call.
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
public class ToggleableStringValidator extends Validator<String> {
    /**
     * Defaults to false, so a new instance runs the isBlank check until setEnabled(true) switches
     * it.
     */
    private boolean enabled = false;

    public ToggleableStringValidator(ValueProvider<String> valueProvider) {
        super(valueProvider);
    }

    public ToggleableStringValidator(ValueProvider<String> valueProvider, ValidateListener validateListener) {
        super(valueProvider, validateListener);
    }

    public ToggleableStringValidator(ValidateListener validateListener) {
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
        // With enabled true the value must satisfy isNotBlank; with enabled false it must satisfy
        // isBlank. A given value can therefore pass in only one of the two modes.
        return isEnabled() ? MobileValidator.isNotBlank(getValue()) : MobileValidator.isBlank(getValue());
    }
}
