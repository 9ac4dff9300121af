/*
 * Converts dp to pixels by display density and adds 0.5 so that truncating the result rounds it;
 * e.g. 10 dp at density 1.5 gives 15.5.
 */
package com.garvifen.common.util;

import android.content.Context;

public class DensityUtils {

  public static float dpToPx(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return dpValue * scale + 0.5f; 
  }
}
