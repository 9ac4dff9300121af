/*
 * Parses strings into int, float, double or long, returning 0 whenever parsing throws, including
 * on null or malformed input. A real 0 and a failure therefore look the same.
 */
package com.garvifen.common.util;

public class NumberParser {

	public static int parseInt(String number){
		int value=0;
		try {
			value = Integer.valueOf(number);
		} catch (Exception e) {
		}
		
		return value;
	}
	
	public static float parseFloat(String number){
		float value=0;
		try {
			value = Float.valueOf(number);
		} catch (Exception e) {
		}
		return value;
	}
	
	public static double parseDouble(String number){
		double value=0;
		try {
			value = Double.valueOf(number);
		} catch (Exception e) {
		}
		return value;
	}
	
	public static long parseLong(String number){
		long value=0;
		try {
			value=Long.valueOf(number);
		} catch (Exception e) {
		}
		return value;
	}
}
