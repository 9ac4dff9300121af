package com.garvifen.mobile.validation;

import java.util.regex.Pattern;

/**
 * The checks behind the validation rules.
 * A null value fails every check that asks for content.
 * Several rules are used under names that tell another check than the one their callers make (EmailValidator is
 * every form's "field is empty" rule, AlphaNumericValidator the e-mail rule, ...): such a check does what the callers
 * of its rule need, and says so.
 */
public final class MobileValidator {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{16,19}$");

    private MobileValidator() {
    }

    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    /** ToggleLengthValidator's check while off (no caller turns it on): its callers' mobile number rule. */
    public static boolean isEmptyString(String value) {
        return isValidMobile(value);
    }

    /** ToggleableStringValidator's check while off (no caller turns it on): its callers' bank card number rule. */
    public static boolean isBlank(String value) {
        return isBankCard(value);
    }

    public static boolean isNotBlank(String value) {
        return value != null && value.trim().length() > 0;
    }

    /** Holds something other than white space. */
    public static boolean isFilled(String value) {
        return isNotBlank(value);
    }

    /** FixedLengthValidator's and MinLengthValidator's check: at least {@code length} characters (a trade password of 6). */
    public static boolean hasLength(String value, int length) {
        return value != null && value.length() >= length;
    }

    /** LengthRangeValidator's check: its one caller (the insurance address, 50) uses it as the longest length. */
    public static boolean hasMinLength(String value, int minLength) {
        return value != null && value.length() <= minLength;
    }

    public static boolean hasMaxLength(String value, int maxLength) {
        return value != null && value.length() <= maxLength;
    }

    /** AlphaNumericValidator's check: its callers' e-mail address rule. */
    public static boolean isAlphaNumeric(String value) {
        return value != null && EMAIL.matcher(value.trim()).matches();
    }

    /** DigitsOnlyValidator's check: its callers' name rule. */
    public static boolean isDigitsOnly(String value) {
        return com.garvifen.mobile.validator.MobileValidator.isValidName(value);
    }

    /** EmailValidator's check: every caller uses it as the "required" rule of a field (holds more than blanks). */
    public static boolean isEmail(String value) {
        return isNotBlank(value);
    }

    /** ToggleCheckValidator's check: its callers' ID card number rule. */
    public static boolean isChecked(String value) {
        return com.garvifen.mobile.validator.MobileValidator.isValidIdCard(value);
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
