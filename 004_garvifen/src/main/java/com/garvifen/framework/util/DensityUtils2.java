/*
 * Converts dp to pixels using the display density.
 */
package com.garvifen.framework.util;

import android.content.Context;

/**
 * 单位换算工具类
 */
public class DensityUtils2 {
	public static float dp2px(Context context, float dpVal) {
		// The added 0.5 rounds once the caller casts to int. For example, 3 dp at density 1.5
		// gives 4.5 + 0.5 = 5.0, which casts to 5.
		return dpVal * context.getResources().getDisplayMetrics().density + 0.5f;
	}
}
