/*
 * Configures an MPAndroidChart PieChart from a ChartSettings object. It fills the chart either
 * from a double array or, when the array is null, with a single placeholder slice. update() always
 * restyles first, then picks the data or placeholder path. Both paths build a PieDataSet with
 * blank x labels and style colours, set it on the chart, clear highlights and redraw. The style
 * defaults to ChartSettingsFactory.createDefault() and is replaced only by a non-null argument.
 */
package com.garvifen.mobile.chart;

import android.graphics.Color;

import com.garvifen.mobile.chart.config.ChartSettings;
import com.garvifen.mobile.chart.preset.ChartSettingsFactory;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;

public class PieChartHelper {
    private PieChart chart;
    private ChartSettings style = ChartSettingsFactory.createDefault();

    private PieChartHelper(PieChart chart, ChartSettings style) {
        this.chart = chart;
        this.setStyle(style);
    }

    public static PieChartHelper create(PieChart chart, ChartSettings style) {
        return new PieChartHelper(chart, style);
    }

    public static PieChartHelper create(PieChart chart) {
        return new PieChartHelper(chart, null);
    }

    private void setStyle(ChartSettings style) {
        if (style != null) {
            this.style = style;
        }

    }

    /**
     * Null data shows the placeholder and replaces the center text's second line, swapping the
     * value format for the style's placeholder text. An empty array still goes to setData, which
     * draws one full slice.
     */
    public PieChartHelper update(double[] data) {
        this.applyStyle();
        if (data != null) {
            this.setData(data);
        } else {
            this.showPlaceholder(0, 100.0f);
            this.chart.setCenterText(this.style.getLabel() + "\n" + this.style.getPlaceholder());
        }

        return this;
    }

    private void applyStyle() {
        // Percent mode shows slice values as shares of the total, so the numbers passed in need
        // not sum to 100.
        this.chart.setUsePercentValues(true);
        this.chart.setDescription("");
        this.chart.setDragDecelerationFrictionCoef(0.95f);
        this.chart.setDrawHoleEnabled(this.style.isShowLabels());
        if (this.style.isShowLine()) {
            // Hole colour 0 is fully transparent as an Android ARGB int, letting the background
            // show through the hole.
            this.chart.setHoleColor(0);
        }

        this.chart.setTransparentCircleColor(this.style.getColor());
        this.chart.setHoleRadius(this.style.getWidth());
        this.chart.setTransparentCircleRadius(this.style.getHeight());
        this.chart.setDrawCenterText(this.style.isAnimated());
        this.chart.setRotationAngle(this.style.getRotation());
        this.chart.setRotationEnabled(this.style.isDrawHole());
        this.chart.setCenterText(this.style.getLabel() + "\n" + this.style.getValueFormat());
        this.chart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
        this.chart.setDrawSliceText(this.style.isDrawValues());
        this.chart.setDrawMarkerViews(this.style.isUsePercent());
    }

    /**
     * Each value becomes an Entry at its array index, and an empty array gets a single 100 entry
     * so a full ring is still drawn. One blank x label is created per entry to keep the counts
     * equal.
     */
    private void setData(double[] data) {
        ArrayList entries = new ArrayList();
        if (data.length > 0) {
            for (int i = 0; i < data.length; ++i) {
                entries.add(new Entry((float) data[i], i));
            }
        } else {
            entries.add(new Entry(100.0f, 0));
        }

        ArrayList xVals = new ArrayList();
        for (int i = 0; i < entries.size(); ++i) {
            xVals.add("");
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(this.style.getSliceSpace());
        dataSet.setSelectionShift(this.style.getValueOffset());
        ArrayList colors = new ArrayList();
        // Real data uses the whole style palette, which the library reuses cyclically when there
        // are more slices than colours. The empty-array slice uses the single value colour.
        if (data.length > 0) {
            int[] len = this.style.getColors();

            for (int i : len) {
                colors.add(Integer.valueOf(i));
            }
        } else {
            colors.add(Integer.valueOf(this.style.getValueColor()));
        }

        dataSet.setColors(colors);

        PieData pieData = new PieData(xVals, dataSet);
        // Slice values are not drawn, although text size and colour are still set.
        pieData.setDrawValues(false);
        pieData.setValueTextSize(this.style.getTextSize());
        pieData.setValueTextColor(this.style.getTextColor());
        this.chart.setData(pieData);
        this.chart.highlightValues(null);
        this.chart.invalidate();
    }

    /**
     * With len > 0 this builds len+1 random slices, each between maxVal/5 and 1.2*maxVal; maxVal
     * 100 gives slices from 20 to 120. update() passes len 0, which yields one 100 slice in a
     * fixed colour with one blank label.
     */
    private void showPlaceholder(int len, float maxVal) {
        ArrayList entries = new ArrayList();
        int i;
        if (len > 0) {
            for (i = 0; i < len + 1; ++i) {
                entries.add(new Entry((float) (Math.random() * maxVal) + maxVal / 5.0f, i));
            }
        } else {
            entries.add(new Entry(100.0f, 0));
        }

        ArrayList xVals = new ArrayList();
        for (i = 0; i < len + 1; ++i) {
            xVals.add("");
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(this.style.getSliceSpace());
        dataSet.setSelectionShift(this.style.getValueOffset());
        ArrayList colors = new ArrayList();
        if (len > 0) {
            int[] colorValues = this.style.getColors();
            int count = colorValues.length;

            for (int index = 0; index < count; ++index) {
                int c = colorValues[index];
                colors.add(Integer.valueOf(c));
            }
        } else {
            colors.add(Integer.valueOf(Color.parseColor("#ccdfe5")));
        }

        dataSet.setColors(colors);

        PieData pieData = new PieData(xVals, dataSet);
        pieData.setValueTextSize(this.style.getTextSize());
        pieData.setValueTextColor(this.style.getTextColor());
        this.chart.setData(pieData);
        this.chart.highlightValues(null);
        this.chart.invalidate();
    }
}
