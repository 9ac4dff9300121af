package com.garvifen.mobile.validation;

import java.util.ArrayList;
import java.util.List;

/**
 * One validation rule. A subclass decides in {@link #validate()} whether the provided value is
 * valid; {@link #check()} runs the rule together with its pre-validator and added validators and
 * tells the listeners the outcome.
 */
public abstract class Validator<T> {
    protected ValueProvider<T> valueProvider;
    private ValidateListener validateListener;
    private ValidationListener listener;
    private Validator<?> preValidator;
    private final List<Validator<?>> validators = new ArrayList<>();

    public Validator(ValueProvider<T> valueProvider) {
        this.valueProvider = valueProvider;
    }

    public Validator(ValidateListener validateListener) {
        this.validateListener = validateListener;
    }

    public Validator(ValueProvider<T> valueProvider, ValidateListener validateListener) {
        this.valueProvider = valueProvider;
        this.validateListener = validateListener;
    }

    /**
     * @return whether the current value satisfies this rule alone.
     */
    public abstract boolean validate();

    public T getValue() {
        return valueProvider == null ? null : valueProvider.createTargetValue();
    }

    public void setValidateListener(ValidateListener validateListener) {
        this.validateListener = validateListener;
    }

    public void setListener(ValidationListener listener) {
        this.listener = listener;
    }

    public void setValidationListener(ValidationListener listener) {
        setListener(listener);
    }

    /**
     * The pre-validator is checked first; when it fails, this rule is not checked.
     */
    public void setPreValidator(Validator<?> preValidator) {
        this.preValidator = preValidator;
    }

    public void addPreValidator(Validator<?> preValidator) {
        setPreValidator(preValidator);
    }

    public void setNext(Validator<?> preValidator) {
        setPreValidator(preValidator);
    }

    public void setNextValidator(Validator<?> preValidator) {
        setPreValidator(preValidator);
    }

    /**
     * Added validators are checked, in order, before this rule; the first that fails stops it.
     */
    public void addValidator(Validator<?> validator) {
        validators.add(validator);
    }

    /**
     * An exempt rule passes without being checked.
     */
    public boolean isExempt() {
        return false;
    }

    /**
     * Runs the pre-validator, the added validators and this rule, and tells this rule's listeners
     * its outcome (a failing pre-validator or added validator tells its own listeners instead).
     *
     * @return whether everything passed.
     */
    public boolean check() {
        if (isExempt()) {
            notifyResult(true);
            return true;
        }
        if (preValidator != null && !preValidator.check()) {
            return false;
        }
        for (Validator<?> validator : validators) {
            if (!validator.check()) {
                return false;
            }
        }
        boolean valid = validate();
        notifyResult(valid);
        return valid;
    }

    private void notifyResult(boolean valid) {
        if (validateListener != null) {
            if (valid) {
                validateListener.onSuccess();
            } else {
                validateListener.onFailed();
            }
        }
        if (listener != null) {
            if (valid) {
                listener.onSuccess();
            } else {
                listener.onFailed();
            }
        }
    }
}
