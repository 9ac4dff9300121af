package com.garvifen.mobile.validation;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks a list of {@link Validator}s in the order they were added and tells the
 * {@link ChainCallback} whether all of them passed.
 */
public class ValidateManager {
    private static ValidateManager instance;

    private final List<Validator<?>> validators = new ArrayList<>();
    private ChainCallback callback;

    public static ValidateManager create() {
        return new ValidateManager();
    }

    public static ValidateManager newInstance() {
        return new ValidateManager();
    }

    /**
     * The shared manager: rules added to it stay registered for every later caller.
     */
    public static synchronized ValidateManager getInstance() {
        if (instance == null) {
            instance = new ValidateManager();
        }
        return instance;
    }

    public ValidateManager add(Validator<?> validator) {
        if (validator != null && !validators.contains(validator)) {
            validators.add(validator);
        }
        return this;
    }

    public ValidateManager addValidator(Validator<?> validator) {
        return add(validator);
    }

    public ValidateManager addRule(Validator<?> validator) {
        return add(validator);
    }

    public ValidateManager remove(Validator<?> validator) {
        validators.remove(validator);
        return this;
    }

    public void setCallback(ChainCallback callback) {
        this.callback = callback;
    }

    public void setChainCallback(ChainCallback callback) {
        setCallback(callback);
    }

    /**
     * Sets the callback that later runs of {@link #validate(boolean)} report to.
     */
    public void validate(ChainCallback callback) {
        setCallback(callback);
    }

    /**
     * Checks every validator, stopping at the first failure.
     */
    public boolean validate() {
        return validate(true);
    }

    public boolean validateAll() {
        return validate(false);
    }

    /**
     * @param stopAtFirstFailure when false, every validator is checked (and shows its own
     *                           message) even after one has failed.
     * @return whether all validators passed; the callback is told the same.
     */
    public boolean validate(boolean stopAtFirstFailure) {
        boolean valid = true;
        for (Validator<?> validator : new ArrayList<>(validators)) {
            if (!validator.check()) {
                valid = false;
                if (stopAtFirstFailure) {
                    break;
                }
            }
        }
        if (callback != null) {
            if (valid) {
                callback.onSuccess();
            } else {
                callback.onFailed();
            }
        }
        return valid;
    }
}
