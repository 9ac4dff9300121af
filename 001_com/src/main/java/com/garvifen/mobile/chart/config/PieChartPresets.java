/*
 * Supplies a PieSettings holder whose public fields carry the same defaults as ChartSettings.
 */
package com.garvifen.mobile.chart.config;

import android.graphics.Color;

import com.github.mikephil.charting.utils.ColorTemplate;

public class PieChartPresets {
    /**
     * Returns a fresh instance on every call, so callers never share one settings object.
     */
    public static PieSettings createSettings() {
        return new PieSettings();
    }

    /**
     * Fields are public and unchecked. colors points at the shared ColorTemplate array, so writing
     * into it, rather than replacing it, affects every instance.
     */
    public static class PieSettings {
        public float width = 64;
        public int valueColor = Color.parseColor("#5ecbea");
        public float textSize = 11;
        public String label = "";
        public boolean drawValues = false;
        public float height = 64;
        public boolean animated = true;
        public String placeholder = "--";
        public float rotation = -90f;
        public int color = Color.WHITE;
        public boolean drawHole = false;
        public boolean showLine = true;
        public float sliceSpace = 5;
        public boolean showLabels = true;
        public float valueOffset = 5;
        public boolean usePercent = false;
        public int textColor = Color.WHITE;
        public String valueFormat = "0.00";
        public int[] colors = ColorTemplate.ACCOUNT_TOTAL_INCOME_COLORS;
    }
}
