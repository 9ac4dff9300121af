/*
 * Static helpers for a PieChart. applyStyle sets hole, rotation, center text, animation and
 * slice-text flags from the public fields of a PieSettings object. setChartData builds one slice
 * per value with caller-supplied colours and redraws. Neither method keeps state between calls.
 */
package com.garvifen.mobile.chart;

import android.graphics.Color;

import com.garvifen.mobile.chart.config.PieChartPresets.PieSettings;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

public class PieChartUtil {

    /**
     * 饼图默认设置
     *
     * @param pieChart
     * @param pieSettings 饼图参数
     */
    public static void applyStyle(PieChart pieChart, PieSettings pieSettings) {
        // Percent mode is off here, unlike PieChartHelper, so any displayed values stay as passed
        // in.
        pieChart.setUsePercentValues(false);
        pieChart.setDescription("");
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(pieSettings.showLabels);
        // The hole gets a fixed colour whatever the settings say.
        pieChart.setHoleColor(ColorTemplate.rgb("#F8F8F8"));
        pieChart.setTransparentCircleColor(pieSettings.color);
        pieChart.setHoleRadius(pieSettings.width);
        pieChart.setTransparentCircleRadius(pieSettings.height);
        pieChart.setDrawCenterText(pieSettings.animated);
        pieChart.setRotationAngle(pieSettings.rotation);
        pieChart.setRotationEnabled(pieSettings.drawHole);
        pieChart.setCenterText(pieSettings.label + "\n" + pieSettings.valueFormat);
        pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
        pieChart.setDrawSliceText(pieSettings.drawValues);
        pieChart.setDrawMarkerViews(pieSettings.usePercent);

    }

    /**
     * set data
     * @param pieChart
     * @param mPercents      data metrics
     */
    public static void setChartData(PieChart pieChart ,  List<Float> mPercents, List<Integer> colors) {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        // mPercents must be non-null with no null elements, since size() and unboxing would throw;
        // colors is passed to the dataset unchanged.
        int size = mPercents.size();
        for (int j = 0; j < size; j++) {
            float v = mPercents.get(j);
            // Values under 1.5 are raised to 1.5 so tiny shares still get a visible slice; [0.2,
            // 50] draws as [1.5, 50].
            if (v < 1.5f) {
                v = 1.5f;
            }
            entries.add(new Entry(v, j));
        }

        ArrayList<String> xVals = new ArrayList<String>();

        for (int j = 0; j < size; j++)
            xVals.add("");

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(5f);
        dataSet.setSelectionShift(5f);

        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        // Values are hidden, so the text size and colour below only matter if value drawing is
        // turned on later.
        data.setDrawValues(false);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        pieChart.setData(data);
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }
}
