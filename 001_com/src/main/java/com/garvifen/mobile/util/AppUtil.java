package com.garvifen.mobile.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.garvifen.mobile.App;

/**
 * Small helpers the screens share: unit conversion, the soft keyboard, colours and HTML text, and
 * facts about the installed app.
 */
public final class AppUtil {

    private AppUtil() {
    }

    /* ---------- units ---------- */

    public static int dip2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** dp to px with the app's display metrics. */
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                App.getInstance().getResources().getDisplayMetrics());
    }

    public static float dipToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /* ---------- soft keyboard ---------- */

    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(View view) {
        hideSoftKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        hideSoftKeyboard(view);
    }

    /** Focuses {@code view} and opens the keyboard for it. */
    public static void showSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(View view) {
        showSoftKeyboard(view);
    }

    /* ---------- colours and text ---------- */

    /** {@code color} ("#RRGGBB"...), or {@code defaultColor} when it is empty or not a colour. */
    public static int parseColor(String color, String defaultColor) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color.trim());
            } catch (IllegalArgumentException notAColor) {
                // falls back to the default
            }
        }
        return Color.parseColor(defaultColor);
    }

    /** Sets the colour given as text; an empty or invalid colour leaves the view as it is. */
    public static void setTextColor(TextView textView, String color) {
        if (textView == null || TextUtils.isEmpty(color)) {
            return;
        }
        try {
            textView.setTextColor(Color.parseColor(color.trim()));
        } catch (IllegalArgumentException notAColor) {
            // keeps the current colour
        }
    }

    /** The view's text is dimmed while the view is disabled. */
    public static void updateEditTextState(TextView textView) {
        if (textView != null) {
            textView.setAlpha(textView.isEnabled() ? 1f : 0.5f);
        }
    }

    public static void updateEnabledStyle(TextView textView) {
        updateEditTextState(textView);
    }

    /** HTML text (links, colours, line breaks) as styled text; null gives "". */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        String source = html == null ? "" : html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }

    public static Spanned parseHtml(String html) {
        return fromHtml(html);
    }

    public static Spanned formatHtml(String html) {
        return fromHtml(html);
    }

    /** HTML text whose {@code <a>} tags become the links of a link text view. */
    public static Spanned toLinkText(String html) {
        return fromHtml(html);
    }

    public static SpannableString toSpannableString(String html) {
        return new SpannableString(fromHtml(html));
    }

    /* ---------- the installed app ---------- */

    public static String getPackageName() {
        return App.getInstance().getPackageName();
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static long getFirstInstallTime() {
        PackageInfo info = packageInfo();
        return info == null ? 0L : info.firstInstallTime;
    }

    public static long getLastUpdateTime() {
        PackageInfo info = packageInfo();
        return info == null ? 0L : info.lastUpdateTime;
    }

    /** "_" and the version code, so a key kept per app version differs between versions. */
    public static String getKeySuffix() {
        return "_" + getVersionCode();
    }

    /** Whether the app may show a system alert window over other apps (overlay permission from Android 6). */
    public static boolean isPopupAllowed() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(App.getInstance());
    }

    private static PackageInfo packageInfo() {
        try {
            return App.getInstance().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
