/*
 * Flags easily guessed strings: isSimplePattern is true when every character is the same, or when
 * the string is all digits stepping by +1 or by -1 at each position. Each check treats null or
 * empty as simple, so isSimplePattern does too.
 */
package com.garvifen.mobile.util;

import android.text.TextUtils;

public class SimplePatternUtils {

    public static boolean isSimplePattern(String pattern) {
        // E.g. "1111" is repeated, "3456" ascending and "9876" descending, while "1357" matches
        // none and gives false.
        return isRepeatedChars(pattern) || isAscendingSequence(pattern) || isDescendingSequence(pattern);
    }

    /**
     * 是否所有字符都相同（空串视为是）。
     */
    public static boolean isRepeatedChars(String str) {
        if (!TextUtils.isEmpty(str)) {
            char first = str.charAt(0);
            for (int i = 0; i < str.length(); i++) {
                if (first != str.charAt(i)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }


    /**
     * 是否为逐位加一的数字串（空串视为是）。
     */
    public static boolean isAscendingSequence(String str) {
        if (!TextUtils.isEmpty(str)) {
            boolean isDigit = true;
            for (int i = 0; i < str.length(); i++) {
                if (!Character.isDigit(str.charAt(i))) {
                    isDigit = false;
                    break;
                }
            }
            if (isDigit) {
                for (int i = 0; i < str.length(); i++) {
                    // Each digit must be one more than the one before it, with no wrap, so "8901"
                    // fails at 9→0; a single digit passes because i=0 is skipped.
                    if (i > 0 && (Integer.parseInt("" + str.charAt(i)) != Integer.parseInt("" + str.charAt(i - 1)) + 1)) {
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        }
        return true;
    }


    /**
     * 是否为逐位减一的数字串（空串视为是）。
     */
    public static boolean isDescendingSequence(String str) {
        if (!TextUtils.isEmpty(str)) {
            boolean isDigit = true;
            for (int i = 0; i < str.length(); i++) {
                if (!Character.isDigit(str.charAt(i))) {
                    isDigit = false;
                    break;
                }
            }
            if (isDigit) {
                for (int i = 0; i < str.length(); i++) {
                    // The same check with -1, so "3210" passes and "1098" fails at 0→9.
                    if (i > 0 && (Integer.parseInt("" + str.charAt(i)) != Integer.parseInt("" + str.charAt(i - 1)) - 1)) {
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        }
        return true;
    }
}
