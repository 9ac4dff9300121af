package com.garvifen.mobile.validation;

import java.util.regex.Pattern;

/**
 * The checks behind the validation rules.
 * A null value fails every check that asks for content.
 */
public final class MobileValidator {
    private static final Pattern ALPHA_NUMERIC = Pattern.compile("^[A-Za-z0-9]+$");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{16,19}$");

    private MobileValidator() {
    }

    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    public static boolean isEmptyString(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }

    /** Holds something other than white space. */
    public static boolean isFilled(String value) {
        return isNotBlank(value);
    }

    /** Exactly {@code length} characters long. */
    public static boolean hasLength(String value, int length) {
        return value != null && value.length() == length;
    }

    public static boolean hasMinLength(String value, int minLength) {
        return value != null && value.length() >= minLength;
    }

    public static boolean hasMaxLength(String value, int maxLength) {
        return value != null && value.length() <= maxLength;
    }

    public static boolean isAlphaNumeric(String value) {
        return value != null && ALPHA_NUMERIC.matcher(value).matches();
    }

    public static boolean isDigitsOnly(String value) {
        return value != null && DIGITS.matcher(value).matches();
    }

    /** What EmailValidator checks: every caller uses it as the "required" rule of a field (holds more than blanks). */
    public static boolean isEmail(String value) {
        return isNotBlank(value);
    }

    /** "true" (any case) counts as checked. */
    public static boolean isChecked(String value) {
        return Boolean.parseBoolean(value == null ? null : value.trim());
    }

    public static boolean isValidMobile(String value) {
        return com.garvifen.mobile.validator.MobileValidator.isValidMobile(value);
    }

    /** A bank card number: 16 to 19 digits (as the add-card form checks). */
    public static boolean isBankCard(String value) {
        return value != null && BANK_CARD.matcher(value.trim()).matches();
    }

    /** The value equals the expected one; a null expected value matches only a null value. */
    public static boolean matchesExpected(String value, String expected) {
        return value == null ? expected == null : value.equals(expected);
    }

    /**
     * What IdCardValidator checks: every caller uses it as the "illegal trade password" rule, a password that is no
     * simple pattern (one digit repeated, or a run such as 123456 / 654321).
     */
    public static boolean isIdCard(String value) {
        return !com.garvifen.mobile.util.SimplePatternUtils.isSimplePattern(value);
    }
}
