/*
 * Styles and fills MPAndroidChart bar charts. applyStyle copies flags and sizes from an
 * AxisSettings onto the chart and both axes. computeRange finds lower and upper bounds for a list
 * of BarItem values. populateBars adjusts small values, then turns the items into one coloured
 * data set with per-bar x labels, and it modifies the BarItem objects passed in.
 */
package com.garvifen.mobile.chart;

import android.graphics.Color;

import com.garvifen.mobile.chart.config.AxisPresets.AxisSettings;
import com.garvifen.mobile.util.AppLog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class BarChartHelper {


    /**
     * Each call also runs animateY, so every restyle replays a one-second vertical animation.
     */
    public static void applyStyle(BarChart chart, AxisSettings settings) {
        chart.setBackgroundColor(settings.color);
        chart.setExtraTopOffset(settings.labelRotation);
        chart.setExtraBottomOffset(settings.offsetLeft);
        chart.setExtraLeftOffset(settings.offsetTop);
        chart.setExtraRightOffset(settings.offsetBottom);


        chart.setDrawBarShadow(settings.drawGridLines);
        chart.setDrawValueAboveBar(settings.drawAxisLine);
        chart.setDescription(settings.label);

        chart.setScaleEnabled(settings.drawLabels);

        chart.setDragEnabled(settings.drawTopLine);
        chart.setTouchEnabled(settings.drawLimitLines);
        chart.setPinchZoom(settings.enabled);
        chart.setDoubleTapToZoomEnabled(settings.inverted);
        chart.setDrawGridBackground(settings.centerLabels);

        chart.getAxisRight().setEnabled(settings.avoidFirstLast);


        chart.getLegend().setEnabled(settings.spaceMin);

        chart.animateY(1000);


        // Set after settings.color, so this fixed colour is the background the chart ends up with.
        chart.setBackgroundColor(Color.parseColor("#f6f6f7"));

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(settings.position);
        xAxis.setTypeface(settings.typeface);
        xAxis.setDrawGridLines(settings.drawAxisLabels);
        xAxis.setDrawAxisLine(settings.granularityEnabled);
        xAxis.setSpaceBetweenLabels(settings.labelCount);

        xAxis.setTextColor(settings.axisLineColor);
        xAxis.setTextSize(settings.textSize);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawLabels(settings.visible);
        leftAxis.setValueFormatter(settings.valueFormatter);
        leftAxis.setDrawGridLines(settings.drawLabelsInside);

        leftAxis.setSpaceTop(settings.spaceTop);
        leftAxis.setSpaceBottom(settings.spaceBottom);
        leftAxis.setDrawAxisLine(settings.granular);
        leftAxis.setDrawGridLines(settings.drawLabelsInside);
        // enableGridDashedLine takes line length, space length and phase, here taken from
        // axisLineWidth, yOffset and xOffset.
        leftAxis.enableGridDashedLine(settings.axisLineWidth, settings.yOffset, settings.xOffset);
        leftAxis.setDrawZeroLine(settings.customAxisMin);
        leftAxis.setZeroLineColor(settings.gridLineColor);
        leftAxis.setZeroLineWidth(settings.gridLineWidth);
    }

    /**
     * Returns {lower, upper}: upper is the largest value, and lower is the smallest value if
     * negative, otherwise 0. Example: 3, -7, 5 give {-7, 5}; 2, 4 give {0, 4}; a null list gives
     * {0, 0}. A non-null list must hold at least one item, since the first item seeds both bounds.
     */
    public static float[] computeRange(List<BarItem> barItems) {
        float[] valueRange = new float[]{0f, 0f};
        if (barItems != null) {
            float maxValue = barItems.get(0).value;

            float leftValue = barItems.get(0).value;
            for (int i = 0; i < barItems.size(); i++) {

                if (leftValue > barItems.get(i).value) {
                    leftValue = barItems.get(i).value;
                }

                if (maxValue < barItems.get(i).value) {
                    maxValue = barItems.get(i).value;
                }
            }



            if (leftValue < 0) {
                if (Math.abs(leftValue) > Math.abs(maxValue)) {
                    valueRange[0] = leftValue;
                    valueRange[1] = Math.abs(leftValue);
                } else {
                    valueRange[0] = -maxValue;
                    valueRange[1] = maxValue;
                }
            } else {
                leftValue = 0;
            }
            valueRange[0] = leftValue;
            valueRange[1] = maxValue;
        }
        return valueRange;
    }


    public static void populateBars(BarChart barChart, List<BarItem> barItems,float scale) {

        List<BarEntry> entries = new ArrayList<>();

        String[] xmlList = new String[barItems.size()];

        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < barItems.size(); i++) {
            BarItem barItem = barItems.get(i);
            // With a non-zero scale, a value more than 100 times smaller than scale is multiplied
            // by ten: scale 500 and value 2 give a ratio of 250, so the bar becomes 20. When scale
            // and value have opposite signs the ratio is negative and the value is kept.
            if (scale!=0&&barItem.value!=0){
                if(scale/barItem.value>100){
                    //比值大于100
                    barItem.value = barItem.value*10;
                }
            }else if(barItem.value>0&&barItem.value<0.5f){
                // Reached only when scale or the value is zero. With scale 0, values strictly
                // between -0.5 and 0.5 are pushed out to ±0.5, so 0.2 becomes 0.5 and -0.3 becomes
                // -0.5, while 0 stays 0.
                barItem.value = 0.5f;
            }else if(barItem.value<0&&barItem.value>-0.5){
                barItem.value= -0.5f;
            }

            // Entries take their x position from barItem.index, but labels and colours are stored
            // by list position i.
            entries.add(new BarEntry(barItem.value, barItem.index));
            xmlList[i] = barItems.get(i).label;
            colors.add(barItems.get(i).color);
        }

        BarDataSet dataSet = new BarDataSet(entries, "Values");
        dataSet.setBarSpacePercent(40f);
        dataSet.setColors(colors);


        BarData data = new BarData(xmlList, dataSet);
        data.setValueTextSize(13f);
        // Value text is hidden, so the 13f size set above shows only if drawing is turned back on.
        data.setDrawValues(false);


        // 设置数据
        barChart.setData(data);
        barChart.invalidate();

    }


    /**
     * One bar: x index, value, x-axis label and colour; populateBars may rewrite value. The
     * constructor logs the initial value at debug level.
     */
    public static class BarItem {
        public int index;
        public float value;
        public String label;
        public int color;

        public BarItem(int xIndex, float yValue, String xLabel, int color) {
            label = xLabel;
            value = yValue;
            index = xIndex;
            this.color = color;
            AppLog.debug("FJR","y value = "  + yValue);
        }
    }

}
