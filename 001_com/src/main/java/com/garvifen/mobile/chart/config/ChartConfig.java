/*
 * Holds display and interaction options for a chart as private fields behind getters and setters.
 * Each setter stores its argument unchanged with no range or null check, and each getter returns
 * the stored reference. Arrays, drawables, formatters and marker views are therefore shared with
 * the caller rather than copied. Field initializers supply the defaults: most drawing and
 * interaction flags start off, while animated, clickable and enabled start on. BarChartPresets
 * builds its presets by creating an instance and calling these setters.
 */
package com.garvifen.mobile.chart.config;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

public class ChartConfig {
    /**
     * Null until set, and no preset in BarChartPresets sets it.
     */
    private Drawable fillDrawable;
    /**
     * Has no initializer, so it starts at 0, which Android reads as a fully transparent colour.
     */
    private int circleColor;
    private boolean drawLabels = false;
    private boolean drawValues = false;
    private boolean drawBorder = false;
    private boolean drawLegend = false;
    private boolean drawAxis = false;
    private boolean drawFilled = false;
    private boolean drawAxisLine = false;
    /**
     * drawCircleHole and drawCircles have no initializer and start false, like the explicit flags
     * above.
     */
    private boolean drawCircleHole;
    private boolean drawCircles;

    private float valueTextSize = 8f;
    private float lineWidth = 1.5f;
    private float offsetTop = 0f;
    private float offsetLeft = 0f;
    private float markerSize = 8f;

    /**
     * Each colour here is parsed per instance from a six-digit #RRGGBB string, so all of them are
     * fully opaque.
     */
    private int axisColor = Color.parseColor("#b5b5b5");
    private int gridColor = Color.parseColor("#ebebeb");
    /**
     * Null by default, so any code that reads it must handle the null case unless a formatter was
     * installed.
     */
    private YAxisValueFormatter valueFormatter;
    private int fillColor = Color.parseColor("#dbe6fc");
    private int labelColor = Color.parseColor("#666666");
    /**
     * Defaults to 0. The two percent presets in BarChartPresets store their int argument here.
     */
    private int selectedIndex = 0;
    private int highlightColor = Color.parseColor("#ff6200");

    /**
     * Kept as a hex string rather than an int like the other colours. createLine and
     * createPercentWithLabels replace it with "#2a8eff".
     */
    private String colorHex = "#ff6633";
    private String unit = "";

    /**
     * Refers to the static ColorTemplate array itself, and setColors and getColors pass references
     * straight through. Writing into the returned array therefore changes it for every config
     * still on the default.
     */
    private String[] colors = ColorTemplate.MUNTIL_LINE_COLORS;

    private String emptyText = "暂无收益";
    /**
     * Defaults to 5. createPercent and createPercentWithLabels set 5 again explicitly.
     */
    private int maxVisibleCount = 5;
    private boolean showPercent = false;
    private boolean animated = true;
    private boolean highlightEnabled = false;
    private boolean zoomEnabled = false;
    private boolean touchEnabled = false;
    private boolean clickable = true;
    private boolean scrollable = false;
    private boolean enabled = true;

    /**
     * Null by default. createLine and both percent presets also set it to null explicitly, which
     * leaves it unchanged.
     */
    private MarkerView markerView;

    public float getMarkerSize() {
        return markerSize;
    }

    public void setMarkerSize(float markerSize) {
        this.markerSize = markerSize;
    }

    public YAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(YAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDrawAxisLine() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public boolean isDrawFilled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public String[] getColors() {
        return colors;
    }

    public void setColors(String[] colors) {
        this.colors = colors;
    }

    public MarkerView getMarkerView() {
        return markerView;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getOffsetLeft() {
        return offsetLeft;
    }

    public void setOffsetLeft(float offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    public float getOffsetTop() {
        return offsetTop;
    }

    public void setOffsetTop(float offsetTop) {
        this.offsetTop = offsetTop;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    public boolean isDrawLabels() {
        return drawLabels;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public boolean isDrawValues() {
        return drawValues;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public boolean isDrawBorder() {
        return drawBorder;
    }

    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
    }

    public boolean isDrawLegend() {
        return drawLegend;
    }

    public void setDrawLegend(boolean drawLegend) {
        this.drawLegend = drawLegend;
    }

    public boolean isDrawAxis() {
        return drawAxis;
    }

    public void setDrawAxis(boolean drawAxis) {
        this.drawAxis = drawAxis;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public int getAxisColor() {
        return axisColor;
    }

    public void setAxisColor(int axisColor) {
        this.axisColor = axisColor;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public int getMaxVisibleCount() {
        return maxVisibleCount;
    }

    public void setMaxVisibleCount(int maxVisibleCount) {
        this.maxVisibleCount = maxVisibleCount;
    }

    public boolean isShowPercent() {
        return showPercent;
    }

    public void setShowPercent(boolean showPercent) {
        this.showPercent = showPercent;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public boolean isDrawCircles() {
        return drawCircles;
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    public boolean isDrawCircleHole() {
        return drawCircleHole;
    }

    public void setDrawCircleHole(boolean drawCircleHole) {
        this.drawCircleHole = drawCircleHole;
    }

    public Drawable getFillDrawable() {
        return this.fillDrawable;
    }

    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }
}
