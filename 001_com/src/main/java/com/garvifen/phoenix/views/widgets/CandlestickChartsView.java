/*
 * Draws a candlestick price chart with two panels: the upper one holds price candles with an
 * optional MA, EMA or BOLL overlay, and the lower one holds volume bars or one of several
 * sub-indicators. It also draws the grid, axis labels and legends, and shows a crosshair with a
 * detail table during a long press. Data arrives through setData or prependData; each change
 * recomputes the visible window of indexes from startIndex to endIndex. rebuildPaths then finds
 * the price and indicator extremes, may widen leftMargin to fit the axis text, and refills every
 * Path, which onDraw only strokes and fills. In landscape, drags and flings move the window one
 * whole candle at a time through scrollBy, and the leftover part of a candle stays in scrollOffset
 * as a canvas translation; pinches change candleWidth. Reaching the oldest loaded candle asks the
 * listener once for older history. onSizeReady sets every layout size the mapping uses, and if
 * data is already present it recomputes the window and paths.
 */
package com.garvifen.phoenix.views.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.garvifen.common.util.DateFormatter;
import com.garvifen.common.util.DimensionUtil;
import com.garvifen.common.util.NumberFormatUtil;
import com.garvifen.common.util.ToastUtil;
import com.garvifen.domain.model.KChart;
import com.garvifen.phoenix.utils.ColorUtils;

import java.util.ArrayList;

/**
 * Extends BaseView, which supplies the measured size, context, touchSlop, the long-press state and
 * the gesture callbacks overridden below. It also listens to its own fling animator, turning each
 * animated value into a scroll step.
 */
public class CandlestickChartsView extends BaseView implements ValueAnimator.AnimatorUpdateListener {

    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;

    public static final int MODE_5 = 5;
    public static final int MODE_6 = 6;
    public static final int MODE_7 = 7;

    /**
     * Values for setOrientation. Landscape turns on dragging, flinging, pinching, the top margin
     * and the legend for the newest candle. Portrait passes single taps to BaseView and shows the
     * crosshair table without indicator legends.
     */
    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_LANDSCAPE = 1;

    /**
     * The main indicator picks the overlay on the price panel (MA, EMA or BOLL), and the sub
     * indicator picks what fills the lower panel. setIndex sends a type to one or the other
     * according to isMainIndicator.
     */
    private IndicatorType mainIndicator = IndicatorType.MA;
    private IndicatorType subIndicator = IndicatorType.VOLUME;

    /**
     * 初始曲线窗宽
     */
    private int visibleCount = 60;

    /**
     * The main panel is split into sectionCount + 1 bands, so 3 gives five horizontal grid lines
     * and five price labels, and the date axis gets up to 3 vertical lines.
     */
    private final int sectionCount = 3;

    private final float zoomStep = 0.2F;

    /**
     * 左侧图表起始
     */
    private float leftMargin;

    /**
     * 内部 padding
     */
    private float innerPadding;

    /**
     * 柱宽/线宽
     */
    private float candleWidth;
    /**
     * Width of one candle at zoom 1, set to chartWidth / visibleCount; for example 972 px over 60
     * candles gives 16.2 px. Pinching keeps candleWidth between 0.2 and 3 times this value.
     * computeExtremes rescales it together with candleWidth whenever leftMargin changes.
     */
    private float baseCandleWidth;
    /**
     * Each candle body and bar is inset by lineStrokeWidth on both sides, so neighbouring bodies
     * keep a visible gap. It scales with pinches but stays between 0.2 and 3 times
     * baseStrokeWidth.
     */
    private float lineStrokeWidth;
    private float baseStrokeWidth;

    /**
     * 图表从右侧起始/结束
     */
    private int startIndex;
    /**
     * Inclusive index of the last drawn candle. computeEndIndex derives it from startIndex and how
     * many candles fit in chartWidth, and caps it at lastIndex.
     */
    private int endIndex;

    /**
     * Set by drawCrosshair on every long-press frame and read by drawTable, which compares the
     * touched candle against the close of the item before it.
     */
    private int selectedIndex;
    /**
     * Index of the newest item, chartData.size() - 1, refreshed on every data change. Scrolling
     * towards new data stops here, and the landscape legend shows this item when no long press is
     * active.
     */
    private int lastIndex;

    /**
     * 数据窗宽
     */
    private float chartWidth;

    /**
     * 右侧图表结束
     */
    private float rightMargin;

    private float reservedMargin;

    /**
     * 曲线框映射高度
     */
    private float mainChartHeight;
    /**
     * Height of the lower panel, which fills the bottom of the view from measuredHeight -
     * subChartHeight down to measuredHeight.
     */
    private float subChartHeight;

    /**
     * 顶部型号文本占用/距顶部距离
     */
    private float textLineHeight;
    /**
     * Gap kept between the axis labels and the chart. Labels are right-aligned at leftMargin -
     * textPadding, and computeLeftMargin adds this gap to the widest label.
     */
    private float textPadding;
    private float textMargin;

    /**
     * Baseline for the sub-indicator legends, placed textMargin above the top edge of the lower
     * panel.
     */
    private float legendY;

    /**
     * 十字线 - 信息表格
     */
    private float tableWidth;
    /**
     * Set to 8.5 text lines in onSizeReady, enough for the date row plus the six label rows
     * drawTable places at 1.15-line steps, the last at 8.05 lines.
     */
    private float tableHeight;
    private float cornerRadius;

    /**
     * Space above the main panel, where the main-indicator legend is drawn. Only the landscape
     * branch of onSizeReady sets it, so otherwise it keeps its earlier value, which is 0 at first.
     */
    private float topMargin;
    /**
     * Comes from setData's caller and only selects date patterns: above 2 gives month, day and
     * time, 1 or 2 gives year and month, and anything else gives year, month and day.
     */
    private int period;
    private int orientation;

    /**
     * 配置
     */
    private Paint primaryLinePaint;
    /**
     * All paints are built once in initAttributes. Several are copies of primaryLinePaint and
     * share its 12dp text size and 0.5dp stroke. The three line paints switch to FILL only while
     * legend text is drawn, then return to STROKE for the paths.
     */
    private Paint secondLinePaint;
    private Paint thirdLinePaint;
    private Paint whitePaint;
    private Paint gridPaint;
    private Paint axisTextPaint;
    private Paint labelTextPaint;
    private Paint upTextPaint;
    private Paint downTextPaint;
    private Paint upFillPaint;
    private Paint downFillStrokePaint;
    private Paint downFillPaint;
    private Paint crosshairPaint;
    private Paint tablePaint;
    private Paint tipPaint;
    private Paint titlePaint;
    private OnHistoryRequiredListener historyListener;
    /**
     * Time of the oldest candle that history was last asked for, so one drag or fling asks once.
     */
    private long historyTime = Long.MIN_VALUE;

    /**
     * Paints and sizes are set up in the initAttributes and onSizeReady overrides, not in these
     * constructors.
     */
    public CandlestickChartsView(final Context context) {
        super(context);
    }

    public CandlestickChartsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CandlestickChartsView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds every paint from a few colours; the rising and falling colours come from
     * ColorUtils.getTrendColor with a positive and a negative sample value. It also derives
     * textLineHeight, the unit for most vertical text spacing, and allocates the single RectF
     * reused for crosshair tags.
     */
    @Override
    protected void initAttributes(final AttributeSet attrs) {
        int gridColor = Color.parseColor("#DDDDDD");
        int codeTextColor = getResources().getColor(com.garvifen.mobile.R.color.stock_gray_9);
        int tableBgColor = Color.parseColor("#CC26323F");
        int thirdLineColor = Color.parseColor("#007AFF");
        int secondLineColor = Color.parseColor("#FF6200");
        int primaryLineColor = Color.parseColor("#E01DE0");
        int tipColor = Color.parseColor("#5D9CEC");
        int upColor = ColorUtils.getTrendColor(context, 1.0F);
        int downColor = ColorUtils.getTrendColor(context, -1.0F);

        primaryLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        primaryLinePaint.setColor(primaryLineColor);
        primaryLinePaint.setStyle(Paint.Style.STROKE);
        // One text size is shared by all paints here, so measureText returns the same width
        // whichever of them the legend methods use to measure.
        final float textSize = DimensionUtil.dpToPx(context, 12F);
        final float stroke = DimensionUtil.dpToPx(context, 0.5F);
        primaryLinePaint.setTextSize(textSize);
        primaryLinePaint.setStrokeWidth(stroke);

        gridPaint = new Paint(primaryLinePaint);
        gridPaint.setColor(gridColor);
        // Grid lines use half the 0.5dp line stroke, so they stay lighter than the indicator
        // lines.
        gridPaint.setStrokeWidth(stroke / 2F);

        secondLinePaint = new Paint(primaryLinePaint);
        secondLinePaint.setColor(secondLineColor);

        thirdLinePaint = new Paint(primaryLinePaint);
        thirdLinePaint.setColor(thirdLineColor);

        whitePaint = new Paint(primaryLinePaint);
        whitePaint.setColor(Color.WHITE);

        crosshairPaint = new Paint(primaryLinePaint);
        crosshairPaint.setColor(thirdLineColor);
        // The crosshair lines and the volume and candle paints use FILL_AND_STROKE, so a single
        // paint covers both the rectangles and the open line segments in the same path.
        crosshairPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        axisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisTextPaint.setColor(codeTextColor);
        // Right alignment suits the left price axis. drawAxisLabels switches this paint to CENTER
        // for dates and drawMacdLegend switches it to LEFT, so drawAxisLabels sets RIGHT again at
        // its start.
        axisTextPaint.setTextAlign(Paint.Align.RIGHT);
        axisTextPaint.setTextSize(textSize);

        labelTextPaint = new Paint(axisTextPaint);
        labelTextPaint.setColor(Color.WHITE);

        upTextPaint = new Paint(axisTextPaint);
        upTextPaint.setColor(upColor);

        downTextPaint = new Paint(axisTextPaint);
        downTextPaint.setColor(downColor);

        upFillPaint = new Paint(primaryLinePaint);
        upFillPaint.setColor(upColor);
        upFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        downFillPaint = new Paint(primaryLinePaint);
        // FILL alone draws only closed areas, which is enough for the falling volume bars because
        // they are plain rectangles.
        downFillPaint.setStyle(Paint.Style.FILL);
        downFillPaint.setColor(downColor);

        // Falling candle paths also contain wick segments drawn with moveTo and lineTo, and those
        // have no area, so this copy adds the stroke that makes the wicks visible.
        downFillStrokePaint = new Paint(downFillPaint);
        downFillStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // The table background and the date and price tags are plain filled shapes, so they copy
        // the FILL paint and change only the colour.
        tablePaint = new Paint(downFillPaint);
        tablePaint.setColor(tableBgColor);

        tipPaint = new Paint(downFillPaint);
        tipPaint.setColor(tipColor);

        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.BLACK);
        titlePaint.setTextSize(textSize);

        textPadding = DimensionUtil.dpToPx(context, 16F);
        textMargin = DimensionUtil.dpToPx(context, 3F);
        final Paint.FontMetrics fontMetrics = axisTextPaint.getFontMetrics();
        // ascent is negative in Android font metrics, so descent - ascent is the full glyph
        // height; adding leading gives the spacing of one text line.
        textLineHeight = Math.abs(fontMetrics.leading + (fontMetrics.descent - fontMetrics.ascent));

        cornerRadius = DimensionUtil.dpToPx(context, 2F);
        labelRect = new RectF();
    }

    /**
     * Derives the layout from the measured size. leftMargin starts at a tenth of the width until
     * computeExtremes fits it to the labels. For example, 1080 by 600 in landscape gives
     * leftMargin 108, chartWidth 972 with rightMargin at its default 0, topMargin 37.5, a main
     * panel of 324, a lower panel of 120 and baseCandleWidth 16.2.
     */
    @Override
    protected void onSizeReady() {
        leftMargin = measuredWidth / 10F;
        innerPadding = measuredHeight / 40F;
        chartWidth = measuredWidth - leftMargin - rightMargin;
        if (orientation == ORIENTATION_LANDSCAPE) {
            topMargin = measuredHeight / 16F;
            mainChartHeight = measuredHeight * 0.54F;
            subChartHeight = measuredHeight * 0.2F;
        } else {
            mainChartHeight = measuredHeight * 0.6F;
            subChartHeight = measuredHeight * 0.24F;
        }

        // Resets the zoomed width to the base width, so after a resize the chart shows about
        // visibleCount candles again.
        baseCandleWidth = chartWidth / visibleCount;
        candleWidth = baseCandleWidth;
        baseStrokeWidth = DimensionUtil.dpToPx(context, 0.5F);
        lineStrokeWidth = baseStrokeWidth;
        tableWidth = DimensionUtil.dpToPx(context, 120F);
        tableHeight = textLineHeight * 8.5F;
        // Puts the sub-indicator legend just above the lower panel, which starts subChartHeight
        // above the bottom.
        legendY = measuredHeight - subChartHeight - textMargin;
        // buildGridPath appends to gridPath, so the path is reset here first. With data, the
        // window is fitted to the new widths before the paths are rebuilt.
        if (hasNoData()) {
            gridPath.reset();
            buildGridPath();
        } else {
            computeEndIndex();
            rebuildPaths();
        }
    }


    /**
     * Only stores the value. Panel sizes pick it up at the next onSizeReady, while gestures and
     * legends read it directly.
     */
    public void setOrientation(final int orientation) {
        this.orientation = orientation;
    }

    public void setCallback(final OnHistoryRequiredListener historyListener) {
        this.historyListener = historyListener;
    }

    /**
     * The extremes depend on both indicators, so a change rebuilds every path. It calls invalidate
     * even when there is no data.
     */
    public void setIndex(final IndicatorType indicatorType) {
        if (indicatorType.isMainIndicator()) {
            mainIndicator = indicatorType;
        } else {
            subIndicator = indicatorType;
        }
        if (!hasNoData()) {
            rebuildPaths();
        }
        invalidate();
    }


    /**
     * The list given to setData is kept by reference, and prependData inserts older items into
     * that same list.
     */
    private ArrayList<KChart> chartData;

    /**
     * period is stored even when the list is null or empty. In that case the method returns and
     * the earlier data stays on screen.
     */
    public void setData(final ArrayList<KChart> data, final int period) {
        this.period = period;
        if (data == null || data.size() == 0) return;
        this.chartData = data;
        resetData();
    }

    /**
     * Returns to the default view: zoom undone, history marker cleared, crosshair and scroll
     * offset cleared, and the window set to the newest visibleCount items. For example, 200 items
     * give startIndex 140 and lastIndex 199, and at zoom 1 computeEndIndex gives 140 + 60 - 1 =
     * 199.
     */
    private void resetData() {
        final int size = chartData.size();
        candleWidth = baseCandleWidth;
        lineStrokeWidth = baseStrokeWidth;
        zoomScale = 1F;
        historyTime = Long.MIN_VALUE;
        startIndex = (size <= visibleCount) ? 0 : size - visibleCount;
        lastIndex = size - 1;
        computeEndIndex();
        // -1 lies left of any real touch, so updateTouch's half-candle distance test lets almost
        // any first touch through.
        touchX = -1;
        touchY = -1;
        scrollOffset = 0F;
        rebuildPaths();
        invalidate();
    }

    /**
     * Inserts older items ahead of the current ones and moves startIndex forward by their count,
     * so the same candles stay on screen. For example, a window of 0..59 plus 100 prepended items
     * becomes 100..159. A null or empty list only shows a toast saying there is no more data.
     */
    public void prependData(final ArrayList<KChart> prepends) {
        if (prepends == null || prepends.size() == 0) {
            ToastUtil.show("没有数据了");
            return;
        }
        if (this.chartData == null) {
            this.chartData = prepends;
            resetData();
        } else {
            // Inserting at index 0 shifts every existing index by prepends.size(), which is why
            // startIndex and lastIndex move by the same amount.
            this.chartData.addAll(0, prepends);
            startIndex += prepends.size();
            lastIndex = this.chartData.size() - 1;
            computeEndIndex();
            rebuildPaths();
            invalidate();
        }
    }

    /**
     * 设置数据可见区域
     */
    private void computeEndIndex() {
        // Counts how many candles fit in chartWidth at the current width, starting from
        // startIndex. For example, 972 / 16.2 = 60 gives startIndex + 59. The result is capped at
        // lastIndex, so short data gives a shorter window.
        endIndex = startIndex + Math.round(chartWidth / candleWidth) - 1;
        endIndex = Math.min(lastIndex, endIndex);
    }

    /**
     * Ranges of the visible window computed by computeExtremes. The price range maps prices to Y
     * in the main panel, the indicator range scales the lower panel, and both decide the width of
     * the axis labels.
     */
    private float maxPrice, minPrice, maxIndicator, minIndicator;
    private Path gridPath = new Path();
    /**
     * Crosshair position. updateTouch keeps touchX between leftMargin and the right edge of the
     * last visible candle; resetData sets both values to -1.
     */
    private float touchX;
    private float touchY;
    /**
     * candleWidth divided by baseCandleWidth, set by onPinch. drawAxisLabels spaces the date ticks
     * round(20 / zoomScale) candles apart.
     */
    private float zoomScale = 1F;

    /**
     * Scans startIndex to endIndex for the highest and lowest values of the price and of the
     * selected overlay. Only positive values can lower minPrice. Each sub indicator updates the
     * indicator range from its own fields; VOLUME updates only maxIndicator. The axis labels are
     * then measured again, and if chartWidth changes, both candle widths scale by the same ratio
     * so the window still holds the same number of candles.
     */
    private void computeExtremes() {
        if (chartData == null || chartData.size() == 0) return;
        maxPrice = chartData.get(startIndex).getHigh();
        minPrice = chartData.get(startIndex).getLow();
        // The indicator range starts at the int limits converted to float, so the first compared
        // value replaces each one.
        maxIndicator = Integer.MIN_VALUE;
        minIndicator = Integer.MAX_VALUE;
        KChart item;
        for (int i = startIndex; i <= endIndex; i++) {
            item = chartData.get(i);
            maxPrice = Math.max(maxPrice, item.getHigh());
            updateMinValue(item.getLow());
            switch (mainIndicator) {
                case MA:
                    maxPrice = Math.max(maxPrice, item.getMa5());
                    maxPrice = Math.max(maxPrice, item.getMa10());
                    maxPrice = Math.max(maxPrice, item.getMa20());
                    updateMinValue(item.getMa5());
                    updateMinValue(item.getMa10());
                    updateMinValue(item.getMa20());
                    break;
                case BOLL:
                    maxPrice = Math.max(maxPrice, item.getBollUp());
                    updateMinValue(item.getBollDown());
                    break;
                case EMA:
                    maxPrice = Math.max(maxPrice, item.getEma5());
                    maxPrice = Math.max(maxPrice, item.getEma10());
                    maxPrice = Math.max(maxPrice, item.getEma20());
                    updateMinValue(item.getEma5());
                    updateMinValue(item.getEma10());
                    updateMinValue(item.getEma20());
                    break;
            }
            switch (subIndicator) {
                case VOLUME:
                    maxIndicator = Math.max(maxIndicator, item.getVolume());
                    break;
                case MACD:
                    maxIndicator = Math.max(maxIndicator, item.getMacd());
                    maxIndicator = Math.max(maxIndicator, item.getMacdDif());
                    maxIndicator = Math.max(maxIndicator, item.getMacdDea());
                    minIndicator = Math.min(minIndicator, item.getMacd());
                    minIndicator = Math.min(minIndicator, item.getMacdDif());
                    minIndicator = Math.min(minIndicator, item.getMacdDea());
                    break;
                case KDJ:
                    maxIndicator = Math.max(maxIndicator, item.getKdjK());
                    maxIndicator = Math.max(maxIndicator, item.getKdjD());
                    maxIndicator = Math.max(maxIndicator, item.getKdjJ());
                    minIndicator = Math.min(minIndicator, item.getKdjK());
                    minIndicator = Math.min(minIndicator, item.getKdjD());
                    minIndicator = Math.min(minIndicator, item.getKdjJ());
                    break;
                case RSI:
                    maxIndicator = Math.max(maxIndicator, item.getRsi6());
                    maxIndicator = Math.max(maxIndicator, item.getRsi12());
                    maxIndicator = Math.max(maxIndicator, item.getRsi24());
                    minIndicator = Math.min(minIndicator, item.getRsi6());
                    minIndicator = Math.min(minIndicator, item.getRsi12());
                    minIndicator = Math.min(minIndicator, item.getRsi24());
                    break;
                case ARBR:
                    maxIndicator = Math.max(maxIndicator, item.getAr());
                    maxIndicator = Math.max(maxIndicator, item.getBr());
                    minIndicator = Math.min(minIndicator, item.getAr());
                    minIndicator = Math.min(minIndicator, item.getBr());
                    break;
                case OBV:
                    maxIndicator = Math.max(maxIndicator, item.getObv());
                    minIndicator = Math.min(minIndicator, item.getObv());
                    break;
                case WR:
                    maxIndicator = Math.max(maxIndicator, item.getWr1());
                    maxIndicator = Math.max(maxIndicator, item.getWr2());
                    minIndicator = Math.min(minIndicator, item.getWr1());
                    minIndicator = Math.min(minIndicator, item.getWr2());
                    break;
                case EMV:
                    maxIndicator = Math.max(maxIndicator, item.getEmv());
                    maxIndicator = Math.max(maxIndicator, item.getEmva());
                    minIndicator = Math.min(minIndicator, item.getEmv());
                    minIndicator = Math.min(minIndicator, item.getEmva());
                    break;
                case DMA:
                    maxIndicator = Math.max(maxIndicator, item.getDdd());
                    maxIndicator = Math.max(maxIndicator, item.getAma());
                    minIndicator = Math.min(minIndicator, item.getDdd());
                    minIndicator = Math.min(minIndicator, item.getAma());
                    break;
                case DMI:
                    maxIndicator = Math.max(maxIndicator, item.getPdi());
                    maxIndicator = Math.max(maxIndicator, item.getMdi());
                    maxIndicator = Math.max(maxIndicator, item.getAdx());
                    maxIndicator = Math.max(maxIndicator, item.getAdxr());
                    minIndicator = Math.min(minIndicator, item.getPdi());
                    minIndicator = Math.min(minIndicator, item.getMdi());
                    minIndicator = Math.min(minIndicator, item.getAdx());
                    minIndicator = Math.min(minIndicator, item.getAdxr());
                    break;
                case CCI:
                    maxIndicator = Math.max(maxIndicator, item.getCci());
                    minIndicator = Math.min(minIndicator, item.getCci());
                    break;
                case BIAS:
                    maxIndicator = Math.max(maxIndicator, item.getBias6());
                    maxIndicator = Math.max(maxIndicator, item.getBias12());
                    maxIndicator = Math.max(maxIndicator, item.getBias24());
                    minIndicator = Math.min(minIndicator, item.getBias6());
                    minIndicator = Math.min(minIndicator, item.getBias12());
                    minIndicator = Math.min(minIndicator, item.getBias24());
                    break;
                case SAR:
                    maxIndicator = Math.max(maxIndicator, item.getSar());
                    minIndicator = Math.min(minIndicator, item.getSar());
                    break;
            }
        }

        // The margin depends on the label text, so it can only be known after the range has been
        // found.
        leftMargin = computeLeftMargin();
        float newChartWidth = measuredWidth - leftMargin - rightMargin;
        float ratio = newChartWidth / chartWidth;
        // For example, leftMargin going from 108 to 90 on a 1080-wide view moves chartWidth from
        // 972 to 990, a ratio of about 1.0185, so a 16.2 candle becomes 16.5. The grid is rebuilt
        // because its edges start at leftMargin.
        if (1 != ratio) {
            baseCandleWidth = baseCandleWidth * ratio;
            chartWidth = newChartWidth;
            candleWidth = candleWidth * ratio;
            computeEndIndex();
            buildGridPath();
        }

    }

    private float computeLeftMargin() {
        float priceLeftWidth = Math.max(
                axisTextPaint.measureText(NumberFormatUtil.formatDecimal(maxPrice)),
                axisTextPaint.measureText(NumberFormatUtil.formatDecimal(minPrice)));
        String maxItem = String.valueOf(maxIndicator);
        String label;
        if (IndicatorType.OBV == subIndicator) {
            String minItem = String.valueOf(minIndicator);
            label = NumberFormatUtil.formatAmount(maxItem.length() > minItem.length() ? (double) maxIndicator : minIndicator);
        } else {
            String halfItem = String.valueOf(maxIndicator / 2F);
            label = NumberFormatUtil.formatVolume(maxItem.length() > halfItem.length() ? (double) maxIndicator : maxIndicator / 2F);
        }
        return Math.max(priceLeftWidth, axisTextPaint.measureText(label)) + textPadding;
    }

    /**
     * Values of zero or less are ignored, so they never pull minPrice, and with it the price axis,
     * down to zero.
     */
    private void updateMinValue(final float value) {
        if (value > 0) {
            minPrice = Math.min(minPrice, value);
        }
    }

    /**
     * Appends to gridPath without clearing it, so callers reset it first, either through
     * resetPaths or directly in onSizeReady. The main frame spans topMargin to topMargin +
     * mainChartHeight + 2 × innerPadding. The five lines start at topMargin + innerPadding and are
     * mainChartHeight / 4 apart (81 for a height of 324), so the first and last mark the range
     * priceToY maps into.
     */
    private void buildGridPath() {
        final float chartTop = topMargin + innerPadding * 2f + mainChartHeight;
        gridPath.addRect(leftMargin, topMargin, measuredWidth - rightMargin, chartTop, Path.Direction.CCW);
        float gridY;
        for (int i = 0; i < sectionCount + 2; i++) {
            gridY = topMargin + innerPadding + (mainChartHeight / (sectionCount + 1)) * i;
            gridPath.moveTo(leftMargin, gridY);
            gridPath.lineTo(measuredWidth - rightMargin, gridY);
        }
        // The lower panel gets its own frame plus a middle line, which is the zero line for MACD
        // and the half-value line for the other indicators.
        gridPath.addRect(leftMargin, measuredHeight - subChartHeight, measuredWidth - rightMargin, measuredHeight, Path.Direction.CCW);
        gridPath.moveTo(leftMargin, measuredHeight - subChartHeight / 2F);
        gridPath.lineTo(measuredWidth - rightMargin, measuredHeight - subChartHeight / 2F);

    }

    /**
     * The three ma paths carry whichever main overlay is selected. The candle and volume paths are
     * split into rising and falling so each group needs one paint, and the volume paths also hold
     * the MACD histogram. subPath1 to subPath4 carry the indicator lines; which ones are filled
     * depends on subIndicator, and onDraw draws the matching set.
     */
    private Path ma1Path = new Path(), ma2Path = new Path(), ma3Path = new Path();
    private Path upCandlePath = new Path(), downCandlePath = new Path();
    private Path upVolumePath = new Path(), downVolumePath = new Path();
    private Path subPath1 = new Path(), subPath2 = new Path(), subPath3 = new Path(), subPath4 = new Path();

    /**
     * Calls computeExtremes first because every Y mapping, and possibly leftMargin and
     * candleWidth, depend on it. It then clears all paths and adds every item from buildStart to
     * endIndex. The grid is rebuilt last so it uses the final leftMargin.
     */
    private void rebuildPaths() {
        computeExtremes();
        resetPaths();
        // Two items before startIndex are included because a positive scrollOffset shifts the
        // drawing right by up to one candle and would otherwise show a blank strip at the left
        // edge; they also let the overlay lines enter from off-screen.
        int buildStart = Math.max(0, startIndex - 2);
        KChart item;
        float x, prev;
        for (int i = buildStart; i <= endIndex; i++) {
            // Centre of the item's slot relative to startIndex; items before startIndex get
            // negative slots. For example, leftMargin 108, candleWidth 16.2 and i = startIndex + 2
            // give 108 + 16.2 × 2.5 = 148.5.
            x = leftMargin + candleWidth * (i - startIndex + .5F);
            item = chartData.get(i);

            switch (mainIndicator) {
                case MA:
                    addLinePoint(ma1Path, x, item.getMa5());
                    addLinePoint(ma2Path, x, item.getMa10());
                    addLinePoint(ma3Path, x, item.getMa20());
                    break;
                case EMA:
                    addLinePoint(ma1Path, x, item.getEma5());
                    addLinePoint(ma2Path, x, item.getEma10());
                    addLinePoint(ma3Path, x, item.getEma20());
                    break;
                case BOLL:
                    addLinePoint(ma1Path, x, item.getBollUp());
                    addLinePoint(ma2Path, x, item.getBollMid());
                    addLinePoint(ma3Path, x, item.getBollDown());
                    break;
            }

            switch (subIndicator) {
                case MACD:
                    addIndicatorPoint(subPath2, x, item.getMacdDif());
                    addIndicatorPoint(subPath3, x, item.getMacdDea());
                    break;
                case KDJ:
                    addIndicatorPoint(subPath1, x, item.getKdjK());
                    addIndicatorPoint(subPath2, x, item.getKdjD());
                    addIndicatorPoint(subPath3, x, item.getKdjJ());
                    break;
                case RSI:
                    addIndicatorPoint(subPath1, x, item.getRsi6());
                    addIndicatorPoint(subPath2, x, item.getRsi12());
                    addIndicatorPoint(subPath3, x, item.getRsi24());
                    break;
                case ARBR:
                    addIndicatorPoint(subPath2, x, item.getAr());
                    addIndicatorPoint(subPath3, x, item.getBr());
                    break;
                case OBV:
                    addIndicatorPoint(subPath1, x, item.getObv());
                    break;
                case WR:
                    addIndicatorPoint(subPath2, x, item.getWr1());
                    addIndicatorPoint(subPath3, x, item.getWr2());
                    break;
                case EMV:
                    addIndicatorPoint(subPath2, x, item.getEmv());
                    addIndicatorPoint(subPath3, x, item.getEmva());
                    break;
                case DMA:
                    addIndicatorPoint(subPath2, x, item.getDdd());
                    addIndicatorPoint(subPath3, x, item.getAma());
                    break;
                case DMI:
                    addIndicatorPoint(subPath1, x, item.getPdi());
                    addIndicatorPoint(subPath2, x, item.getMdi());
                    addIndicatorPoint(subPath3, x, item.getAdx());
                    addIndicatorPoint(subPath4, x, item.getAdxr());
                    break;
                case CCI:
                    addIndicatorPoint(subPath1, x, item.getCci());
                    break;
                case SAR:
                    addIndicatorPoint(subPath1, x, item.getSar());
                    break;
                case BIAS:
                    addIndicatorPoint(subPath1, x, item.getBias6());
                    addIndicatorPoint(subPath2, x, item.getBias12());
                    addIndicatorPoint(subPath3, x, item.getBias24());
                    break;
            }
            // When close equals open, the colour comes from the previous item's close: the item
            // counts as rising if its close is at or above it. The first item compares with its
            // own open, so it counts as rising.
            if (item.getClose() == item.getOpen()) {
                prev = i == 0 ? item.getOpen() : chartData.get(i - 1).getClose();
                buildCandle(x, item, item.getClose() >= prev);
            } else {
                buildCandle(x, item, item.getClose() > item.getOpen());
            }
        }
        buildGridPath();
    }

    /**
     * The body spans open to close, taking the higher price as the top. A flat body becomes a 1-px
     * bar just above that price, so it still shows. The item's lower-panel bar or MACD bar is
     * added to the up or down volume path.
     */
    private void buildCandle(final float x, final KChart item, final boolean rising) {
        float left = x - candleWidth / 2 + lineStrokeWidth;
        float top, bottom;
        if (item.getClose() > item.getOpen()) {
            top = priceToY(item.getClose());
            bottom = priceToY(item.getOpen());
        } else if (item.getClose() < item.getOpen()) {
            top = priceToY(item.getOpen());
            bottom = priceToY(item.getClose());
        } else {
            top = priceToY(item.getOpen());
            // Y grows downward, so top - 1 places the 1-px bar just above the price line.
            bottom = top - 1F;
        }
        if (rising) {
            addCandlePath(upCandlePath, x, item, left, top, bottom);
        } else {
            addCandlePath(downCandlePath, x, item, left, top, bottom);
        }

        float volumeOrMacdTop;
        // A zero maximum would divide by zero, so the bar collapses to zero height at the bottom
        // edge. This volume-based top is replaced in the MACD case.
        if (0F == maxIndicator) {
            volumeOrMacdTop = measuredHeight;
        } else {
            // For example, a volume of 5000 against a maximum of 20000 with a panel height of 120
            // gives a top 30 px above the bottom.
            volumeOrMacdTop = measuredHeight - subChartHeight * item.getVolume() / maxIndicator;
        }
        switch (subIndicator) {
            case VOLUME:
                if (rising) {
                    upVolumePath.addRect(left, volumeOrMacdTop, left + candleWidth - lineStrokeWidth * 2, measuredHeight, Path.Direction.CCW);
                } else {
                    downVolumePath.addRect(left, volumeOrMacdTop, left + candleWidth - lineStrokeWidth * 2, measuredHeight, Path.Direction.CCW);
                }
                break;
            case MACD:
                // 值越大距 view 顶部距离越小
                float maxAbsMacd = Math.max(Math.abs(maxIndicator), Math.abs(minIndicator));
                final float chartTop = measuredHeight;
                float halfOffestY = subChartHeight / 2F;
                // Maps MACD around the middle line using the larger absolute extreme. For example,
                // with a half-height of 60, a largest magnitude of 2 and a MACD of 1, the height
                // is 90, so the top sits 30 px above the middle. A MACD of -1 gives a height of
                // 30, 30 px below the middle.
                float height = halfOffestY * (item.getMacd() / (maxAbsMacd) + 1F);
                volumeOrMacdTop = chartTop - height;
                // Positive bars run up from the middle line and negative bars run down from it.
                // The rectangle's top and bottom are swapped in the second branch so the top
                // always has the smaller Y.
                if (item.getMacd() >= 0) {
                    upVolumePath.addRect(left, volumeOrMacdTop, left + candleWidth - lineStrokeWidth * 2, measuredHeight - subChartHeight / 2F, Path.Direction.CCW);
                } else {
                    downVolumePath.addRect(left, measuredHeight - subChartHeight / 2F, left + candleWidth - lineStrokeWidth * 2, volumeOrMacdTop, Path.Direction.CCW);
                }
                break;
        }
    }

    /**
     * The body rectangle and both wicks go into the same path, so a single paint draws the whole
     * candle. The wicks start at the body edges and run to the high and the low.
     */
    private void addCandlePath(final Path path, final float x, final KChart item, final float left, final float top, final float bottom) {
        path.addRect(left, top, left + candleWidth - lineStrokeWidth * 2, bottom, Path.Direction.CCW);
        path.moveTo(x, top);
        path.lineTo(x, priceToY(item.getHigh()));
        path.moveTo(x, bottom);
        path.lineTo(x, priceToY(item.getLow()));
    }

    private void resetPaths() {
        gridPath.reset();
        ma1Path.reset();
        ma2Path.reset();
        ma3Path.reset();
        upCandlePath.reset();
        downCandlePath.reset();
        upVolumePath.reset();
        downVolumePath.reset();
        subPath1.reset();
        subPath2.reset();
        subPath3.reset();
        subPath4.reset();
    }

    /**
     * Maps a price into the band from topMargin + innerPadding down to that plus mainChartHeight,
     * with higher prices nearer the top. The fraction is clamped to 0..1, so items outside the
     * visible range, such as the two lead-in items, stay in the panel. For example, a range of 10
     * to 20 puts 17.5 at a quarter of the height, 81 px into a 324 panel.
     */
    private float priceToY(final float price) {
        float percent = Math.max(0F, Math.min(1F, 1 - (price - minPrice) / (maxPrice - minPrice)));
        float chartTop = topMargin + innerPadding;
        return percent * mainChartHeight + chartTop;
    }

    /**
     * For MACD, values are placed around the middle line, scaled by the larger of maxIndicator and
     * |minIndicator|, the same scale as the histogram bars. For every other indicator the range
     * maps linearly from minIndicator at the bottom to maxIndicator at the top; for example, KDJ
     * from 0 to 100 puts 25 at 30 px above the bottom of a 120 panel.
     */
    private float volumeToY(final float volume) {
        float offsetY;
        switch (subIndicator) {
            case MACD:
                float desiredMax = Math.max(maxIndicator, Math.abs(minIndicator));
                float halfOffestY = subChartHeight / 2F;
                if (volume >= 0) {
                    offsetY = measuredHeight - halfOffestY * (volume / desiredMax + 1F);
                    return offsetY;
                }
                offsetY = measuredHeight - halfOffestY * (volume / desiredMax + 1F);
                break;
            default:
                offsetY = measuredHeight - (subChartHeight * (volume - minIndicator) / (maxIndicator - minIndicator));
                break;
        }
        return offsetY;
    }

    /**
     * Values of zero or less are skipped, so a line starts at the first positive point, and any
     * later skipped items are bridged by one straight segment.
     */
    private void addLinePoint(final Path path, final float x, final float price) {
        if (!(price > 0)) return;
        float y = priceToY(price);
        if (path.isEmpty()) {
            path.moveTo(x, y);
        } else {
            path.lineTo(x, y);
        }
    }

    /**
     * No values are filtered here, because indicators such as MACD, CCI and BIAS can legitimately
     * be negative.
     */
    private void addIndicatorPoint(final Path path, final float x, final float volume) {
        if (path.isEmpty()) {
            path.moveTo(x, volumeToY(volume));
        } else {
            path.lineTo(x, volumeToY(volume));
        }
    }


    @Override
    protected boolean hasNoData() {
        return chartData == null || chartData.size() == 0;
    }

    /**
     * The grid and axis labels are drawn outside the clip because the labels sit left of
     * leftMargin. Candles and lines are then drawn clipped to the chart columns and shifted by
     * scrollOffset. The sub-indicator switch draws only the paths that rebuildPaths filled for
     * that type, with the same paints the legends use.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (hasNoData()) return;
        // 网格
        canvas.drawPath(gridPath, gridPaint);
        // 标签
        drawAxisLabels(canvas);
        // During a long press this save is undone in drawCrosshair after the vertical line and date
        // tag, so those two are clipped and scrolled with the candles; otherwise it is undone after
        // the paths.
        canvas.save();
        // 裁剪范围, 滑动缩放
        canvas.clipRect(leftMargin, 0, measuredWidth - rightMargin, measuredHeight);
        // scrollOffset holds only the part of a drag smaller than one candle, since scrollBy turns
        // each whole candle into an index shift. Translating after the clip keeps the moved
        // drawing inside the chart columns.
        canvas.translate(scrollOffset, 0);
        canvas.drawPath(upCandlePath, upFillPaint);
        canvas.drawPath(downCandlePath, downFillStrokePaint);
        canvas.drawPath(ma1Path, primaryLinePaint);
        canvas.drawPath(ma2Path, secondLinePaint);
        canvas.drawPath(ma3Path, thirdLinePaint);
        switch (subIndicator) {
            case VOLUME:
                canvas.drawPath(upVolumePath, upFillPaint);
                canvas.drawPath(downVolumePath, downFillPaint);
                break;
            case MACD:
                canvas.drawPath(upVolumePath, upFillPaint);
                canvas.drawPath(downVolumePath, downFillPaint);
                canvas.drawPath(subPath2, secondLinePaint);
                canvas.drawPath(subPath3, thirdLinePaint);
                break;
            case KDJ:
            case RSI:
            case BIAS:
                canvas.drawPath(subPath1, primaryLinePaint);
                canvas.drawPath(subPath2, secondLinePaint);
                canvas.drawPath(subPath3, thirdLinePaint);
                break;
            case ARBR:
            case WR:
            case EMV:
            case DMA:
                canvas.drawPath(subPath2, secondLinePaint);
                canvas.drawPath(subPath3, thirdLinePaint);
                break;
            case OBV:
            case CCI:
                canvas.drawPath(subPath1, secondLinePaint);
                break;
            case DMI:
                canvas.drawPath(subPath1, whitePaint);
                canvas.drawPath(subPath2, primaryLinePaint);
                canvas.drawPath(subPath3, secondLinePaint);
                canvas.drawPath(subPath4, thirdLinePaint);
                break;
            case SAR:
                canvas.drawPath(subPath1, primaryLinePaint);
                break;
        }
        // The matching restore happens once per frame: inside drawCrosshair during a long press,
        // or right here otherwise.
        if (isLongPressed()) {
            drawCrosshair(canvas);
        } else {
            canvas.restore();
        }
    }

    private RectF labelRect;

    /**
     * Higher than the reference gives the rising colour, lower gives the falling colour, and equal
     * gives the plain white label paint.
     */
    private Paint pickPricePaint(final float value, final float prev) {
        if (value > prev) {
            return upTextPaint;
        } else if (value < prev) {
            return downTextPaint;
        }
        return labelTextPaint;
    }

    /**
     * Price labels go from maxPrice down to minPrice in sectionCount + 1 equal steps, one per grid
     * line; for example, 20 to 10 gives 20, 17.5, 15, 12.5 and 10. Alignment is set to RIGHT first
     * because this method ends with CENTER and drawMacdLegend leaves LEFT on the same paint.
     */
    private void drawAxisLabels(final Canvas canvas) {
        axisTextPaint.setTextAlign(Paint.Align.RIGHT);
        float x = leftMargin - textPadding;
        // Text is placed half a line below each grid line plus textMargin, so each label sits at
        // its line's height.
        float baseY = topMargin + textLineHeight / 2F + textMargin;
        float axisValue;
        String label;
        for (int i = 0; i < sectionCount + 2; i++) {
            axisValue = maxPrice - i * (maxPrice - minPrice) / (sectionCount + 1);
            label = NumberFormatUtil.formatDecimal(axisValue);
            canvas.drawText(label, x, baseY + mainChartHeight / (sectionCount + 1) * i, axisTextPaint);
        }
        drawIndicatorAxis(canvas, x);
        // During a long press in landscape, drawTable draws the legends for the touched candle
        // instead.
        if (ORIENTATION_LANDSCAPE == orientation && !isLongPressed()) {
            drawSelectedInfo(canvas);
        }

        axisTextPaint.setTextAlign(Paint.Align.CENTER);
        baseY = topMargin + innerPadding * 2F + mainChartHeight;
        float labelY = baseY + textLineHeight;
        String val;
        float circfloat, dx;
        // At zoom 1 the date ticks are 20 candles apart, and closer apart as the chart zooms in;
        // for example, a zoomScale of 2 gives 10. The ticks sit at endIndex minus 10, 30 and 50
        // candles, and never before startIndex.
        int min = Math.round(20 / zoomScale);
        int newStartIndex;
        for (int i = 0; i < sectionCount; i++) {
            newStartIndex = endIndex - Math.round(min * (i + .5F));
            newStartIndex = Math.max(startIndex, newStartIndex);
            // These lines are drawn outside the translated canvas, so scrollOffset is added by
            // hand to keep them aligned with the candles.
            x = leftMargin + candleWidth * (newStartIndex - startIndex) + scrollOffset;
            circfloat = x + candleWidth / 2F;
            canvas.drawLine(circfloat, topMargin, circfloat, baseY, gridPaint);
            val = DateFormatter.format(getTimeFormat(), chartData.get(newStartIndex).getTime());
            dx = axisTextPaint.measureText(val) / 2F;
            // The grid line stays, but a date that would cross either edge of the chart columns is
            // not drawn.
            if (circfloat + dx > measuredWidth - rightMargin || circfloat - dx < leftMargin) {
                continue;
            }
            canvas.drawText(val, circfloat, labelY, axisTextPaint);
        }
    }

    /**
     * Shows the values of the newest item, not the ones currently on screen.
     */
    private void drawSelectedInfo(final Canvas canvas) {
        drawIndicatorLegend(canvas, chartData.get(lastIndex));
    }

    /**
     * The three line paints are switched to FILL so their text glyphs fill solid, then returned to
     * STROKE because the same paints draw the indicator paths. Main legends sit above the price
     * panel and sub legends sit at legendY; VOLUME has no sub legend.
     */
    private void drawIndicatorLegend(final Canvas canvas, final KChart chart) {
        primaryLinePaint.setStyle(Paint.Style.FILL);
        secondLinePaint.setStyle(Paint.Style.FILL);
        thirdLinePaint.setStyle(Paint.Style.FILL);
        switch (mainIndicator) {
            case MA:
                drawMaLegend(canvas, chart);
                break;
            case BOLL:
                drawBollLegend(canvas, chart);
                break;
            case EMA:
                drawEmaLegend(canvas, chart);
                break;
        }
        switch (subIndicator) {
            case MACD:
                drawMacdLegend(canvas, chart);
                break;
            case KDJ:
                drawKdjLegend(canvas, chart);
                break;
            case RSI:
                drawRsiLegend(canvas, chart);
                break;
            case ARBR:
                drawArbrLegend(canvas, chart);
                break;
            case OBV:
                drawObvLegend(canvas, chart);
                break;
            case WR:
                drawWrLegend(canvas, chart);
                break;
            case EMV:
                drawEmvLegend(canvas, chart);
                break;
            case DMA:
                drawDmaLegend(canvas, chart);
                break;
            case DMI:
                drawDmiLegend(canvas, chart);
                break;
            case CCI:
                drawCciLegend(canvas, chart);
                break;
            case BIAS:
                drawBiasLegend(canvas, chart);
                break;
            case SAR:
                drawSarLegend(canvas, chart);
                break;
        }
        primaryLinePaint.setStyle(Paint.Style.STROKE);
        secondLinePaint.setStyle(Paint.Style.STROKE);
        thirdLinePaint.setStyle(Paint.Style.STROKE);

    }

    /**
     * Writes labels at the top, middle and bottom of the lower panel, or only top and bottom for
     * ARBR and OBV. The vertical offsets keep the text inside the panel. MACD shows plus and minus
     * the same magnitude around 0.00, matching volumeToY. The range-based indicators show the
     * maximum, the midpoint and the minimum.
     */
    private void drawIndicatorAxis(final Canvas canvas, final float x) {
        float range, baseY;
        switch (subIndicator) {
            case MACD:
                baseY = measuredHeight;
                float desiredMax = Math.max(maxIndicator, Math.abs(minIndicator));
                canvas.drawText(NumberFormatUtil.formatDecimal(desiredMax), x, baseY - subChartHeight + textLineHeight / 2F + textMargin, axisTextPaint);
                canvas.drawText("0.00", x, baseY - subChartHeight / 2F + textLineHeight / 3F, axisTextPaint);
                canvas.drawText(NumberFormatUtil.formatDecimal(-desiredMax), x, baseY - textMargin / 3F, axisTextPaint);
                break;
            case VOLUME:
                baseY = measuredHeight;
                canvas.drawText(NumberFormatUtil.formatVolume((double) maxIndicator), x, baseY - subChartHeight + textLineHeight / 2F + textMargin, axisTextPaint);
                canvas.drawText(NumberFormatUtil.formatVolume((double) (maxIndicator / 2F)), x, baseY - subChartHeight / 2F + textLineHeight / 3F, axisTextPaint);
                // The unit word under the volume axis depends on the size of the maximum: above
                // 100,000,000 it is 亿股, above 9999 it is 万股, and otherwise 股.
                if (Math.abs(maxIndicator) > 100000000) {
                    canvas.drawText("亿股", x, baseY - textMargin / 3F, axisTextPaint);
                } else if (Math.abs(maxIndicator) > 9999) {
                    canvas.drawText("万股", x, baseY - textMargin / 3F, axisTextPaint);
                } else {
                    canvas.drawText("股", x, baseY - textMargin / 3F, axisTextPaint);
                }
                break;
            case KDJ:
            case RSI:
            case WR:
            case EMV:
            case DMA:
            case DMI:
            case CCI:
            case BIAS:
            case SAR:
                baseY = measuredHeight;
                range = maxIndicator - minIndicator;
                canvas.drawText(NumberFormatUtil.formatDecimal(maxIndicator), x, baseY - subChartHeight + textLineHeight / 2F + textMargin, axisTextPaint);
                canvas.drawText(NumberFormatUtil.formatDecimal(maxIndicator - range / 2), x, baseY - subChartHeight / 2F + textLineHeight / 3F, axisTextPaint);
                canvas.drawText(NumberFormatUtil.formatDecimal(maxIndicator - range), x, baseY - textMargin / 3F, axisTextPaint);
                break;
            case ARBR:
            case OBV:
                baseY = measuredHeight;
                canvas.drawText(NumberFormatUtil.formatAmount((double) maxIndicator), x, baseY - subChartHeight + textLineHeight / 2F + textMargin, axisTextPaint);
                canvas.drawText(NumberFormatUtil.formatAmount((double) minIndicator), x, baseY - textMargin / 3F, axisTextPaint);
                break;
        }
    }

    /**
     * Runs while the clipped and translated state saved in onDraw is still active. The vertical
     * line and the date tag therefore move with the candles. After the restore, the horizontal
     * line, price tag and table are drawn in plain view coordinates.
     */
    private void drawCrosshair(final Canvas canvas) {
        float x = touchX;
        // Converts touchX into the touched slot's offset from startIndex, kept within the visible
        // candles. Example: candleWidth 10 and touchX 25 past leftMargin give round(2.0) = 2, so
        // the line sits at leftMargin + 25.
        int offset = Math.round((x - leftMargin) / candleWidth - .5F);
        offset = Math.max(0, Math.min(offset, endIndex - startIndex));
        // Stored for drawTable, which needs the item before the selected one.
        selectedIndex = startIndex + offset;
        final KChart chart = chartData.get(selectedIndex);
        float cx = leftMargin + offset * candleWidth;
        float circle = cx + candleWidth / 2F;
        canvas.drawLine(circle, Math.max(topMargin, topMargin), circle, measuredHeight, crosshairPaint);
        String val;
        float dx;
        labelTextPaint.setTextAlign(Paint.Align.CENTER);


        val = DateFormatter.format(getTimeFormat(), chart.getTime());
        dx = DimensionUtil.dpToPx(context, 2F);
        // The tag is the text width plus 5dp. It is centred on the line but kept between
        // leftMargin and the right edge of the chart, so tags near either end slide inward instead
        // of being cut off.
        float circleDst = labelTextPaint.measureText(val) + DimensionUtil.dpToPx(context, 5F);
        float greaterDst = Math.min(circle - circleDst / 2F, measuredWidth - rightMargin - circleDst);
        greaterDst = Math.max(leftMargin, greaterDst);
        // The date tag sits on the date-axis row, just below the frame of the main panel.
        float offestDst = topMargin + innerPadding * 2F + mainChartHeight;
        labelRect.left = greaterDst;
        labelRect.top = offestDst;
        labelRect.right = greaterDst + circleDst;
        labelRect.bottom = textLineHeight + offestDst;
        canvas.drawRoundRect(labelRect, cornerRadius, cornerRadius, tipPaint);
        canvas.drawText(val, greaterDst + circleDst / 2F, textLineHeight + offestDst - dx, labelTextPaint);
        canvas.restore();

        // The horizontal line is drawn only while the touch lies within the band priceToY maps
        // into. The price is the inverse of that mapping: a touch 81 px into a 324 panel over 10
        // to 20 gives (1 - 0.25) × 10 + 10 = 17.5.
        if (touchY >= topMargin + innerPadding && touchY <= mainChartHeight + topMargin + innerPadding) {
            canvas.drawLine(leftMargin, touchY, measuredWidth - rightMargin, touchY, crosshairPaint);
            float value = (1F - (touchY - topMargin - innerPadding) / mainChartHeight) * (maxPrice - minPrice) + minPrice;
            value = Math.min(maxPrice, value);
            value = Math.max(minPrice, value);
            val = NumberFormatUtil.formatDecimal(value);
            circleDst = labelTextPaint.measureText(val);
            circleDst += DimensionUtil.dpToPx(context, 5f);
            offestDst = touchY;
            if (offestDst < topMargin + innerPadding) {
                offestDst = topMargin + innerPadding;
            }
            if (offestDst > topMargin + mainChartHeight + innerPadding) {
                offestDst = topMargin + mainChartHeight + innerPadding;
            }
            // The price tag's right edge lines up with leftMargin, so it covers the axis labels at
            // that height.
            labelRect.left = leftMargin - circleDst;
            labelRect.top = offestDst - textLineHeight * .5f;
            labelRect.right = leftMargin;
            labelRect.bottom = offestDst + textLineHeight * .5f;
            canvas.drawRoundRect(labelRect, cornerRadius, cornerRadius, tipPaint);
            canvas.drawText(val, leftMargin - circleDst / 2, offestDst + dx * 2, labelTextPaint);
        }

        drawTable(canvas, chart);

    }

    /**
     * Date pattern for the axis and the crosshair tag. A period above 2 gives month, day and time,
     * 1 or 2 gives year and month, and anything else gives the full date.
     */
    @NonNull
    private String getTimeFormat() {
        String val;
        val = "yyyy/MM/dd";
        if (period > 2) val = "MM/dd HH:mm";
        else if (period > 0) val = "yyyy/MM";
        return val;
    }

    /**
     * Places the table on the half of the chart away from the finger: a touch in the right half
     * puts it at the left edge, otherwise at the right edge. Labels are left-aligned and values
     * right-aligned on the same rows, 1.15 lines apart from 2.3 lines down. Prices are coloured
     * against the previous item's close. Portrait stops after the table; landscape also draws the
     * legends for the touched candle.
     */
    private void drawTable(final Canvas canvas, final KChart chart) {
        float dx, dy;
        if (touchX >= leftMargin + chartWidth / 2F) {
            dx = leftMargin;
            dy = dx + tableWidth;
        } else {
            dy = measuredWidth - rightMargin;
            dx = dy - tableWidth;
        }
        labelTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawRect(dx, topMargin, dy, topMargin + tableHeight, tablePaint);
        canvas.drawText(DateFormatter.format(getTableTimeFormat(), chart.getTime()), dx + textLineHeight / 2F,
                topMargin + textLineHeight * 1.15F, labelTextPaint);
        for (int i = 0; i < tableLabels.length; i++) {
            canvas.drawText(tableLabels[i], dx + textLineHeight / 2F,
                    topMargin + textLineHeight * (1.15F * i + 2.3f), labelTextPaint);
        }

        labelTextPaint.setTextAlign(Paint.Align.RIGHT);
        dx = dy - textLineHeight / 2F;
        // The first item has no earlier close, so its own open is the reference.
        float prev = selectedIndex == 0 ? chart.getOpen() : chartData.get(selectedIndex - 1).getClose();
        canvas.drawText(NumberFormatUtil.formatDecimal(chart.getHigh()), dx, topMargin + textLineHeight * 2.3f, pickPricePaint(chart.getHigh(), prev));
        canvas.drawText(NumberFormatUtil.formatDecimal(chart.getLow()), dx, topMargin + textLineHeight * 3.45f, pickPricePaint(chart.getLow(), prev));
        canvas.drawText(NumberFormatUtil.formatDecimal(chart.getOpen()), dx, topMargin + textLineHeight * 4.6f, pickPricePaint(chart.getOpen(), prev));
        canvas.drawText(NumberFormatUtil.formatDecimal(chart.getClose()), dx, topMargin + textLineHeight * 5.75f, pickPricePaint(chart.getClose(), prev));
        // The rate is coloured by the close against the reference, so its colour matches the close
        // row.
        canvas.drawText(formatRate(chart.getRate()), dx, topMargin + textLineHeight * 6.9f, pickPricePaint(chart.getClose(), prev));
        canvas.drawText(NumberFormatUtil.formatAmount((double) chart.getVolume()) + "股", dx, topMargin + textLineHeight * 8.05F, labelTextPaint);
        if (orientation == ORIENTATION_PORTRAIT) {
            return;
        }

        drawIndicatorLegend(canvas, chart);

    }

    /**
     * Positive rates get a leading plus sign; zero and negative rates are shown as
     * NumberFormatUtil formats them.
     */
    @NonNull
    private String formatRate(final float value) {
        return value > 0 ? ("+" + NumberFormatUtil.formatDecimal(value) + "%") : (NumberFormatUtil.formatDecimal(value) + "%");
    }

    /**
     * The order must match the value rows in drawTable: high, low, open, close, change rate,
     * volume.
     */
    private String[] tableLabels = new String[]{"最高", "最低", "开盘", "收盘", "涨跌幅", "成交量"};

    @NonNull
    private String getTableTimeFormat() {
        String val;
        val = "yyyy/MM/dd E";
        if (period > 2) {
            val = "MM/dd HH:mm";
        }
        return val;
    }

    /**
     * Each legend starts at leftMargin and moves right by each entry's measured width plus one
     * textLineHeight as a gap. Negative values show as "--". The colours match the paths onDraw
     * draws for RSI.
     */
    private void drawRsiLegend(final Canvas canvas, final KChart chart) {
        float value = leftMargin;
        float baseY = legendY;
        String text = "RSI(6,12,24)";
        canvas.drawText(text, value, baseY, titlePaint);
        float offset = primaryLinePaint.measureText(text);
        value += offset;
        value += textLineHeight;
        text = "6:  " + (chart.getRsi6() < 0 ? "--" : NumberFormatUtil.formatDecimal(chart.getRsi6()));
        canvas.drawText(text, value, baseY, primaryLinePaint);
        value += secondLinePaint.measureText(text) + textLineHeight;
        text = "12:  " + (chart.getRsi12() < 0 ? "--" : NumberFormatUtil.formatDecimal(chart.getRsi12()));
        canvas.drawText(text, value, baseY, secondLinePaint);
        value += secondLinePaint.measureText(text) + textLineHeight;
        text = "24:  " + (chart.getRsi24() < 0 ? "--" : NumberFormatUtil.formatDecimal(chart.getRsi24()));
        canvas.drawText(text, value, baseY, thirdLinePaint);
    }

    /**
     * The second and third paints match the subPath2 and subPath3 lines onDraw draws for ARBR.
     */
    private void drawArbrLegend(final Canvas canvas, final KChart chart) {
        float value = leftMargin;
        float baseY = legendY;
        String text;
        text = "AR:  " + (chart.getAr() < 0 ? "--" : NumberFormatUtil.formatDecimal(chart.getAr()));
        canvas.drawText(text, value, baseY, secondLinePaint);
        value += secondLinePaint.measureText(text) + textLineHeight;
        text = "BR:  " + (chart.getBr() < 0 ? "--" : NumberFormatUtil.formatDecimal(chart.getBr()));
        canvas.drawText(text, value, baseY, thirdLinePaint);
    }

    /**
     * A single entry, formatted as an amount like the OBV axis labels, in the colour of the OBV
     * line.
     */
    private void drawObvLegend(final Canvas canvas, final KChart chart) {
        float value = leftMargin;
        float baseY = legendY;
        String text = "OBV:  " + NumberFormatUtil.formatAmount((double) chart.getObv());
        canvas.drawText(text, value, baseY, secondLinePaint);

    }

    /**
     * Same layout as the other legends: a title in titlePaint, then two values coloured like the
     * subPath2 and subPath3 lines.
     */
    private void drawWrLegend(final Canvas canvas, final KChart chart) {
        float value = leftMargin;
        float baseY = legendY;
        String text = "WR(10,6)";
        canvas.drawText(text, value, baseY, titlePaint);
        float offset = primaryLinePaint.measureText(text);
        value += offset;
        value += textLineHeight;
        text = "10:  " + (chart.getWr1() < 0 ? "--" : NumberFormatUtil.formatDecimal(chart.getWr1()));
        canvas.drawText(text, value, baseY, secondLinePaint);
        value += secondLinePaint.measureText(text) + textLineHeight;
        text = "6:  " + (chart.getWr2() < 0 ? "--" : NumberFormatUtil.formatDecimal(chart.getWr2()));
        canvas.drawText(text, value, baseY, thirdLinePaint);
    }

    /**
     * Unlike several other legends, negative values are printed as they are, with no "--".
     */
    private void drawEmvLegend(final Canvas canvas, final KChart chart) {
        float value = leftMargin;
        float baseY = legendY;
        String text = "EMV:  " + (NumberFormatUtil.formatDecimal(chart.getEmv()));
        canvas.drawText(text, value, baseY, secondLinePaint);
        value += secondLinePaint.measureText(text) + textLineHeight;
        text = "EMVA:  " + NumberFormatUtil.formatDecimal(chart.getEmva());
        canvas.drawText(text, value, baseY, thirdLinePaint);
    }

    private void drawDmaLegend(final Canvas canvas, final KChart chart) {
        float value = leftMargin;
        float baseY = legendY;
        String text = "DDD:  " + (NumberFormatUtil.formatDecimal(chart.getDdd()));
        canvas.drawText(text, value, baseY, secondLinePaint);
        value += secondLinePaint.measureText(text) + textLineHeight;
        text = "ANA:  " + NumberFormatUtil.formatDecimal(chart.getAma());
        canvas.drawText(text, value, baseY, thirdLinePaint);
    }

    /**
     * The four colours, white, primary, second and third, follow the order onDraw uses for
     * subPath1 to subPath4 when DMI is selected.
     */
    private void drawDmiLegend(final Canvas canvas, final KChart chart) {
        float value = leftMargin;
        float baseY = legendY;
        String text = "PDI:  " + (chart.getPdi() < 0 ? "--" : NumberFormatUtil.formatIndicator(chart.getPdi()));
        canvas.drawText(text, value, baseY, whitePaint);
        value += secondLinePaint.measureText(text) + textLineHeight;
        text = "MDI:  " + (chart.getMdi() < 0 ? "--" : NumberFormatUtil.formatIndicator(chart.getMdi()));
        canvas.drawText(text, value, baseY, primaryLinePaint);
        value += secondLinePaint.measureText(text) + textLineHeight;
        text = "ADX:  " + (chart.getAdx() < 0 ? "--" : NumberFormatUtil.formatIndicator(chart.getAdx()));
        canvas.drawText(text, value, baseY, secondLinePaint);
        value += secondLinePaint.measureText(text) + textLineHeight;
        text = "ADXR:  " + (chart.getAdxr() < 0 ? "--" : NumberFormatUtil.formatIndicator(chart.getAdxr()));
        canvas.drawText(text, value, baseY, thirdLinePaint);
    }

    /**
     * Title and value share one string and one colour, matching the single CCI line; a negative
     * value shows as "--".
     */
    private void drawCciLegend(final Canvas canvas, final KChart chart) {
        float value = leftMargin;
        float baseY = legendY;
        String text = "CCI(14,0,10)  CCI:  " + (chart.getCci() < 0 ? "--" : NumberFormatUtil.formatIndicator(chart.getCci()));
        canvas.drawText(text, value, baseY, secondLinePaint);
    }

    /**
     * The three entries use the primary, second and third paints, the same order onDraw uses for
     * the BIAS lines.
     */
    private void drawBiasLegend(final Canvas canvas, final KChart chart) {
        float value = leftMargin;
        float baseY = legendY;
        String text = "BIAS:6  " + NumberFormatUtil.formatDecimal(chart.getBias6());
        canvas.drawText(text, value, baseY, primaryLinePaint);
        value += secondLinePaint.measureText(text) + textLineHeight;
        text = "BIAS:12  " + NumberFormatUtil.formatDecimal(chart.getBias12());
        canvas.drawText(text, value, baseY, secondLinePaint);
        value += secondLinePaint.measureText(text) + textLineHeight;
        text = "BIAS:24  " + NumberFormatUtil.formatDecimal(chart.getBias24());
        canvas.drawText(text, value, baseY, thirdLinePaint);
    }

    private void drawSarLegend(final Canvas canvas, final KChart chart) {
        float value = leftMargin;
        float baseY = legendY;
        String text = "SAR:  " + NumberFormatUtil.formatDecimal(chart.getSar());
        canvas.drawText(text, value, baseY, primaryLinePaint);
    }

    /**
     * The MACD value is drawn with axisTextPaint switched to LEFT, so it starts at the computed x.
     * drawAxisLabels sets that paint back to RIGHT on the next frame.
     */
    private void drawMacdLegend(final Canvas canvas, final KChart chart) {
        float value = leftMargin;
        float baseY = legendY;
        String text = "MACD(12,26,9)";
        canvas.drawText(text, value, baseY, titlePaint);
        float offset = primaryLinePaint.measureText(text);
        value += offset;
        value += textLineHeight;
        text = "DIFF:  " + NumberFormatUtil.formatDecimal(chart.getMacdDif());
        canvas.drawText(text, value, baseY, thirdLinePaint);
        value += titlePaint.measureText(text) + textLineHeight;
        text = "DEA:  " + NumberFormatUtil.formatDecimal(chart.getMacdDea());
        canvas.drawText(text, value, baseY, secondLinePaint);
        value += secondLinePaint.measureText(text) + textLineHeight;
        text = "MACD:  " + NumberFormatUtil.formatDecimal(chart.getMacd());
        axisTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, value, baseY, axisTextPaint);
    }


    /**
     * The K, D and J colours follow the subPath1 to subPath3 paints onDraw uses for KDJ.
     */
    private void drawKdjLegend(final Canvas canvas, final KChart kdjChart) {
        float value = leftMargin;
        float baseY = legendY;
        String text = "KDJ(9,3,3)";
        canvas.drawText(text, value, baseY, titlePaint);
        float offset = primaryLinePaint.measureText(text);
        value += offset;
        value += textLineHeight;
        text = "K:  " + NumberFormatUtil.formatDecimal(kdjChart.getKdjK());
        canvas.drawText(text, value, baseY, primaryLinePaint);
        value += secondLinePaint.measureText(text) + textLineHeight;
        text = "D:  " + NumberFormatUtil.formatDecimal(kdjChart.getKdjD());
        canvas.drawText(text, value, baseY, secondLinePaint);
        value += secondLinePaint.measureText(text) + textLineHeight;
        text = "J:  " + NumberFormatUtil.formatDecimal(kdjChart.getKdjJ());
        canvas.drawText(text, value, baseY, thirdLinePaint);
    }

    /**
     * Main-panel legends sit textMargin above topMargin, in the strip above the price frame.
     */
    private void drawEmaLegend(final Canvas canvas, final KChart chart) {
        float value = leftMargin;
        float baseY = topMargin - textMargin;
        String text = "EMA5  " + (chart.getEma5() < 0 ? "--" : NumberFormatUtil.formatDecimal(chart.getEma5()));
        canvas.drawText(text, value, baseY, primaryLinePaint);
        float offset = primaryLinePaint.measureText(text);
        value += offset;
        value += textLineHeight;
        text = "EMA10  " + (chart.getEma10() < 0 ? "--" : NumberFormatUtil.formatDecimal(chart.getEma10()));
        canvas.drawText(text, value, baseY, secondLinePaint);
        value += secondLinePaint.measureText(text) + textLineHeight;
        text = "EMA20  " + (chart.getEma20() < 0 ? "--" : NumberFormatUtil.formatDecimal(chart.getEma20()));
        canvas.drawText(text, value, baseY, thirdLinePaint);
    }

    private void drawBollLegend(final Canvas canvas, final KChart chart) {
        float value = leftMargin;
        float baseY = topMargin - textMargin;
        String text = "BOLL(20,2)";
        canvas.drawText(text, value, baseY, titlePaint);
        value += primaryLinePaint.measureText(text) + textLineHeight;
        text = "UPPER  " + (chart.getBollUp() < 0 ? "--" : NumberFormatUtil.formatDecimal(chart.getBollUp()));
        canvas.drawText(text, value, baseY, primaryLinePaint);
        value += primaryLinePaint.measureText(text) + textLineHeight;
        text = "MID  " + (chart.getBollMid() < 0 ? "--" : NumberFormatUtil.formatDecimal(chart.getBollMid()));
        canvas.drawText(text, value, baseY, secondLinePaint);
        value += secondLinePaint.measureText(text) + textLineHeight;
        text = "LOWER  " + (chart.getBollDown() < 0 ? "--" : NumberFormatUtil.formatDecimal(chart.getBollDown()));
        canvas.drawText(text, value, baseY, thirdLinePaint);

    }

    private void drawMaLegend(final Canvas canvas, final KChart chart) {
        float value = leftMargin;
        float baseY = topMargin - textMargin;
        String text = "MA5  " + (chart.getMa5() < 0 ? "--" : NumberFormatUtil.formatDecimal(chart.getMa5()));
        canvas.drawText(text, value, baseY, primaryLinePaint);
        value += primaryLinePaint.measureText(text) + textLineHeight;
        text = "MA10  " + (chart.getMa10() < 0 ? "--" : NumberFormatUtil.formatDecimal(chart.getMa10()));
        canvas.drawText(text, value, baseY, secondLinePaint);
        value += secondLinePaint.measureText(text) + textLineHeight;
        text = "MA20  " + (chart.getMa20() < 0 ? "--" : NumberFormatUtil.formatDecimal(chart.getMa20()));
        canvas.drawText(text, value, baseY, thirdLinePaint);
    }

    /**
     * In landscape it also stops any running fling, so a touch catches the moving chart.
     */
    @Override
    protected boolean onDown(final MotionEvent e) {
        // A new drag may ask again, for example after a failed request.
        historyTime = Long.MIN_VALUE;
        if (ORIENTATION_LANDSCAPE == orientation) {
            if (flingAnimator != null) flingAnimator.cancel();
        }
        return true;
    }

    /**
     * Portrait passes the tap to BaseView; landscape consumes it and does nothing with it.
     */
    @Override
    protected boolean onSingleTap(final MotionEvent e) {
        if (orientation == ORIENTATION_PORTRAIT) {
            super.onSingleTap(e);
        }
        return true;
    }

    /**
     * touchY always follows the finger. touchX changes only after moving at least half a candle,
     * which reduces crosshair jitter; for example, with a candle width of 16.2, moves under 8.1 px
     * are ignored. It is kept between leftMargin and the right edge of the last visible candle.
     */
    private void updateTouch(final MotionEvent e) {
        float x = e.getX();
        touchY = e.getY();
        float absDst = Math.abs(touchX - x);
        boolean shouldFermate = !(absDst < (candleWidth / 2F));
        if (!shouldFermate) return;
        touchX = x;
        touchX = Math.max(touchX, leftMargin);
        x = leftMargin + (endIndex - startIndex + 1) * candleWidth;
        touchX = Math.min(touchX, x);
    }

    /**
     * Landscape only. Scrolling starts once the horizontal distance from the down event exceeds
     * touchSlop. The return value tells BaseView whether the move was handled.
     */
    @Override
    protected boolean onMove(final MotionEvent e, final MotionEvent current, final float distanceX, final float distanceY) {
        if (ORIENTATION_LANDSCAPE == orientation) {
            boolean shouldMove = (Math.abs(current.getX() - e.getX()) > touchSlop);
            if (shouldMove) {
                scrollBy(distanceX);
                updateTouch(current);
                invalidate();
            }
        }
        return ORIENTATION_LANDSCAPE == orientation;
    }

    /**
     * Subtracts dst from scrollOffset and turns each whole candle into an index shift, keeping the
     * remainder. A positive offset moves towards older items, a negative one towards newer. For
     * example, a candle width of 10 and a dst of -25 give an offset of 25, a shift of 2 candles
     * and a remaining offset of 5.
     */
    private void scrollBy(final float dst) {
        scrollOffset -= dst;
        // Truncation leaves at most one candle in scrollOffset, which is all the extra items in
        // rebuildPaths need to cover.
        int factor = (int) (Math.abs(scrollOffset) / candleWidth);
        if (scrollOffset > 0) {
            scrollOffset = scrollOffset - candleWidth * factor;
            // Reaching the first loaded candle pins the window at index 0, stops any fling and
            // asks once for items older than that candle's time. historyListener must be set
            // before scrolling can get here.
            if (startIndex <= factor) {
                startIndex = 0;
                computeEndIndex();
                if (flingAnimator != null) flingAnimator.cancel();
                scrollOffset = 0F;
                long oldestTime = chartData.get(0).getTime();
                if (oldestTime != historyTime) {
                    historyTime = oldestTime;
                    historyListener.onHistoryRequired(oldestTime);
                }
            } else {
                startIndex = startIndex - factor;
                endIndex = endIndex - factor;
            }
            rebuildPaths();
        }
        // Towards newer items the window stops at lastIndex. It is then refilled backward from the
        // newest item, and any fling is cancelled.
        if (scrollOffset < 0) {
            scrollOffset = scrollOffset + candleWidth * factor;
            if (endIndex >= lastIndex - factor) {
                endIndex = lastIndex;
                startIndex = endIndex - Math.round(chartWidth / candleWidth) + 1;
                startIndex = Math.max(0, startIndex);
                if (flingAnimator != null) flingAnimator.cancel();
                scrollOffset = 0F;
            } else {
                startIndex = startIndex + factor;
                endIndex = endIndex + factor;
            }
            rebuildPaths();
        }
    }

    private float scrollOffset;

    /**
     * Landscape only. Over one second, each animation update sends the change since the previous
     * value to scrollBy. The decelerate interpolator makes those steps shrink over time.
     * FlingAnimatorListener is attached along with the update listener.
     */
    @Override
    protected boolean onFling(final MotionEvent e, final MotionEvent current, final float velocityX, final float velocityY) {
        if (ORIENTATION_LANDSCAPE == orientation) {
            flingAnimator = ValueAnimator.ofFloat(velocityX / 2F);
            flingAnimator.addUpdateListener(this);
            flingAnimator.setDuration(1000L);
            flingAnimator.setInterpolator(new DecelerateInterpolator());
            flingAnimator.addListener(new FlingAnimatorListener(this));
            flingAnimator.start();
        }
        return ORIENTATION_LANDSCAPE == orientation;
    }

    /**
     * Stops the parent from taking the gesture, so moving the crosshair does not scroll an outer
     * container.
     */
    @Override
    protected void onLongPress(final MotionEvent e) {
        requestParentDisallowIntercept(true);
        updateTouch(e);
        invalidate();
    }

    /**
     * While the gesture continues, the crosshair follows the finger.
     */
    @Override
    protected boolean onScroll(final MotionEvent e) {
        updateTouch(e);
        invalidate();
        return super.onScroll(e);
    }

    /**
     * Redraws when the finger lifts, so the frame reflects the ended gesture.
     */
    @Override
    protected boolean onUp(final MotionEvent e) {
        invalidate();
        return super.onUp(e);
    }

    /**
     * Only landscape allows multi-touch, so pinch zoom only works there.
     */
    @Override
    protected boolean isMultiTouchEnabled() {
        return ORIENTATION_LANDSCAPE == orientation;
    }

    /**
     * Scales the candle and stroke widths and keeps each between 0.2 and 3 times its base;
     * zoomScale is taken after clamping. For example, a base of 10 and a factor of 4 give 40,
     * clamped to 30, so zoomScale is 3. The window stays anchored at startIndex. If it reaches the
     * newest item, startIndex is recomputed so the newest item stays at the right edge.
     */
    @Override
    protected boolean onPinch(final float scaleFactor) {
        candleWidth *= scaleFactor;
        lineStrokeWidth *= scaleFactor;
        candleWidth = Math.min(candleWidth, baseCandleWidth * 3F);
        candleWidth = Math.max(candleWidth, baseCandleWidth * 0.2F);
        zoomScale = candleWidth / baseCandleWidth;
        lineStrokeWidth = Math.min(lineStrokeWidth, baseStrokeWidth * 3F);
        lineStrokeWidth = Math.max(lineStrokeWidth, baseStrokeWidth * 0.2F);

        computeEndIndex();
        if (endIndex == lastIndex) {
            startIndex = endIndex - Math.round(chartWidth / candleWidth) + 1;
            startIndex = Math.max(0, startIndex);

        }

        rebuildPaths();
        // The leftover drag offset is dropped because the window was just rebuilt for the new
        // width.
        scrollOffset = 0F;
        invalidate();
        return true;
    }

    /**
     * Sends the change in the animated value since the previous frame to scrollBy as a drag
     * distance, then redraws.
     */
    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        float current = (Float) animation.getAnimatedValue();
        float rdst = lastAnimValue - current;
        lastAnimValue = current;
        scrollBy(rdst);
        invalidate();

    }

    float lastAnimValue;
    private ValueAnimator flingAnimator;

    /**
     * scrollBy passes the time of the first loaded item, so the listener can fetch items older
     * than it; prependData is where this view accepts older items.
     */
    public interface OnHistoryRequiredListener {
        void onHistoryRequired(final long before);
    }
}
