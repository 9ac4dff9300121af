/*
 * Builds ChartConfig instances for several chart styles. Each starts from ChartConfig's field
 * defaults and changes only what its setters touch. Every method returns a new object, so callers
 * can adjust the result freely. The two percent presets take an int that ends up as the selected
 * index.
 */
package com.garvifen.mobile.chart.preset;

import android.graphics.Color;

import com.garvifen.mobile.chart.config.ChartConfig;

public class BarChartPresets {

    public static ChartConfig createBlank() {
        return new ChartConfig();
    }

    /**
     * Turns on touch, scrolling and highlighting. animated and enabled are set to true, which they
     * already are by default.
     */
    public static ChartConfig createBar() {
        ChartConfig config = new ChartConfig();
        config.setOffsetLeft(4);
        config.setTouchEnabled(true);
        config.setScrollable(true);
        config.setHighlightEnabled(true);
        config.setAnimated(true);
        config.setEnabled(true);
        return config;
    }

    public static ChartConfig createLine() {
        ChartConfig config = new ChartConfig();
        config.setDrawFilled(true);
        // Uses the #AARRGGBB form: an alpha of 0x88 (136 of 255) gives a partly transparent fill
        // with the same RGB as colorHex.
        config.setFillColor(Color.parseColor("#882a8eff"));
        config.setColorHex("#2a8eff");
        config.setOffsetLeft(0);
        config.setMarkerView(null);
        return config;
    }

    public static final ChartConfig createPercent(int fillColor) {
        ChartConfig config = new ChartConfig();
        config.setMarkerView(null);
        config.setOffsetLeft(0);
        config.setMaxVisibleCount(5);
        config.setAnimated(true);
        config.setShowPercent(false);
        config.setUnit("%");
        // The fillColor argument is stored as the selected index, and the fill colour keeps the
        // ChartConfig default. enabled is set to false, while touch, zoom and scroll keep their
        // false defaults.
        config.setSelectedIndex(fillColor);
        config.setDrawAxisLine(true);
        config.setEnabled(false);
        return config;
    }

    /**
     * Combines createLine's fill settings with createPercent's values. It adds a legend, circles
     * with holes, value text size 8 (equal to the class default) and a #999999 highlight in place
     * of the default #ff6200.
     */
    public static ChartConfig createPercentWithLabels(int fillColor) {
        ChartConfig config = new ChartConfig();
        config.setDrawFilled(true);
        config.setFillColor(Color.parseColor("#882a8eff"));
        config.setColorHex("#2a8eff");
        config.setOffsetLeft(0);
        config.setMaxVisibleCount(5);
        config.setMarkerView(null);
        config.setAnimated(true);
        config.setShowPercent(false);
        config.setUnit("%");
        config.setSelectedIndex(fillColor);
        config.setValueTextSize(8);
        config.setDrawAxisLine(true);
        config.setDrawLegend(true);
        config.setEnabled(false);
        config.setDrawCircles(true);
        config.setDrawCircleHole(true);
        config.setHighlightColor(Color.parseColor("#999999"));
        return config;
    }

}
