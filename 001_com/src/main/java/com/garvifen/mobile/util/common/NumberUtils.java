/*
 * Numeric helpers: comparisons that go through BigDecimal, string parsers that return 0 instead of
 * throwing, and two scale factors taken from the activity's default display metrics.
 */
package com.garvifen.mobile.util.common;

import android.app.Activity;
import android.util.DisplayMetrics;

import java.math.BigDecimal;

public class NumberUtils {
    //判断是否大于等于某一个数
    public static boolean isGreaterOrEqual(double inputValue, double targetValue) {
        // new BigDecimal(double) keeps the exact binary value, so comparing 0.1 + 0.2 with 0.3
        // gives true. NaN or infinity throws NumberFormatException.
        BigDecimal b1 = new BigDecimal(inputValue);
        BigDecimal b2 = new BigDecimal(targetValue);
        return b1.compareTo(b2) >= 0;
    }

    public static boolean isGreaterOrEqualFloat(float inputValue, float targetValue) {
        BigDecimal b1 = new BigDecimal(inputValue);
        BigDecimal b2 = new BigDecimal(targetValue);
        return b1.compareTo(b2) >= 0;
    }

    /**
     * Returns -1, 0 or 1, as BigDecimal.compareTo does.
     */
    public static int compareDouble(double inputValue, double targetValue) {
        BigDecimal b1 = new BigDecimal(inputValue);
        BigDecimal b2 = new BigDecimal(targetValue);
        return b1.compareTo(b2);
    }

    public static int compareFloat(float inputValue, float targetValue) {
        BigDecimal b1 = new BigDecimal(inputValue);
        BigDecimal b2 = new BigDecimal(targetValue);
        return b1.compareTo(b2);
    }

    public static int parseInt(String s) {
        // Null, blank, out-of-range or decimal text such as "3.5" all yield 0, the same result as
        // a real "0".
        int res = 0;
        try {
            res = Integer.valueOf(s);
        } catch (Exception e) {
        }
        return res;
    }

    public static float parseFloat(String s) {
        float res = 0;
        try {
            res = Float.valueOf(s);
        } catch (Exception e) {
        }
        return res;
    }

    public static double parseDouble(String s) {
        double res = 0;
        try {
            res = Double.valueOf(s);
        } catch (Exception e) {
        }
        return res;
    }

    public static long parseLong(String s) {
        long res = 0L;
        try {
            res = Long.valueOf(s);
        } catch (Exception e) {
        }
        return res;
    }

    public static float getScreenScale(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Takes the ratios to a 480x800 reference and keeps the smaller one: 1080x1920 gives
        // min(2.25, 2.4) = 2.25.
        float scaleW = metric.widthPixels / 480.0f;
        float scaleH = metric.heightPixels / 800.0f;
        return Math.min(scaleW, scaleH);
    }

    public static float getDensityFactor(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        // This is the square of density over 1.5 squared: density 3.0 gives 9 / 2.25 = 4.0, and
        // density 1.5 gives 1.0.
        return (metric.density * metric.density / (1.5f * 1.5f));
    }

}
