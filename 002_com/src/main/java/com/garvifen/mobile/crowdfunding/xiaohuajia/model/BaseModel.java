/*
 * Base for Serializable models that need to turn placeholder text into an empty string. Subclasses
 * call check in their getters, so blank, whitespace-only, "null" or "undefined" values read as "".
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.model;

import android.text.TextUtils;

import java.io.Serializable;

public class BaseModel implements Serializable {
    public static final String EMPTY_STRING = "";
    public static final String NULL_STRING = "null";
    public static final String UNDEFINED = "undefined";

    /**
     * Returns an empty string for blank, "null" or "undefined" values, otherwise the value itself.
     */
    public String check(String str) {
        // Case is ignored, so "NULL" or "Undefined" also become "". A real value such as " a "
        // comes back untrimmed, because trim() is used only for the blank test.
        return TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim()) || NULL_STRING.equalsIgnoreCase(str) || UNDEFINED.equalsIgnoreCase(str) ? EMPTY_STRING : str;
    }

    public CharSequence check(CharSequence charSequence) {
        // Follows the String overload's rule, comparing on toString(). A kept value is returned as
        // the same CharSequence object, so any styling it carries survives.
        return TextUtils.isEmpty(charSequence) || TextUtils.isEmpty(charSequence.toString().trim()) || NULL_STRING.equalsIgnoreCase(charSequence.toString()) || UNDEFINED.equalsIgnoreCase(charSequence.toString()) ? EMPTY_STRING : charSequence;
    }
}
