/*
 * Makes a prompt show only once per install of the prefs file. The first call finds no stored
 * value, writes the marker and returns true. Every later call finds the marker and returns false.
 */
package com.garvifen.phoenix.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.garvifen.common.util.PrefsUtils;

public class OptionalPromptPrefs {
    private static final String FILE_NAME = "optional_prompt";
    /**
     * The key and the stored value are the same string as the file name; only whether the stored
     * value is empty is checked.
     */
    private static final String EXISTS = "optional_prompt";

    public static boolean shouldShowPrompt(Context context) {
        boolean should = false;
        if (TextUtils.isEmpty(PrefsUtils.getString(context, FILE_NAME, EXISTS))) {
            PrefsUtils.putString(context, FILE_NAME, EXISTS, EXISTS);
            should = true;
        }
        return should;
    }
}
