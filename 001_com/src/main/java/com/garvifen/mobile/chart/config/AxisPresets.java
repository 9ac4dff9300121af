/*
 * Builds AxisSettings objects, plain holders of public axis-drawing fields, through two static
 * factories that fill nearly identical values. createDefaultAxis adds a fixed -100 to 100 range
 * with nine forced labels and draws labels inside. createBarAxis leaves the range and forced count
 * at zero and draws labels outside with thinner grid lines. Each call returns a new AxisSettings
 * with its own formatter instance, so a caller can change one result without touching another.
 */
package com.garvifen.mobile.chart.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public class AxisPresets {

    /**
     * Sets every field of AxisSettings except drawZeroLine, drawLabels and typeface, which keep
     * false, false and null.
     */
    public static AxisSettings createDefaultAxis(Context context) {
        AxisSettings settings = new AxisSettings();

        settings.color = Color.WHITE;
        settings.labelRotation = -30f;

        settings.offsetLeft = 10;
        settings.offsetTop = 10;
        settings.offsetBottom = 10;

        settings.drawGridLines = false;
        settings.drawAxisLine = false;
        settings.label = "";
        settings.drawTopLine = false;
        settings.drawLimitLines = false;

        settings.inverted = false;
        settings.enabled = false;
        settings.centerLabels = false;
        settings.avoidFirstLast = false;
        settings.spaceMin = false;
        settings.position = XAxis.XAxisPosition.BOTTOM;

        settings.granularityEnabled = false;
        settings.drawAxisLabels = false;
        settings.labelCount = 2;

        settings.axisLineColor = Color.LTGRAY;
        settings.textSize = 13;
        // The output depends only on the value and not on the YAxis argument.
        settings.valueFormatter = new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                // The "0.00" pattern always gives two decimals, so 3.14159 becomes "3.14" and 5
                // becomes "5.00". DecimalFormat rounds HALF_EVEN and uses the default locale's
                // decimal separator, so some locales show "3,14".
                DecimalFormat df = new DecimalFormat("0.00");
                return String.valueOf(df.format(value));
            }
        };
        settings.visible = true;
        // The range spans 200 units. With labelCountForced at 9, evenly spaced labels leave 8 gaps
        // of 25: -100, -75, and so on up to 100.
        settings.axisMaximum = 100f;
        settings.axisMinimum = -100f;
        settings.labelCountForced = 9;


        settings.granular = true;
        settings.drawLabelsInside = true;
        settings.customAxisMin = true;
        settings.spaceBottom = 25;
        settings.spaceTop = 25;
        settings.gridLineWidth = 1.0f;

        settings.gridLineColor = Color.GRAY;

        settings.axisLineWidth = 2f;

        settings.yOffset = 8;
        settings.xOffset = 0;

        return settings;
    }

    /**
     * Sets the same values as createDefaultAxis with three exceptions. axisMaximum, axisMinimum
     * and labelCountForced are never set and stay 0, drawLabelsInside is false, and gridLineWidth
     * is 0.7 instead of 1.0. Neither method calls the other, so a change to a shared value has to
     * be made in both.
     */
    public static AxisSettings createBarAxis(Context context) {
        AxisSettings settings = new AxisSettings();

        settings.color = Color.WHITE;
        settings.labelRotation = -30f;

        settings.offsetLeft = 10;
        settings.offsetTop = 10;
        settings.offsetBottom = 10;

        settings.drawGridLines = false;
        settings.drawAxisLine = false;
        settings.label = "";
        settings.drawTopLine = false;
        settings.drawLimitLines = false;

        settings.inverted = false;
        settings.enabled = false;
        settings.centerLabels = false;
        settings.avoidFirstLast = false;
        settings.spaceMin = false;
        settings.position = XAxis.XAxisPosition.BOTTOM;

        settings.granularityEnabled = false;
        settings.drawAxisLabels = false;
        settings.labelCount = 2;

        settings.axisLineColor = Color.LTGRAY;
        settings.textSize = 13;
        settings.valueFormatter = new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                DecimalFormat df = new DecimalFormat("0.00");
                return String.valueOf(df.format(value));
            }
        };
        settings.visible = true;

        settings.granular = true;
        settings.drawLabelsInside = false;
        settings.customAxisMin = true;
        settings.spaceBottom = 25;
        settings.spaceTop = 25;
        settings.gridLineWidth = 0.7f;

        settings.gridLineColor = Color.GRAY;

        settings.axisLineWidth = 2f;

        settings.yOffset = 8;
        settings.xOffset = 0;

        return settings;
    }

    /**
     * Fields are public and mutable and are neither validated nor copied. Anything a preset leaves
     * unset holds the Java default (false, 0 or null), so a consumer can meet a null typeface.
     */
    public static class AxisSettings {
        public int labelCountForced;
        public boolean granular;
        public float axisMinimum;
        public float axisMaximum;
        public boolean visible;
        public YAxisValueFormatter valueFormatter;
        public boolean drawTopLine;
        public boolean drawZeroLine;
        public boolean drawGridLines;
        public boolean drawLabels;
        public float xOffset;
        public String label;
        public float labelRotation;
        public boolean inverted;
        public boolean spaceMin;

        public float textSize;
        public boolean drawAxisLabels;
        public boolean centerLabels;
        public boolean enabled;
        public boolean granularityEnabled;

        public XAxis.XAxisPosition position;
        public boolean drawLabelsInside;
        public float yOffset;
        public float spaceTop;
        public float gridLineWidth;
        public boolean avoidFirstLast;
        public boolean drawAxisLine;
        public boolean drawLimitLines;
        public float axisLineWidth;
        public Typeface typeface;
        public float offsetTop;
        public float offsetBottom;
        public boolean customAxisMin;

        public float spaceBottom;
        public float offsetLeft;

        public int color;
        public int labelCount;
        public int gridLineColor;
        public int axisLineColor;
    }
}
