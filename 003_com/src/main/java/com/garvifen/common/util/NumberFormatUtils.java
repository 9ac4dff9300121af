/*
 * Formats numbers as strings. Large values are scaled down by 100,000,000 or 10,000, with optional
 * 亿/万 suffixes, and printed with at most two decimals. The formatDecimals family rounds half up to
 * a fixed number of places, and isEmpty checks text for blankness.
 */
package com.garvifen.common.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * <pre>
 * 数据格式化类
 * </pre>
 */
public class NumberFormatUtils {
	/**
	 * 大数字格式化
	 */
	public static String formatLargeNumber(double value) {
		String formatedValue = "";

		// new BigDecimal(double) keeps the exact binary value of the double.
		BigDecimal bigDecimal = new BigDecimal(value);

		DecimalFormat format = new DecimalFormat("#.##");

		// Thresholds go by magnitude, so negatives scale too: above 99,999,999 divide by
		// 100,000,000, above 9,999 divide by 10,000; e.g. 123,456 gives 12.3456, rounded to
		// "12.35".
		if (Math.abs(value) > 99999999) {
			// Rounding mode 4 is BigDecimal.ROUND_HALF_UP, and the "#.##" pattern drops trailing
			// zeros, so 200,000 gives "20".
			formatedValue = format.format(bigDecimal.divide(new BigDecimal(100000000), 2, 4));
		} else if (Math.abs(value) > 9999) {
			formatedValue = format.format(bigDecimal.divide(new BigDecimal(10000), 2, 4));

		} else {
			formatedValue = format.format(value);
		}
		return formatedValue;
	}

	/**
	 * 默认2位小数点
	 */
	public static String formatDefault(float value) {
		return formatTwoDecimals(value);
	}
	
	public static String formatDecimals(float value, int decimal) {
		String formatedValue = "";
		try {
			// Going through String.valueOf uses the float's shortest decimal form, so 2.675f
			// rounds from "2.675" to "2.68" instead of from its binary value.
			BigDecimal bi = new BigDecimal(String.valueOf(value));
			formatedValue = bi.setScale(decimal, BigDecimal.ROUND_HALF_UP).toString();
		} catch (Exception e) {
			// NaN or infinity make the BigDecimal constructor throw; the fallback is "0." plus one
			// zero per decimal, e.g. "0.00" for 2.
			formatedValue = "0.";
			for (int i = 0; i < decimal; i++) {
				formatedValue = formatedValue + "0";
			}
		}
		return formatedValue;
	}
	/**
	 * 判断一个CharSequence是否为空白的。
	 * 
	 * @param str
	 *            CharSequence对象
	 * @return 如果str为null, 或者为空白字符串（无字符或者全是空格符）, 则返回<code>true<code>。
	 */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.toString().trim().equals("");
	}
	
	/**
	 * 添加单位"亿","万"
	 */
	public static String formatWithUnits(double value) {
		String formatedValue = "";

		BigDecimal bigDecimal = new BigDecimal(value);

		DecimalFormat format = new DecimalFormat("#.##");

		if (Math.abs(value) > 99999999) {
			// Same scaling as formatLargeNumber with a unit appended; e.g. 150,000,000 gives
			// "1.5亿".
			formatedValue = format.format(bigDecimal.divide(new BigDecimal(100000000), 2, 4)) + "亿";
		} else if (Math.abs(value) > 9999) {
			formatedValue = format.format(bigDecimal.divide(new BigDecimal(10000), 2, 4)) + "万";
		} else {
			formatedValue = format.format(value);
		}
		return formatedValue;
	}
	
	public static String formatOneDecimal(float value) {
		return formatDecimals(value, 1);
	}
	
	/**
	 * 格式化2位小数点
	 */
	public static String formatTwoDecimals(float value) {
		return formatDecimals(value, 2);
	}
	
	public static String formatThreeDecimals(float value) {
		return formatDecimals(value, 3);
	}
}
