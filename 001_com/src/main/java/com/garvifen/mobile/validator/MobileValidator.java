package com.garvifen.mobile.validator;

import java.util.regex.Pattern;

/**
 * Checks of what a user types into the forms: mobile numbers, names, ID card numbers, and
 * whether a server message can be shown as it is.
 */
public final class MobileValidator {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /** Chinese characters, optionally joined by the middle dot used in transcribed names. */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([\\u00b7\\u2022][\\u4e00-\\u9fa5]+)*$");
    private static final Pattern CJK = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern ID_CARD_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_CARD_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private MobileValidator() {
    }

    public static boolean isValidMobile(String value) {
        return value != null && MOBILE.matcher(value.trim()).matches();
    }

    public static boolean isMobile(String value) {
        return isValidMobile(value);
    }

    public static boolean isValidName(String value) {
        return value != null && NAME.matcher(value.trim()).matches();
    }

    /**
     * A 15-digit card, or an 18-character card whose last character is the check code of the
     * first 17 digits.
     */
    public static boolean isValidIdCard(String value) {
        if (value == null) {
            return false;
        }
        String card = value.trim();
        if (ID_CARD_15.matcher(card).matches()) {
            return true;
        }
        if (!ID_CARD_18.matcher(card).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(card.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    /** A message meant for the user (it holds Chinese text) rather than a bare error code. */
    public static boolean isReadableMessage(String message) {
        return message != null && CJK.matcher(message).find();
    }
}
