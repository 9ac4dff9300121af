/*
 * Helpers for data-bound views: an "image" binding adapter passes an ImageView and a URL to the
 * image loader, and two converters turn hex colour strings into colour ints, falling back instead
 * of throwing on blank or unparseable input.
 */
package com.garvifen.mobile.home.utils;

import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.garvifen.mobile.util.ImageLoadManager;

public class ViewModelUtil {

    public static final String HEX_COLOR_PREFIX = "#";
    /**
     * Opaque black in #AARRGGBB form, and the last fallback of both converters.
     */
    public static final String TEXT_COLOR_BLANK = "#FF000000";

    public static final String TEXT_COLOR_DEFAULT = TEXT_COLOR_BLANK;
    public static final String TEXT_COLOR_WHITE = "#FFFFFFFF";

    public ViewModelUtil() {
    }

    /**
     * http://developer.android.com/intl/zh-cn/reference/android/databinding/BindingAdapter.html
     *
     * @param imageView
     * @param url
     */
    @BindingAdapter({"image"})
    public static void imageLoader(ImageView imageView, String url) {
        ImageLoadManager.displayWithPlainOptions(url, imageView);
    }

    /**
     * Adds a missing '#' before parsing, so "FF3300" becomes "#FF3300"; null, blank or unparseable
     * input returns opaque black, and a parse failure also prints its stack trace.
     */
    public static int convertHexStringToColor(String hex) {
        try {
            if (!TextUtils.isEmpty(hex) && !TextUtils.isEmpty(hex.trim())) {
                if (hex.startsWith(HEX_COLOR_PREFIX)) {
                    return Color.parseColor(hex);
                } else {
                    return Color.parseColor(HEX_COLOR_PREFIX + hex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Color.parseColor(TEXT_COLOR_DEFAULT);
    }


    /**
     * Parses the same way, but on failure tries defaultHex first; defaultHex is used as given, so
     * it needs its own '#', and if it also fails the result is opaque black.
     */
    public static int convertHexStringToColorWithDefault(String hex, String defaultHex) {
        try {
            if (!TextUtils.isEmpty(hex) && !TextUtils.isEmpty(hex.trim())) {
                if (hex.startsWith(HEX_COLOR_PREFIX)) {
                    return Color.parseColor(hex);
                } else {
                    return Color.parseColor(HEX_COLOR_PREFIX + hex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return Color.parseColor(defaultHex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Color.parseColor(TEXT_COLOR_DEFAULT);
    }

}
