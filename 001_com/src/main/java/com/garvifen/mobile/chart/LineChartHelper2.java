/*
 * Drives an MPAndroidChart LineChart through a fluent helper. A factory builds the helper around
 * one chart and an optional ChartConfig, and update() is the only public method besides the
 * factories. update() chooses between two paths. In the empty state it applies a fixed,
 * non-interactive look and installs a placeholder dataset with blank labels. Otherwise it
 * configures axes, touch and animation from the style and turns each series of ChartData into its
 * own line. The chart and style are held for the helper's lifetime, so repeated update() calls
 * restyle and replace the data of the same chart.
 */
package com.garvifen.mobile.chart;

import android.graphics.Color;

import com.garvifen.mobile.chart.config.ChartConfig;
import com.garvifen.mobile.chart.model.ChartData;
import com.garvifen.mobile.chart.model.ChartEntry;
import com.garvifen.mobile.chart.preset.BarChartPresets;
import com.garvifen.mobile.common.Formatter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChartHelper2 {
    /**
     * These are the index values callers pass to update(); only INDEX_NONE changes behaviour
     * there, and any other value takes the data path.
     */
    public static final int INDEX_ZERO = 0;
    public static final int INDEX_NONE = -1;
    private LineChart chart;
    /**
     * Starts as the preset from BarChartPresets.createBlank() and is replaced only when a non-null
     * config is given, so the helper never works with a null style.
     */
    private ChartConfig style = BarChartPresets.createBlank();

    private LineChartHelper2(LineChart chart, ChartConfig style) {
        this.chart = chart;
        this.setStyle(style);
    }

    public static LineChartHelper2 create(LineChart chart) {
        // Passes null, so setStyle leaves the default preset in place.
        return new LineChartHelper2(chart, null);
    }

    public static LineChartHelper2 create(LineChart chart, ChartConfig style) {
        return new LineChartHelper2(chart, style);
    }

    private void setStyle(ChartConfig style) {
        if (style != null) {
            this.style = style;
        }
    }

    /**
     * update lineChart
     * @param index express one of the chart states
     * @param data chartData
     * @param defaultSize default size
     * @return chartHelper
     */
    public LineChartHelper2 update(int index, ChartData data, int defaultSize) {
//        INDEX_NONE表示空数据　默认样式并显示placeholder
        if (index == INDEX_NONE) {
            // The empty state applies the fixed look first, then defaultSize blank labels with no
            // entries, so the x axis keeps its usual number of slots.
            this.applyEmptyStyle();
            this.showPlaceholder(defaultSize, 0.0f);
        } else {
//            多条数据 分组线图表
            if (data != null) {
                // With an index other than INDEX_NONE but null data, neither style nor data is
                // touched, so the chart keeps whatever it showed before.
                this.applyStyle();
                this.setData(data, defaultSize);
            }
        }

        // Returns the same helper so calls can be chained.
        return this;

    }

    /**
     * Maps ChartConfig getters onto chart behaviour. Grid background, scaling, pinch zoom,
     * double-tap zoom and dragging each follow the getter named in its call, while touch is always
     * on.
     */
    private void applyStyle() {
        this.chart.setDrawGridBackground(this.style.isDrawLabels());
        this.chart.setDescription("");
        this.chart.setTouchEnabled(true);
        this.chart.setScaleEnabled(style.isDrawValues());
        this.chart.setPinchZoom(style.isDrawBorder());
        this.chart.setDoubleTapToZoomEnabled(style.isDrawAxis());
        this.chart.setDragEnabled(style.isDrawLegend());
        if (style.getMarkerView() != null) {
            this.chart.setMarkerView(style.getMarkerView());
        }
        // The reveal animation restarts on every data update and runs 2000 ms, twice the empty
        // state's 1000 ms.
        this.chart.animateX(2000, Easing.EasingOption.EaseInOutQuad);
        this.chart.setNoDataText(style.getEmptyText());

        XAxis xAxis = this.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(style.isHighlightEnabled());
        xAxis.setDrawAxisLine(true);
        if (style.isClickable()) {
            xAxis.enableGridDashedLine(10.f, 10.f, 0.f);
        }
        xAxis.setTextSize(style.getValueTextSize());
        xAxis.setTextColor(style.getAxisColor());
        xAxis.setGridColor(style.getGridColor());
        xAxis.setAxisLineColor(style.getGridColor());
        // The number of labels to skip comes from the style's selected index; for example, 2 draws
        // every third x label.
        xAxis.setLabelsToSkip(style.getSelectedIndex());
        xAxis.setIsCheckOverSide(true);
        YAxis leftAxis = this.chart.getAxisLeft();
        // Passing true forces exactly getMaxVisibleCount() evenly spaced labels instead of letting
        // the library pick rounder steps.
        leftAxis.setLabelCount(style.getMaxVisibleCount(), true);
        leftAxis.setShowOnlyMinMax(false);
        if (style.isScrollable()) {
            leftAxis.enableGridDashedLine(10.f, 10.f, 0.f);
        }
        leftAxis.setTextColor(style.getAxisColor());
        leftAxis.setGridColor(style.getGridColor());
        leftAxis.setDrawLabels(style.isAnimated());
        leftAxis.setAxisLineColor(style.getGridColor());
        leftAxis.setUnit(style.getUnit());
        leftAxis.setTextSize(style.getMarkerSize());
        // Not starting at zero lets the y range follow the data, so values from 95 to 105 are not
        // squashed against a 0 baseline.
        leftAxis.setStartAtZero(false);
        // Every left-axis label is rendered through the shared half-up format from Formatter.
        leftAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return Formatter.getHalfUpFormat().format(value);
            }
        });
        // The right axis ends up switched off with no labels and a transparent line; its text and
        // grid colours still mirror the left axis.
        YAxis rightAxis = this.chart.getAxisRight();
        rightAxis.setLabelCount(0, false);
        if (style.isScrollable()) {
            rightAxis.enableGridDashedLine(10.f, 10.f, 0.f);
        }
        rightAxis.setTextColor(style.getAxisColor());
        rightAxis.setGridColor(style.getGridColor());
        rightAxis.setAxisLineColor(Color.TRANSPARENT);
        rightAxis.setDrawLabels(false);
        rightAxis.setEnabled(false);
        rightAxis.setTextSize(style.getMarkerSize());

    }

    /**
     * Builds the empty-state look mostly from fixed values. Every zoom, drag and touch gesture
     * ends up off, and fixed colours replace the style's. Only the empty text and marker view come
     * from the style.
     */
    private void applyEmptyStyle() {
        this.chart.setDrawGridBackground(false);
        this.chart.setDescription("");
        this.chart.setTouchEnabled(true);
        this.chart.setScaleEnabled(false);
        this.chart.setPinchZoom(false);
        this.chart.setDoubleTapToZoomEnabled(false);
        this.chart.setDragEnabled(false);
        this.chart.setTouchEnabled(false);
        // Lets the chart draw the style's empty text when it has nothing to plot.
        this.chart.setDrawMoDataText(true);
        this.chart.setNoDataText(style.getEmptyText());
        if (style.getMarkerView() != null) {
            chart.setMarkerView(style.getMarkerView());
        }
        this.chart.animateX(1000, Easing.EasingOption.EaseInOutQuad);

        XAxis xAxis = this.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(8.0f);
        xAxis.disableGridDashedLine();
        xAxis.setTextColor(Color.parseColor("#b5b5b5"));
        xAxis.setGridColor(Color.parseColor("#ededed"));
        xAxis.setAxisLineColor(Color.parseColor("#ededed"));
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(0, false);
        // Only the min and max left-axis labels are drawn in the empty state.
        leftAxis.setShowOnlyMinMax(true);
        leftAxis.disableGridDashedLine();
        leftAxis.setTextColor(Color.parseColor("#b5b5b5"));
        leftAxis.setGridColor(Color.parseColor("#ededed"));
        YAxis rightAxis = this.chart.getAxisRight();
        rightAxis.setLabelCount(0, false);
        rightAxis.disableGridDashedLine();
        rightAxis.setTextColor(Color.parseColor("#b5b5b5"));
        rightAxis.setGridColor(Color.parseColor("#ededed"));
        rightAxis.setAxisLineColor(Color.parseColor("#ededed"));
        rightAxis.setDrawLabels(false);

    }

    /**
     * Builds one LineDataSet per series from that series' ChartEntry list and hands them to the
     * chart only when labels exist. With null labels the sets are built and discarded, and the
     * chart keeps its old data.
     */
    private void setData(ChartData data, int defaultSize) {
        if (data != null && data.getSeries() != null) {
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            for (int seriesIndex = 0; seriesIndex < data.getSeries().size(); ++seriesIndex) {
                ArrayList<Entry> entries = new ArrayList<>();
                // entryIndex is the x position and advances past null entries too, so gaps stay in
                // place: a series [5, null, 7] yields points at x 0 and 2.
                int entryIndex = 0;
                for (; entryIndex < ((List) data.getSeries().get(seriesIndex)).size(); ++entryIndex) {
                    if (((List) data.getSeries().get(seriesIndex)).get(entryIndex) != null) {
                        Entry entry = new Entry((float)((ChartEntry)((List) data.getSeries().get(seriesIndex)).get(entryIndex)).getValue(), entryIndex);
                        // The Entry is built from a float cast, then marked to use a double and
                        // given the uncast getValue() result, so the y value is not limited to
                        // float precision.
                        entry.setIsUseDouble(true);
                        entry.setyVal(((ChartEntry)((List) data.getSeries().get(seriesIndex)).get(entryIndex)).getValue());
                        entries.add(entry);
                    }
                }
                LineDataSet lineDataSet = new LineDataSet(entries, "");
                lineDataSet.setDrawValues(style.isZoomEnabled());
                lineDataSet.setDrawCircles(style.isTouchEnabled());
                lineDataSet.setLineWidth(style.getLineWidth());
                lineDataSet.setCircleSize(style.getOffsetLeft());
                lineDataSet.setInnerCircleSize(style.getOffsetTop());
                lineDataSet.setDrawFilled(style.isDrawFilled());
                lineDataSet.setFillColor(style.getFillColor());
                // The base colour is transparent while setLineColor takes a hex string; the same
                // string is parsed for the circle colour.
                lineDataSet.setColor(Color.TRANSPARENT);
                lineDataSet.setLineColor(style.getColorHex());
                lineDataSet.setValueTextColor(style.getLabelColor());
                lineDataSet.setCircleColor(Color.parseColor(style.getColorHex()));
                lineDataSet.setDrawHighlightIndicators(false);
                lineDataSet.setDrawCircleHole(false);
                // Per-series colours override the default hex by position; with two configured
                // colours, a third series falls back to getColorHex().
                if (style.getColors().length > seriesIndex){
                    lineDataSet.setLineColor(style.getColors()[seriesIndex]);
                    lineDataSet.setCircleColor(Color.parseColor(style.getColors()[seriesIndex]));
                }
                // Circle drawing is finally set by point count. A single point gets one circle
                // since there is no segment to draw, and larger series get none.
                if (entries.size() == 1) {
                    lineDataSet.setDrawCircles(true);
                    lineDataSet.setOnlyDrawOneCircle(true);
                } else {
                    lineDataSet.setDrawCircles(false);
                    lineDataSet.setOnlyDrawOneCircle(false);
                }
                dataSets.add(lineDataSet);
            }

            if (data.getLabels() != null) {

                LineData lineData = new LineData(data.getLabels(), dataSets);
                // num is set to the last slot (defaultSize 7 gives 6), and that x index of the
                // first dataset is then highlighted.
                lineData.num = defaultSize - 1;
                this.chart.setData(lineData);
                this.chart.highlightValue(lineData.num, 0);
                this.chart.getLegend().setForm(Legend.LegendForm.LINE);
                this.chart.invalidate();
            }

        }
    }

    /**
     * Installs one dataset with no entries over defaultSize blank labels (for example, 7 empty x
     * slots), with fill on and a fixed fill colour, so the empty chart keeps its layout.
     */
    private void showPlaceholder(int defaultSize, float everage) {
        ArrayList labels = new ArrayList();

        for (int i = 0; i < defaultSize; ++i) {
            labels.add("");
        }

        ArrayList entries = new ArrayList();
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setDrawValues(style.isZoomEnabled());
        lineDataSet.setDrawCircles(style.isTouchEnabled());
        lineDataSet.setLineWidth(style.getLineWidth());
        lineDataSet.setCircleSize(style.getOffsetLeft());
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(Color.parseColor("#5fccea"));
        lineDataSet.setColor(Color.TRANSPARENT);
        lineDataSet.setValueTextColor(style.getLabelColor());
        lineDataSet.setDrawHighlightIndicators(false);
        LineData barData = new LineData(labels, lineDataSet);
        barData.num = 0;
        this.chart.setData(barData);
        this.chart.getLegend().setForm(Legend.LegendForm.LINE);
        this.chart.invalidate();

        this.chart.invalidate();
    }
}
