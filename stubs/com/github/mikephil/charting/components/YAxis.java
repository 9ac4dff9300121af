// Stand-in for MPAndroidChart as customised in this app (com.github.mikephil.charting), written from the app's calls:
// a y axis: its range (from the data, with space above and below, or a fixed minimum), the number of labels and
// how they are written, and an optional zero line.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public class YAxis extends AxisBase {

    private int labelCount = 6;
    private boolean forceLabels;
    private YAxisValueFormatter valueFormatter;
    private float axisMinValue = Float.NaN;
    private boolean startAtZero = true;
    private boolean showOnlyMinMax;
    private String unit = "";
    private float spaceTop = 10f;
    private float spaceBottom = 10f;
    private boolean drawZeroLine;
    private int zeroLineColor = Color.GRAY;
    private float zeroLineWidth = 1f;

    /** count labels; with force they are evenly spaced from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(0, Math.min(25, count));
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label of a value, with the unit appended. */
    public String getFormattedLabel(float value) {
        String text = valueFormatter != null ? valueFormatter.getFormattedValue(value, this)
                : new DecimalFormat("###,###,##0.##").format(value);
        return unit == null ? text : text + unit;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    /** Whether an axis over values that are all 0 or more starts at 0 (the default) instead of below the smallest. */
    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public void setShowOnlyMinMax(boolean onlyMinMax) {
        showOnlyMinMax = onlyMinMax;
    }

    public boolean isShowOnlyMinMaxEnabled() {
        return showOnlyMinMax;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /** Space above the largest value, in percent of the range. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public void setSpaceBottom(float percent) {
        spaceBottom = percent;
    }

    public void setDrawZeroLine(boolean draw) {
        drawZeroLine = draw;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public void setZeroLineColor(int color) {
        zeroLineColor = color;
    }

    public int getZeroLineColor() {
        return zeroLineColor;
    }

    public void setZeroLineWidth(float width) {
        zeroLineWidth = width;
    }

    public float getZeroLineWidth() {
        return zeroLineWidth;
    }

    /** The axis range {min, max} for data from dataMin to dataMax. */
    public float[] range(float dataMin, float dataMax) {
        float min = dataMin;
        float max = dataMax;
        if (max - min == 0f) {
            max += 1f;
            min -= 1f;
        }
        float span = max - min;
        float low = min - span / 100f * spaceBottom;
        float high = max + span / 100f * spaceTop;
        if (!Float.isNaN(axisMinValue)) {
            low = axisMinValue;
        } else if (startAtZero && min >= 0f) {
            low = 0f;
        }
        if (high <= low) {
            high = low + 1f;
        }
        return new float[]{low, high};
    }
}
