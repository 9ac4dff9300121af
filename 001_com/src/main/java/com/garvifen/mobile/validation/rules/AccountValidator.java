/*
 * Rule over a StringPair: validate() takes the pair from getValue() and returns whatever
 * valuesMatch() reports for it.
 */
package com.garvifen.mobile.validation.rules;

import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.Validator;
import com.garvifen.mobile.manager.model.StringPair;

public class AccountValidator extends Validator<StringPair> {
    public AccountValidator(ValueProvider<StringPair> valueProvider) {
        super(valueProvider);
    }

    public AccountValidator(ValidateListener validateListener) {
        super(validateListener);
    }

    public AccountValidator(ValueProvider<StringPair> valueProvider, ValidateListener validateListener) {
        super(valueProvider, validateListener);
    }

    @Override
    public boolean validate() {
        // No null check runs here, so a provider that gives no pair cannot be validated; the
        // constructors differ only in which arguments they pass to the base class.
        return getValue().valuesMatch();
    }
}
