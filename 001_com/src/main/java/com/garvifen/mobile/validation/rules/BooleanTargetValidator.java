/*
 * Boolean rule whose outcome is built by the provider: validate() skips getValue() and calls
 * createTargetValue() on valueProvider.
 */
package com.garvifen.mobile.validation.rules;

import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.Validator;

/**
 *
 * 基础布尔验证
 *
 */
public class BooleanTargetValidator extends Validator<Boolean> {
    public BooleanTargetValidator(ValueProvider<Boolean> valueProvider) {
        super(valueProvider);
    }

    public BooleanTargetValidator(ValidateListener validateListener) {
        super(validateListener);
    }

    public BooleanTargetValidator(ValueProvider<Boolean> valueProvider, ValidateListener validateListener) {
        super(valueProvider, validateListener);
    }

    @Override
    public boolean validate() {
        // This is called anew on every validate(), and the returned Boolean is unboxed, so the
        // provider must return a non-null value.
        return valueProvider.createTargetValue();
    }
}
