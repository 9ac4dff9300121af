/*
 * Drives one LineChart as either a single line drawn from ChartEntry values or an empty
 * placeholder, taking colours, sizes and flags from a ChartConfig. update is the entry point after
 * construction: MODE_EMPTY runs applyEmptyStyle and then showEmptyPlaceholder, and any other mode
 * runs applyChartStyle and then setLineData. Both style methods rewrite most of the same chart and
 * axis settings, which lets one helper switch a chart between modes. Each path ends by setting new
 * data and invalidating the chart.
 */
package com.garvifen.mobile.chart;

import android.graphics.Color;

import com.garvifen.mobile.chart.config.ChartConfig;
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
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineChartHelper {

    /**
     * Starts as the blank preset and is replaced only by a non-null config, so of(chart, null)
     * behaves like of(chart).
     */
    private ChartConfig options = BarChartPresets.createBlank();
    private LineChart chart;

    private LineChartHelper(LineChart chart, ChartConfig options) {
        this.chart = chart;
        setOptions(options);
    }

    public static LineChartHelper of(LineChart chart) {
        return new LineChartHelper(chart, null);
    }

    public static LineChartHelper of(LineChart chart, ChartConfig options) {
        return new LineChartHelper(chart, options);
    }

    /**
     * MODE_EMPTY selects the placeholder path; update treats MODE_DATA and every other value as
     * the data path.
     */
    public static final int MODE_EMPTY = -1;
    public static final int MODE_DATA = 0;

    /**
     * max is the slot count for the placeholder and, in data mode, the one-based position of the
     * point to highlight. Null entries in data mode leave the chart as it was. Example: mode 0
     * with 7 entries and max 7 highlights the last point.
     */
    public LineChartHelper update(int mode, List<ChartEntry> entries, int max) {

        switch (mode) {
            case MODE_EMPTY:
                applyEmptyStyle();
                showEmptyPlaceholder(max, 0);
                break;
            default:
                if (entries != null) {
                    applyChartStyle();
                    setLineData(entries, max);
                }
                break;
        }
        return this;
    }

    private void setOptions(ChartConfig options) {
        if (options != null)
            this.options = options;
    }

    private void applyChartStyle() {
        chart.setDrawGridBackground(options.isDrawLabels());

        chart.setDescription("");

        chart.setTouchEnabled(true);
        chart.setScaleEnabled(options.isDrawValues());
        chart.setPinchZoom(options.isDrawBorder());
        chart.setDoubleTapToZoomEnabled(options.isDrawAxis());
        chart.setDragEnabled(options.isDrawLegend());
        // The marker is only set when one is configured, so a marker from an earlier call stays in
        // place otherwise.
        if (options.getMarkerView() != null)
            chart.setMarkerView(options.getMarkerView());

        // Both style methods animate along x for one second with ease-in-out, so every update
        // replays the animation.
        chart.animateX(1000, Easing.EasingOption.EaseInOutQuad);

        chart.setNoDataText(options.getEmptyText());

        // X 轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(options.isHighlightEnabled());
        xAxis.setDrawAxisLine(true);
        if (options.isClickable())
            xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setTextSize(options.getValueTextSize());
        xAxis.setTextColor(options.getAxisColor());
        xAxis.setGridColor(options.getGridColor());
        xAxis.setAxisLineColor(options.getGridColor());
        xAxis.setLabelsToSkip(options.getSelectedIndex());
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setIsCheckOverSide(options.isDrawAxisLine());

        // 左 Y 轴
        YAxis leftAxis = chart.getAxisLeft();
        // Passing true forces exactly getMaxVisibleCount() labels. The empty style instead sets
        // zero and shows only min and max.
        leftAxis.setLabelCount(options.getMaxVisibleCount(), true);
        // Resets the min-and-max-only mode that applyEmptyStyle turns on.
        leftAxis.setShowOnlyMinMax(false);
        if (options.isScrollable())
            leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(options.getAxisColor());
        leftAxis.setGridColor(options.getGridColor());
        leftAxis.setDrawLabels(options.isAnimated());
        leftAxis.setAxisLineColor(options.getGridColor());
        leftAxis.setUnit(options.getUnit());
        leftAxis.setTextSize(options.getValueTextSize());
        // Falls back to Formatter.getHalfUpFormat() when no formatter is configured.
        if (options.getValueFormatter() == null)
            leftAxis.setValueFormatter(new YAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, YAxis yAxis) {
                    return Formatter.getHalfUpFormat().format(value);
                }
            });
        else
            leftAxis.setValueFormatter(options.getValueFormatter());
        // When enabled, the bottom of the left axis is pinned at 0 instead of following the data.
        if (options.isEnabled())
            leftAxis.setAxisMinValue(0);

        // 右 Y 轴
        YAxis rightAxis = chart.getAxisRight();
        // The right axis uses the same label count and dash setting as the left; whether its
        // labels draw comes from options.isShowPercent().
        rightAxis.setLabelCount(options.getMaxVisibleCount(), true);
        if (options.isScrollable())
            rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setTextColor(options.getAxisColor());
        rightAxis.setGridColor(options.getGridColor());
        rightAxis.setAxisLineColor(options.getGridColor());
        rightAxis.setDrawLabels(options.isShowPercent());
    }

    private void applyEmptyStyle() {
        chart.setDrawGridBackground(options.isDrawLabels());

        chart.setDescription("");

        chart.setScaleEnabled(options.isDrawValues());
        chart.setPinchZoom(options.isDrawBorder());
        chart.setDoubleTapToZoomEnabled(options.isDrawAxis());
        chart.setDragEnabled(options.isDrawLegend());
        // Touch is turned off after the scale, zoom and drag flags, so the placeholder takes no
        // gestures whatever those flags say.
        chart.setTouchEnabled(false);

        chart.setNoDataText(options.getEmptyText());
        chart.setDrawMoDataText(true);
        if (options.getMarkerView() != null)
            chart.setMarkerView(options.getMarkerView());

        chart.animateX(1000, Easing.EasingOption.EaseInOutQuad);

        // X 轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(options.isHighlightEnabled());
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(options.getValueTextSize());
        // The dashes are removed explicitly so that a chart switched from data mode does not keep
        // the dashed grid set by applyChartStyle.
        xAxis.disableGridDashedLine();
        xAxis.setTextColor(options.getAxisColor());
        xAxis.setGridColor(options.getGridColor());
        xAxis.setAxisLineColor(options.getGridColor());

        // 左 Y 轴
        YAxis leftAxis = chart.getAxisLeft();
        // Undoes the forced label count from data mode; only the axis min and max are labelled.
        leftAxis.setLabelCount(0, false);
        leftAxis.setShowOnlyMinMax(true);
        leftAxis.disableGridDashedLine();
        leftAxis.setTextColor(options.getAxisColor());
        leftAxis.setGridColor(options.getGridColor());
        leftAxis.setAxisLineColor(options.getGridColor());

        // 右 Y 轴
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setLabelCount(0, false);
        rightAxis.disableGridDashedLine();
        rightAxis.setTextColor(options.getAxisColor());
        rightAxis.setGridColor(options.getGridColor());
        rightAxis.setAxisLineColor(options.getGridColor());
        rightAxis.setDrawLabels(options.isShowPercent());
    }

    /**
     * selectedPosition is one-based: it becomes lineData.num = selectedPosition - 1, the
     * zero-based x index highlighted in data set 0. Labels and y entries are built in the same
     * list order, so point i sits under label i.
     */
    private void setLineData(List<ChartEntry> entries, int selectedPosition) {

        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < entries.size(); i++) {
            xVals.add(entries.get(i).getLabel());
        }

        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < entries.size(); i++) {
            // The Entry is built from the float-cast value, then flagged to use doubles and given
            // the full double from getValue().
            Entry et = new Entry((float) entries.get(i).getValue(), i);
            et.setIsUseDouble(true);
            et.setyVal(entries.get(i).getValue());
            yVals.add(et);
        }
        LineDataSet lineDataSet = new LineDataSet(yVals, "");
        lineDataSet.setDrawValues(options.isZoomEnabled());
        lineDataSet.setDrawCircles(options.isTouchEnabled());
        lineDataSet.setCircleRadius(3.0f);
        lineDataSet.setDrawCircleHole(false);
        // getColorHex() must be a colour string that Color.parseColor accepts, such as "#RRGGBB",
        // or parsing throws IllegalArgumentException. The same string is passed as the line colour
        // below.
        lineDataSet.setCircleColor(Color.parseColor(options.getColorHex()));
        lineDataSet.setLineWidth(options.getLineWidth());
        lineDataSet.setInnerCircleSize(options.getOffsetTop());
        lineDataSet.setDrawFilled(options.isDrawFilled());
        lineDataSet.setFillColor(options.getFillColor());
        // The drawable fill is set only on SDK 18 or higher and only when one is configured; the
        // fill colour above is set in every case.
        if (Utils.getSDKInt() >= 18 && options.getFillDrawable() != null)
            lineDataSet.setFillDrawable(options.getFillDrawable());
        lineDataSet.setColor(Color.TRANSPARENT);
        lineDataSet.setValueTextColor(options.getLabelColor());
        lineDataSet.setLineColor(options.getColorHex());
        lineDataSet.setDrawHighlightIndicators(options.isDrawCircles());
        lineDataSet.setHighLightColor(options.getHighlightColor());
        lineDataSet.setOnlyDrawOneCircle(options.isDrawCircleHole());
        lineDataSet.setCircleIndexNeedDraw(options.getCircleColor());

        LineData lineData = new LineData(xVals, lineDataSet);
        lineData.num = selectedPosition - 1;
        // 设置数据
        chart.setData(lineData);
        chart.highlightValue(lineData.num, 0);

        chart.getLegend().setForm(Legend.LegendForm.LINE);
        chart.invalidate();
    }

    /**
     * Builds max blank x labels and no y entries, so the axis spans max empty slots and no line is
     * drawn. Example: max 7 gives seven unlabelled x positions, and max 0 or less gives none.
     */
    private void showEmptyPlaceholder(int max, float value) {
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < max; i++) {
            xVals.add("");
        }

        ArrayList<Entry> yVals = new ArrayList<Entry>();

        LineDataSet lineDataSet = new LineDataSet(yVals, "");
        lineDataSet.setDrawValues(options.isZoomEnabled());

        lineDataSet.setDrawCircles(options.isTouchEnabled());
        lineDataSet.setLineWidth(options.getLineWidth());
        lineDataSet.setCircleSize(options.getOffsetLeft());
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawCircleHole(false);
        // getColorHex() is parsed here for both the circle and line colour, so it must be a string
        // that Color.parseColor accepts.
        lineDataSet.setCircleColor(Color.parseColor(options.getColorHex()));
        lineDataSet.setFillColor(Color.parseColor("#5fccea"));
        lineDataSet.setColor(Color.parseColor(options.getColorHex()));
        lineDataSet.setValueTextColor(options.getLabelColor());
        // The placeholder draws no highlight indicators, and num is reset to 0 below rather than
        // derived from a position.
        lineDataSet.setDrawHighlightIndicators(false);

        LineData lineData = new LineData(xVals, lineDataSet);
        lineData.num = 0;
        chart.setData(lineData);

        chart.getLegend().setForm(Legend.LegendForm.LINE);
        chart.invalidate();

        chart.invalidate();
    }

}
