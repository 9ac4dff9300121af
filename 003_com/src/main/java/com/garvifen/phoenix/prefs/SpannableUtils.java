package com.garvifen.phoenix.prefs;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

/**
 * Text with one part coloured (the account screens' prompts with a highlighted link text).
 */
public class SpannableUtils {

    /**
     * text with [start, end) in the colour resource colorRes; a start outside the text leaves it plain.
     */
    public static CharSequence getColorText(Context context, String text, int start, int end, int colorRes) {
        SpannableString spannable = new SpannableString(text);
        if (start >= 0 && end <= text.length()) {
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
