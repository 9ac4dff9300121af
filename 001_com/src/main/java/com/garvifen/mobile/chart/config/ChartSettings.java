/*
 * Holds chart options (rotation, slice spacing, hole, labels, value text and colours) as private
 * fields, each with a getter and a setter. Every default matches the same-named field of
 * PieSettings in PieChartPresets, but here the state is reached through accessors.
 * ChartSettingsFactory.createDefault returns an instance with these defaults untouched. Setters
 * store their arguments as given, with no checks.
 */
package com.garvifen.mobile.chart.config;

import android.graphics.Color;

import com.github.mikephil.charting.utils.ColorTemplate;

public class ChartSettings {

    /**
     * setRotation accepts any float. The value is not wrapped into a 0 to 360 range, so -90 is
     * kept as -90.
     */
    private float rotation = -90f;
    private float valueOffset = 5;
    private boolean showLabels = true;
    private float height = 64;
    private String placeholder = "--";
    private boolean animated = true;
    private boolean drawHole = false;
    private boolean usePercent = false;
    /**
     * The same "0.00" pattern that the AxisPresets formatters pass to DecimalFormat. It is only
     * stored here, so an invalid pattern goes unnoticed until some consumer applies it.
     */
    private String valueFormat = "0.00";
    private float sliceSpace = 5;
    private boolean drawValues = false;
    /**
     * Six-digit #RRGGBB, so the colour is fully opaque.
     */
    private int valueColor = Color.parseColor("#5ecbea");
    private float textSize = 11;
    private int color = Color.WHITE;
    private int textColor = Color.WHITE;

    /**
     * The same static array reference as PieSettings.colors. setColors replaces the reference and
     * getColors hands it out without copying.
     */
    private int[] colors = ColorTemplate.ACCOUNT_TOTAL_INCOME_COLORS;
    private boolean showLine = true;
    /**
     * Width and height both default to 64, so the default shape is square.
     */
    private float width = 64;
    private String label = "";
    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public boolean isShowLabels() {
        return showLabels;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setValueColor(int valueColor) {
        this.valueColor = valueColor;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setValueFormat(String valueFormat) {
        this.valueFormat = valueFormat;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getColor() {
        return this.color;
    }

    public void setDrawHole(boolean drawHole) {
        this.drawHole = drawHole;
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public float getWidth() {
        return width;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setValueOffset(float valueOffset) {
        this.valueOffset = valueOffset;
    }

    public float getHeight() {
        return height;
    }

    public void setUsePercent(boolean usePercent) {
        this.usePercent = usePercent;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public boolean isAnimated() {
        return animated;
    }

    public float getRotation() {
        return rotation;
    }

    public boolean isDrawHole() {
        return drawHole;
    }

    public String getLabel() {
        return label;
    }

    public String getValueFormat() {
        return valueFormat;
    }

    public boolean isDrawValues() {
        return drawValues;
    }

    public boolean isUsePercent() {
        return usePercent;
    }

    public int[] getColors() {
        return colors;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public float getValueOffset() {
        return valueOffset;
    }

    public int getValueColor() {
        return valueColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }
}
