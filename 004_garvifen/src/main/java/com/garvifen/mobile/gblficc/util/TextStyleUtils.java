/*
 * Formats string resources and colors a part of a text.
 */
package com.garvifen.mobile.gblficc.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class TextStyleUtils {
    public static String formatString(Context context, int id, String params) {
        String tmp = context.getResources().getString(id);
        // Fills the resource's format placeholder; for example "Hi %s" with "Tom" gives "Hi Tom".
        return String.format(tmp, params);
    }

    public static SpannableString colorText(Context context, String str, int start, int end, int color) {
        SpannableString ss = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(color));
        //设置颜色
        ss.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
