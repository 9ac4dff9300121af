/*
 * Turns numbers into display strings: a grouped-thousands pattern, amounts shortened to units of
 * ten thousand or a hundred million, and fixed-scale decimals rounded half up, plus a blank-text
 * check. Every fixed-scale helper funnels into formatFloatScaled or formatDoubleScaled.
 */
package com.garvifen.mobile.util.common;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class FormatUtils {

    /**
     * Grouped thousands with at most two decimals (12800 gives "12,800"), for the mall's points.
     */
    public static DecimalFormat getNumberFormat() {
        return new DecimalFormat("#,##0.##");
    }

    /** A day as year-month-day (DateUtils.formatDate). */
    public static String formatDate(java.util.Date date) {
        return com.garvifen.mobile.util.DateUtils.formatDate(date.getTime());
    }

    public static boolean isEmpty(CharSequence str) {
        // Null and whitespace-only text both count as empty, so "  " gives true.
        return str == null || str.toString().trim().equals("");
    }

    /**
     * Above 99999999 in magnitude the amount is divided by 100000000, and above 9999 by 10000,
     * then rounded half up to two places with no unit. For example, 123456 gives "12.35" and 5000
     * gives "5000".
     */
    public static String formatAmount(double amount) {
        BigDecimal bigDecimal = new BigDecimal(amount);
        DecimalFormat df = new DecimalFormat("#.##");
        if (Math.abs(amount) > 99999999) {
            return df.format(bigDecimal.divide(new BigDecimal(100000000), 2, BigDecimal.ROUND_HALF_UP));
        } else if (Math.abs(amount) > 9999) {
            return df.format(bigDecimal.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP));
        } else {
            return df.format(amount);
        }
    }

    /**
     * Same scaling as formatAmount, plus the unit character. "#.##" drops trailing zeros, so
     * 250000000 gives "2.5亿".
     */
    public static String formatAmountWithUnit(double amount) {
        BigDecimal bigDecimal = new BigDecimal(amount);
        DecimalFormat df = new DecimalFormat("#.##");
        if (Math.abs(amount) > 99999999) {
            return df.format(bigDecimal.divide(new BigDecimal(100000000), 2, BigDecimal.ROUND_HALF_UP)) + "亿";
        } else if (Math.abs(amount) > 9999) {
            return df.format(bigDecimal.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP)) + "万";
        } else {
            return df.format(amount);
        }
    }

    /** Decimal with 2 digits */
    public static String formatFloat(float i) {
        return formatFloatTwoDecimals(i);
    }

    public static String formatFloatScaled(float input, int scale) {
        String res = "0.";
        try {
            // Scaling String.valueOf(input) rounds the float's printed decimal rather than its
            // exact binary value; 1.5f at scale 2 gives "1.50".
            res = (new BigDecimal(String.valueOf(input)).setScale(scale, BigDecimal.ROUND_HALF_UP)).toString();
        } catch (Exception e) {

            // Reached when the text is "NaN" or "Infinity", which BigDecimal rejects. The result
            // is "0." plus scale zeros, for example "0.00" for scale 2.
            for (int i = 0; i < scale; ++i) {
                res += "0";
            }

        }
        return res;
    }

    /**
     * Same steps as formatFloatScaled, for doubles.
     */
    public static String formatDoubleScaled(double input, int scale) {
        String res = "0.";
        try {
            res = (new BigDecimal(String.valueOf(input)).setScale(scale, BigDecimal.ROUND_HALF_UP)).toString();
        } catch (Exception e) {

            for (int i = 0; i < scale; ++i) {
                res += "0";
            }

        }
        return res;
    }

    public static String formatFloatOneDecimal(float i) {
        return formatFloatScaled(i, 1);
    }

    public static String formatDoubleOneDecimal(double i) {
        return formatDoubleScaled(i, 1);
    }

    public static String formatFloatTwoDecimals(float i) {
        return formatFloatScaled(i, 2);
    }

    public static String formatDoubleTwoDecimals(double i) {
        return formatDoubleScaled(i, 2);
    }

    public static String formatFloatThreeDecimals(float i) {
        return formatFloatScaled(i, 3);
    }

    public static String formatDoubleThreeDecimals(double i) {
        return formatDoubleScaled(i, 3);
    }

    public static String formatFloatFourDecimals(float i) {
        return formatFloatScaled(i, 4);
    }

    public static String formatDoubleFourDecimals(double i) {
        return formatDoubleScaled(i, 4);
    }
}
