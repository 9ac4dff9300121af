/*
 * Draws a scrollable, zoomable stock candlestick chart: an upper price panel with candles and
 * three overlay lines, and a lower panel with volume bars or one chosen indicator. Data comes in
 * through setData or addData, which set an inclusive window startIndex..endIndex over chartData.
 * rebuildPaths then measures the window's extremes and rebuilds every Path field, and onDraw only
 * paints those paths plus text. BaseView's touch callbacks drive the rest: scrollBy moves the
 * window by whole candles and keeps the leftover pixels in scrollOffset, onScale changes candle
 * width, and a long press draws a crosshair with a detail box. Reaching the oldest candle asks a
 * HistoryRequestListener for older items, which addData prepends.
 */
package com.garvifen.phoenix.views.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.garvifen.common.util.DateUtils;
import com.garvifen.common.util.DensityUtils;
import com.garvifen.common.util.NumberFormatUtils;
import com.garvifen.common.util.ToastUtils;
import com.garvifen.domain.model.KChart;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.prefs.StockColors;

import java.util.ArrayList;

public class CandlestickChartsView extends BaseView implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Number of candles that fit the chart width at zoom 1. baseCandleWidth is chartWidth divided
     * by this count, and resetData opens the window on the last this-many items.
     */
    private static final int VISIBLE_COUNT = 60;
    /**
     * X轴时间刻度之间的基础间隔（蜡烛数）
     */
    private static final int VISIBLE_GAP = 20;
    /**
     * Orientation 1 turns on dragging, flinging, pinch zoom and the latest-value legend. The
     * default field value 0 matches ORIENTATION_DOUBLE, where single taps go to BaseView instead.
     */
    private static final int ORIENTATION_SINGLE = 1;
    private static final int ORIENTATION_DOUBLE = 0;
    /**
     * onScale clamps candle width and gap to between MIN_SCALE and MAX_SCALE times their base
     * values, so zoomScale stays within 0.2 to 3.
     */
    private static final float MAX_SCALE = 3f;
    private static final float MIN_SCALE = 0.2f;
    /**
     * Threshold for the volume axis unit label: a maximum above 1e8 picks the first unit text,
     * above this value the second, and otherwise the plain one.
     */
    private static final float ZERO_TEN_THOUSAND = 9999.0f;

    private Paint gridPaint;
    private Paint primaryLinePaint;
    private Paint secondLinePaint;
    private Paint thirdLinePaint;
    private Paint whitePaint;
    private Paint crosshairPaint;
    private Paint axisTextPaint;
    private Paint whiteTextPaint;
    private Paint risePaint;
    private Paint fallPaint;
    private Paint riseFillPaint;
    private Paint fallFillPaint;
    private Paint fallStrokePaint;
    private Paint infoBoxPaint;
    private Paint tooltipPaint;
    private Paint indicatorTitlePaint;

    /**
     * One rectangle reused for both crosshair labels (date and price), so drawing allocates no
     * RectF per frame.
     */
    private RectF tooltipRect;

    /**
     * Every path below is built in rebuildPaths, buildGridPath or drawCandle and only painted in
     * onDraw. Their x coordinates ignore scrollOffset, and onDraw applies it with a canvas
     * translate. line1-3 are the main-panel overlay lines, rise/fall hold candles, the bar paths
     * hold volume or MACD bars, and indicator1-4 hold sub-panel lines.
     */
    private Path gridPath = new Path();
    private Path line1Path = new Path();
    private Path line2Path = new Path();
    private Path line3Path = new Path();
    private Path risePath = new Path();
    private Path fallPath = new Path();
    private Path barRisePath = new Path();
    private Path barFallPath = new Path();
    private Path indicator1Path = new Path();
    private Path indicator2Path = new Path();
    private Path indicator3Path = new Path();
    private Path indicator4Path = new Path();

    /**
     * Inset on each side of a candle body; a body spans candleWidth - 2 * candleGap of its slot.
     */
    private float candleGap;
    /**
     * Current slot width per candle, gap included. Pinch zoom changes it, and so does the rescale
     * in calculateExtremes when the y-axis label width changes.
     */
    private float candleWidth;
    /**
     * Slot width at zoom 1, first chartWidth / visibleCount. It is rescaled together with
     * chartWidth so that zoom limits stay relative to the current plot width.
     */
    private float baseCandleWidth;
    private float baseCandleGap;

    /**
     * Set to width / 10 on layout, then replaced by measureYAxisWidth in calculateExtremes so the
     * price labels fit to the left of the plot.
     */
    private float leftPadding;
    private float rightPadding;
    /**
     * Assigned only in the single-orientation branch of onLayoutChanged. Legends are drawn just
     * above it, and the main box starts at it.
     */
    private float topPadding;

    /**
     * Margin of height / 40 above and below the price range inside the main box. The box spans 2 *
     * chartTopOffset + mainChartHeight, while prices map only into the inner mainChartHeight.
     */
    private float chartTopOffset;
    private float chartWidth;
    /**
     * Window extremes from calculateExtremes. priceToY, the y-axis labels and the crosshair price
     * readout all depend on them.
     */
    private float minPrice;
    private float mainChartHeight;
    private float maxPrice;
    /**
     * Animated value seen at the previous fling frame. Its difference with the new value is the
     * distance scrolled that frame, and it returns to 0 when the animation ends or is cancelled.
     */
    private float lastFlingOffset;

    private float subChartHeight;
    /**
     * Leftover drag in pixels after scrollBy has moved the window by whole candles, so its
     * magnitude stays under one candleWidth. A positive value shifts the drawing right, toward
     * older candles.
     */
    private float scrollOffset;
    /**
     * Extremes of the sub-panel values in the window. VOLUME updates only the maximum, because its
     * bars are scaled from zero.
     */
    private float minIndicatorValue;
    private float maxIndicatorValue;
    /**
     * candleWidth / baseCandleWidth after a pinch. drawAxisLabels divides the time-label spacing
     * by it so labels stay roughly the same distance apart on screen.
     */
    private float zoomScale = 1f;

    /**
     * Line height of the axis font, measured in initAttributes. It is the unit for info-box rows,
     * label boxes and the gaps between legend items.
     */
    private float textHeight;

    private float yAxisWidthPadding;

    private float labelGap;

    /**
     * Baseline for the sub-panel legend, labelGap above the top of the sub panel.
     */
    private float indicatorTextY;

    /**
     * Written by drawCrosshair and read by drawInfoBox to find the previous candle's close.
     */
    private int selectedIndex;
    /**
     * Inclusive window bounds into chartData. updateEndIndex keeps endIndex at or below lastIndex.
     */
    private int startIndex;
    private int endIndex;

    private int lastIndex;

    private float infoBoxWidth;
    private float infoBoxHeight;
    /**
     * Crosshair x in view pixels. resetData sets it to -1, and updateCrosshair clamps it to the
     * visible candles.
     */
    private float touchX;

    private float touchY;

    private float cornerRadius;

    private int orientation;

    /**
     * Row labels of the detail box. Their count sets infoBoxHeight, and drawInfoBox writes the
     * values in this same order at matching row offsets.
     */
    private String[] tableLabels = new String[] {"最高", "最低", "开盘", "收盘", "涨跌幅", "成交量"};

    /**
     * Held by reference: addData inserts into this list, so a list passed to setData is modified
     * in place when history is prepended.
     */
    private ArrayList<KChart> chartData;

    /**
     * The primary indicator picks the three overlay lines and takes part in the price extremes;
     * the sub indicator picks what the lower panel shows.
     */
    private IndicatorType mainIndicator = IndicatorType.MA;
    private IndicatorType subIndicator = IndicatorType.VOLUME;

    /**
     * Selects the date patterns in getTimeFormat and getTableTimeFormat; values above 2 give
     * day-and-time formats.
     */
    private int timeInterval;

    private int visibleCount = VISIBLE_COUNT;

    private HistoryRequestListener callback;

    /**
     * Time of the oldest candle that history was last asked for, so one drag or fling asks once.
     */
    private long historyTime = Long.MIN_VALUE;

    /**
     * 惯性滑动动画引用，手指点击时应该取消正在运行的动画
     */
    private ValueAnimator flingAnimator;

    public CandlestickChartsView(Context context) {
        super(context);
    }

    public CandlestickChartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public CandlestickChartsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置K线数据源
     * 
     * @param data 要显示的数据集
     * @param interval 时间间隔
     */
    public void setData(ArrayList<KChart> data, int interval) {
        // The interval is stored even when the data is rejected below, so date formats can change
        // while the previous candles stay on screen.
        timeInterval = interval;

        // Null or empty data returns without clearing anything, so the chart keeps showing its
        // previous list.
        if (data == null || data.size() == 0) {
            return;
        }

        this.chartData = data;

        resetData();
    }

    /**
     * 更换指标类型
     * 
     * @param indicator 设置的指标类型
     */
    public void setIndex(IndicatorType indicator) {
        // isPrimary routes the choice to the main or the sub slot; the other slot keeps its
        // indicator.
        if (indicator.isPrimary()) {
            this.mainIndicator = indicator;
        } else {
            this.subIndicator = indicator;
        }

        // The extremes depend on the indicators, so the whole set of paths is rebuilt, not only
        // the sub panel.
        if (!shouldShowNoData()) {
            rebuildPaths();
        }
        invalidate();
    }

    /**
     * 设置方向，为1时支持拖动和惯性滑动
     * 
     * @param orientation
     */
    public void setOrientation(int orientation) {
        // Only stored. The panel sizes that depend on it are computed in onLayoutChanged, so they
        // change only when that runs again; touch handlers read it on each event.
        this.orientation = orientation;
    }

    @Override
    protected void onLayoutChanged() {
        // Provisional value: calculateExtremes later swaps in the measured label width and
        // rescales the candle widths to match.
        leftPadding = width / 10f;
        // Dividing by 1f first forces float division; a height of 800 gives a margin of 20.
        chartTopOffset = height / 1f / 40;

        // Example: width 1080 gives leftPadding 108 and chartWidth 972, so baseCandleWidth becomes
        // 972 / 60 = 16.2.
        chartWidth = width - leftPadding - rightPadding;
        // Single orientation reserves a top band for the legend. With height 800 it gives
        // topPadding 50, a main panel of 432 and a sub panel of 160. The other branch leaves
        // topPadding as it was.
        if (ORIENTATION_SINGLE == orientation) {
            topPadding = height / 16f;
            mainChartHeight = height * 0.54f;
            subChartHeight = height * 0.20f;
        } else {
            mainChartHeight = height * 0.6f;
            subChartHeight = height * 0.24f;
        }

        baseCandleWidth = chartWidth / visibleCount;

        // A layout change resets candle width and gap to base, which drops any pinch zoom width.
        candleWidth = baseCandleWidth;
        baseCandleGap = DensityUtils.dpToPx(context, 0.5f);
        candleGap = baseCandleGap;
        infoBoxWidth = DensityUtils.dpToPx(context, 120f);
        // Six label rows plus 2.5 rows for the date line and margins. textHeight must already be
        // set by initAttributes for this to be non-zero.
        infoBoxHeight = textHeight * (tableLabels.length + 2.5f);

        indicatorTextY = height - subChartHeight - labelGap;

        // buildGridPath only appends, so the grid path is cleared first to keep rectangles from
        // piling up across layouts.
        if (shouldShowNoData()) {
            gridPath.reset();
            buildGridPath();
        } else {
            // chartWidth and candleWidth just changed, so endIndex is recomputed before the paths
            // are rebuilt.
            updateEndIndex();
            rebuildPaths();
        }
    }

    @Override
    protected void initAttributes(AttributeSet attrs) {

        int gridColor = Color.parseColor("#DDDDDD");
        int codeTextColor = getResources().getColor(R.color.stock_gray_9);
        int tableBgColor = Color.parseColor("#CC26323F");
        int thirdLineColor = Color.parseColor("#007AFF");
        int secondLineColor = Color.parseColor("#FF6200");
        int primaryLineColor = Color.parseColor("#E01DE0");
        int tipColor = Color.parseColor("#5D9CEC");

        // getStockColor with a positive and a negative change gives the rise and fall colours used
        // by candles, bars and detail values.
        int infoRed = StockColors.getStockColor(context, 1f);
        int infoGreen = StockColors.getStockColor(context, -1f);

        primaryLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        primaryLinePaint.setColor(primaryLineColor);
        primaryLinePaint.setStyle(Paint.Style.STROKE);

        float lineThinkness = DensityUtils.dpToPx(context, 0.5f);
        float lineTextSize = DensityUtils.dpToPx(context, 12f);

        primaryLinePaint.setTextSize(lineTextSize);
        primaryLinePaint.setStrokeWidth(lineThinkness);

        // The paints below copy primaryLinePaint and change only colour or style, so they share its text
        // size and stroke width.
        gridPaint = new Paint(primaryLinePaint);
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(lineThinkness / 2);

        secondLinePaint = new Paint(primaryLinePaint);
        secondLinePaint.setColor(secondLineColor);

        thirdLinePaint = new Paint(primaryLinePaint);
        thirdLinePaint.setColor(thirdLineColor);

        whitePaint = new Paint(primaryLinePaint);
        whitePaint.setColor(Color.WHITE);

        crosshairPaint = new Paint(primaryLinePaint);
        crosshairPaint.setColor(thirdLineColor);
        crosshairPaint.setStyle(Style.FILL_AND_STROKE);

        // Right-aligned so y-axis labels end at labelLeft. drawAxisLabels and drawMacdIndicator
        // change its alignment, and drawAxisLabels sets RIGHT again at the start of each frame.
        axisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisTextPaint.setColor(codeTextColor);
        axisTextPaint.setTextAlign(Align.RIGHT);
        axisTextPaint.setTextSize(lineTextSize);

        whiteTextPaint = new Paint(axisTextPaint);
        whiteTextPaint.setColor(Color.WHITE);

        risePaint = new Paint(axisTextPaint);
        risePaint.setColor(infoRed);

        fallPaint = new Paint(axisTextPaint);
        fallPaint.setColor(infoGreen);

        riseFillPaint = new Paint(primaryLinePaint);
        riseFillPaint.setColor(infoRed);
        riseFillPaint.setStyle(Style.FILL_AND_STROKE);

        fallFillPaint = new Paint(primaryLinePaint);
        fallFillPaint.setStyle(Style.FILL);
        fallFillPaint.setColor(infoGreen);

        // Candle paths mix body rectangles with open wick lines. A pure FILL paints nothing for a
        // line, so candles use FILL_AND_STROKE while fallFillPaint is kept for bars, which are
        // only rectangles.
        fallStrokePaint = new Paint(fallFillPaint);
        fallStrokePaint.setStyle(Style.FILL_AND_STROKE);

        infoBoxPaint = new Paint(fallFillPaint);
        infoBoxPaint.setColor(tableBgColor);

        tooltipPaint = new Paint(fallFillPaint);
        tooltipPaint.setColor(tipColor);

        // Indicator titles use this separate black paint. Its text size equals the line paints',
        // which is why titles are measured with primaryLinePaint.
        indicatorTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorTitlePaint.setColor(Color.BLACK);
        indicatorTitlePaint.setTextSize(lineTextSize);

        yAxisWidthPadding = DensityUtils.dpToPx(context, 16f);
        labelGap = DensityUtils.dpToPx(context, 3f);

        // 取字符串的最大高度
        FontMetrics fontMetrics = axisTextPaint.getFontMetrics();
        // Ascent is negative, so descent - ascent is the full glyph height; leading is added as
        // line spacing.
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        textHeight = Math.abs(fontMetrics.leading + fontHeight);

        cornerRadius = DensityUtils.dpToPx(context, 2f);

        tooltipRect = new RectF();
    }

    /**
     * 往头部加历史数据
     * 
     * @param data
     */
    public void addData(ArrayList<KChart> data) {
        // An empty page shows a notice and returns. historyTime keeps the same oldest time, so the
        // same drag will not ask again; the next touch down clears it.
        if (data == null || data.size() == 0) {
            ToastUtils.show("没有数据了");
            return;
        }

        // Without earlier data this behaves like setData, except that timeInterval is left as it
        // was.
        if (this.chartData == null) {
            this.chartData = data;
            resetData();
        } else {
            // Prepending shifts every index, so startIndex moves by the same count to keep the
            // same candles on screen. Example: 50 items added at startIndex 0 give startIndex 50,
            // and further dragging reveals them.
            this.chartData.addAll(0, data);
            startIndex += data.size();
            lastIndex = this.chartData.size() - 1;

            updateEndIndex();
            rebuildPaths();
            invalidate();
        }
    }

    @Override
    protected boolean onScale(float scale) {
        // The gesture factor scales width and gap together, then each is clamped on its own.
        // Example: base 16.2 and scale 4 give 64.8, clamped to 48.6, so zoomScale becomes 3.
        candleWidth *= scale;
        candleGap *= scale;

        candleWidth = Math.min(candleWidth, baseCandleWidth * MAX_SCALE);
        candleWidth = Math.max(candleWidth, baseCandleWidth * MIN_SCALE);
        zoomScale = candleWidth / baseCandleWidth;

        candleGap = Math.min(candleGap, baseCandleGap * MAX_SCALE);
        candleGap = Math.max(candleGap, baseCandleGap * MIN_SCALE);

        // The window keeps its startIndex, so zoom anchors at the left edge unless the newest
        // candle is already shown.
        updateEndIndex();

        // 已显示到最后一根时，保持右端对齐
        if (endIndex == lastIndex) {
            // Example: chartWidth 972 and candleWidth 32.4 fit 30 candles, so with endIndex 99 the
            // window becomes 70..99.
            startIndex = endIndex - Math.round(chartWidth / candleWidth) + 1;
            startIndex = Math.max(0, startIndex);
        }

        rebuildPaths();
        // The rebuilt paths start at the window's first candle, so any partial scroll shift is
        // dropped to keep them aligned.
        scrollOffset = 0;
        invalidate();
        return true;
    }

    private void updateEndIndex() {
        // Rounded count of candles that fit, minus one for an inclusive end. Example: 972 / 16.2 =
        // 60 gives startIndex + 59, cut back to lastIndex when fewer items remain.
        endIndex = startIndex + Math.round(chartWidth / candleWidth) - 1;
        endIndex = Math.min(lastIndex, endIndex);
    }

    @Override
    protected boolean onTouchDown(MotionEvent event) {
        // A new drag may ask again, for example after a failed request.
        historyTime = Long.MIN_VALUE;
        // Fling and cancel apply only in single orientation, the only mode where onFling starts an
        // animator.
        if (ORIENTATION_SINGLE == orientation) {
            if (flingAnimator != null) {
                // 手指第一次抵在屏幕上时，取消正在运行的惯性滑动动画
                flingAnimator.cancel();
            }
        }
        return true;
    }

    @Override
    protected boolean onSingleTap(MotionEvent event) {
        // In single orientation taps are consumed here; only the other mode passes them to
        // BaseView.
        if (orientation == ORIENTATION_DOUBLE) {
            super.onSingleTap(event);
        }
        return true;
    }

    @Override
    protected boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scrolling starts only once the finger is more than touchSlop sideways from the down
        // point. distanceX is the change since the previous event, positive when the finger moves
        // left, and scrollBy turns that into movement toward newer candles.
        if (ORIENTATION_SINGLE == orientation && Math.abs(e2.getX() - e1.getX()) > touchSlop) {
            scrollBy(distanceX);
            updateCrosshair(e2);
            invalidate();
        }
        // Returning false outside single orientation leaves the gesture unconsumed by this view.
        return ORIENTATION_SINGLE == orientation;
    }

    @Override
    protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (ORIENTATION_SINGLE == orientation) {
            // 手指离开屏幕后，产生惯性滑动动画的速率，动画持续时长以及动画的减速样式
            flingAnimator = ValueAnimator.ofFloat(velocityX / 2);
            flingAnimator.addUpdateListener(this);
            flingAnimator.setDuration(1000);
            flingAnimator.setInterpolator(new DecelerateInterpolator());
            flingAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // onAnimationEnd also runs after cancel, so a fling stopped by a touch or by
                    // scrollBy's edge check still clears the offset for the next fling.
                    lastFlingOffset = 0;
                }
            });
            flingAnimator.start();
        }
        return ORIENTATION_SINGLE == orientation;
    }

    @Override
    protected void onLongPress(MotionEvent e) {
        // Keeps the parent from taking over the move stream while the crosshair is shown.
        requestDisallowIntercept(true);
        updateCrosshair(e);
        invalidate();
    }

    @Override
    protected boolean isMultiTouchEnabled() {
        // Pinch zoom is only offered in single orientation.
        return ORIENTATION_SINGLE == orientation;
    }

    @Override
    protected boolean onLongPressMove(MotionEvent e) {
        updateCrosshair(e);
        invalidate();
        return super.onLongPressMove(e);
    }

    @Override
    protected boolean onTouchUp(MotionEvent event) {
        // Redraws on release so onDraw checks isLongPressed again and can drop the crosshair.
        invalidate();
        return super.onTouchUp(event);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Turns the running animated value into a per-frame distance. Example: values 0, 300 and
        // 500 give -300 then -200, each passed to scrollBy as if it were a drag.
        float values = (float) animation.getAnimatedValue();
        float distanceX = lastFlingOffset - values;
        lastFlingOffset = values;
        scrollBy(distanceX);
        invalidate();
    }

    @Override
    protected boolean shouldShowNoData() {
        return (chartData == null) || (chartData.size() == 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Grid and axis text are drawn before the save below, so they are neither clipped nor
        // shifted by scrollOffset.
        super.onDraw(canvas);

        if (shouldShowNoData()) {
            return;
        }

        canvas.drawPath(gridPath, gridPaint);

        drawAxisLabels(canvas);

        // Candles and lines are clipped to the plot area and shifted by the partial scroll.
        // drawCrosshair restores this saved state during a long press; otherwise it is restored
        // after the paths are drawn.
        canvas.save();

        canvas.clipRect(leftPadding, 0, width - rightPadding, height);

        canvas.translate(scrollOffset, 0);

        // 画上涨
        canvas.drawPath(risePath, riseFillPaint);
        // 画下跌
        canvas.drawPath(fallPath, fallStrokePaint);

        // 画主图K1
        canvas.drawPath(line1Path, primaryLinePaint);
        // 画主图K2
        canvas.drawPath(line2Path, secondLinePaint);
        // 画主图K3
        canvas.drawPath(line3Path, thirdLinePaint);

        // Each case paints the same paths that rebuildPaths and drawCandle fill for this sub
        // indicator. Paths an indicator does not fill stay empty after resetPaths.
        switch (subIndicator) {
            case MACD:
                // 画副图（MACD正值柱）
                canvas.drawPath(barRisePath, riseFillPaint);
                // 画副图（MACD负值柱）
                canvas.drawPath(barFallPath, fallFillPaint);

                // 画副图K2
                canvas.drawPath(indicator2Path, secondLinePaint);
                // 画副图K3
                canvas.drawPath(indicator3Path, thirdLinePaint);

                break;
            case VOLUME:
                // 画副图涨柱
                canvas.drawPath(barRisePath, riseFillPaint);
                // 画副图跌柱
                canvas.drawPath(barFallPath, fallFillPaint);

                break;
            case KDJ:
            case RSI:
            case BIAS:
                // 画副图K1
                canvas.drawPath(indicator1Path, primaryLinePaint);

                // 画副图K2
                canvas.drawPath(indicator2Path, secondLinePaint);

                // 画副图K3
                canvas.drawPath(indicator3Path, thirdLinePaint);

                break;
            case DMA:
            case EMV:
            case WR:
            case ARBR:
                // 画副图K2
                canvas.drawPath(indicator2Path, secondLinePaint);

                // 画副图K3
                canvas.drawPath(indicator3Path, thirdLinePaint);

                break;

            // CCI and OBV build only indicator1Path, painted in the second line colour to match
            // their legend.
            case CCI:
            case OBV:
                // 画副图K1
                canvas.drawPath(indicator1Path, secondLinePaint);
                break;
            case DMI:
                // 画副图K1（白颜色）
                canvas.drawPath(indicator1Path, whitePaint);
                // 画副图K2（紫颜色）
                canvas.drawPath(indicator2Path, primaryLinePaint);
                // 画副图K3（橘颜色）
                canvas.drawPath(indicator3Path, secondLinePaint);
                // 画副图K4（蓝颜色）
                canvas.drawPath(indicator4Path, thirdLinePaint);
                break;
            case SAR:
                canvas.drawPath(indicator1Path, primaryLinePaint);
                break;

            default:
                break;
        }

        // save has exactly one matching restore on each path: drawCrosshair calls it, otherwise
        // the else branch does.
        if (isLongPressed()) {
            drawCrosshair(canvas);
        } else {
            canvas.restore();
        }

    }

    /**
     * 绘制坐标轴刻度和标记文字
     * 
     * @param canvas 画板
     */
    private void drawAxisLabels(Canvas canvas) {
        float labelLeft;
        float labelStartY;

        // 画y轴上的标尺
        axisTextPaint.setTextAlign(Paint.Align.RIGHT);
        // labelLeft is where the right-aligned labels end, yAxisWidthPadding left of the plot.
        labelLeft = leftPadding - yAxisWidthPadding;
        labelStartY = topPadding + textHeight / 2 + labelGap;
        // 主图默认分为4段，就有5个小刻度
        for (int i = 0; i < 5; i++) {
            // Five labels step from maxPrice down in quarters of the range. Example: max 12 and
            // min 8 give 12, 11, 10, 9 and 8.
            String text = NumberFormatUtils.formatTwoDecimals(maxPrice - i * (maxPrice - minPrice) / 4);
            canvas.drawText(text, labelLeft, labelStartY + i * mainChartHeight / 4, axisTextPaint);
        }

        drawYAxisLabels(canvas, labelLeft);

        // During a long press drawInfoBox shows the selected candle's legend, so the latest-value
        // legend is skipped to avoid drawing both.
        if (ORIENTATION_SINGLE == orientation && !isLongPressed()) {
            drawLatestIndicators(canvas);
        }

        axisTextPaint.setTextAlign(Paint.Align.CENTER);
        // Time labels sit one text height below the bottom of the main box.
        labelStartY = topPadding + chartTopOffset * 2 + mainChartHeight + textHeight;
        // Candles between time labels, fewer when zoomed in. At zoom 1 this is 20, so labels fall
        // at endIndex - 10, -30 and -50; at zoom 2 it is 10, giving -5, -15 and -25.
        int startPosition = Math.round(VISIBLE_GAP / zoomScale);
        for (int i = 0; i < 3; i++) {
            int gap = Math.round((i + 0.5f) * startPosition);
            int index = endIndex - gap;
            // Windows shorter than the offset clamp the label to the first visible candle.
            int timeIndex = Math.max(startIndex, index);
            // Drawn outside the translated canvas, so scrollOffset is added by hand to follow the
            // candles.
            float itemLeft = leftPadding + scrollOffset + (timeIndex - startIndex) * candleWidth;
            float x = itemLeft + candleWidth / 2;

            // The vertical grid line is drawn before the edge checks, so it appears even when its
            // date text is skipped.
            canvas.drawLine(x, topPadding, x, topPadding + chartTopOffset * 2 + mainChartHeight, gridPaint);

            String dateValue = DateUtils.format(getTimeFormat(), chartData.get(timeIndex).getTime());
            float gapSize = axisTextPaint.measureText(dateValue) / 2;

            // Labels that would spill past either plot edge are skipped rather than shifted.
            if (x + gapSize > width - rightPadding) {
                continue;
            }

            if (x - gapSize < leftPadding) {
                continue;
            }

            canvas.drawText(dateValue, x, labelStartY, axisTextPaint);
        }
    }

    /**
     * 在Y轴显示交易量或macd等标记线
     * 
     * @param labelLeft 左缩减尺寸
     */
    private void drawYAxisLabels(Canvas canvas, float labelLeft) {
        float bottomLabelStartY;
        float offset;
        float labelGapOffset;
        float maxY;
        // Baseline for the top sub-panel label, just inside the top of the sub panel.
        bottomLabelStartY = height - subChartHeight + textHeight / 2 + labelGap;
        labelGapOffset = labelGap;
        switch (subIndicator) {
            case MACD:
                // MACD uses a symmetric axis with zero in the middle, matching valueToY. Example:
                // max 0.8 and min -1.2 give 1.20, 0.00 and -1.20.
                float offsetFactor = 2;
                float heightRatio = height - subChartHeight / offsetFactor + textHeight / 3;
                maxY = Math.max(maxIndicatorValue, Math.abs(minIndicatorValue));
                // 画MACD的上边值
                canvas.drawText(NumberFormatUtils.formatTwoDecimals(maxY), labelLeft, bottomLabelStartY, axisTextPaint);
                // 画MACD的中间值
                canvas.drawText("0.00", labelLeft, heightRatio, axisTextPaint);
                // 画MACD的底下值
                offsetFactor = 3;
                // Bottom labels share a baseline a third of labelGap above the view's bottom edge.
                offset = height - labelGapOffset / offsetFactor;
                canvas.drawText(NumberFormatUtils.formatTwoDecimals(-maxY), labelLeft, offset, axisTextPaint);

                break;
            case VOLUME:
                // Volume shows the maximum and half of it; the bars start from zero, so the bottom
                // carries a unit label instead of a number.
                canvas.drawText(NumberFormatUtils.formatLargeNumber(maxIndicatorValue), labelLeft,
                        bottomLabelStartY, axisTextPaint);
                canvas.drawText(NumberFormatUtils.formatLargeNumber((double) maxIndicatorValue / 2), labelLeft, height
                        - subChartHeight / 2 + textHeight / 3, axisTextPaint);
                if (Math.abs(maxIndicatorValue) > 100000000f) {
                    offsetFactor = 3;
                    canvas.drawText("亿股", labelLeft, height - labelGapOffset / offsetFactor, axisTextPaint);
                } else if (Math.abs(maxIndicatorValue) > ZERO_TEN_THOUSAND) {
                    offsetFactor = 3;
                    canvas.drawText("万股", labelLeft, height - labelGapOffset / offsetFactor, axisTextPaint);

                } else {
                    offsetFactor = 3;
                    canvas.drawText("股", labelLeft, height - labelGapOffset / offsetFactor, axisTextPaint);
                }
                break;
            case KDJ:
            case RSI:
            case BIAS:
            case WR:
            case EMV:
            case DMA:
            case DMI:
            case SAR:
            case CCI:
                // maxY holds the range here, so the middle label is the midpoint. Example: max 80
                // and min 20 give 80, 50 and 20.
                maxY = maxIndicatorValue - minIndicatorValue;
                // 上边值
                canvas.drawText(NumberFormatUtils.formatTwoDecimals(maxIndicatorValue), labelLeft, bottomLabelStartY,
                        axisTextPaint);
                // 中间值
                canvas.drawText(NumberFormatUtils.formatTwoDecimals(maxIndicatorValue - maxY / 2), labelLeft,
                        height - subChartHeight / 2 + textHeight / 3, axisTextPaint);
                // 底下值
                offsetFactor = 3;
                canvas.drawText(NumberFormatUtils.formatTwoDecimals(maxIndicatorValue - maxY), labelLeft,
                        height - labelGapOffset / offsetFactor, axisTextPaint);

                break;

            case ARBR:
            case OBV:
                // ARBR and OBV show only the top and bottom values, formatted with units.
                canvas.drawText(NumberFormatUtils.formatWithUnits(maxIndicatorValue), labelLeft,
                        height - subChartHeight + textHeight / 2 + labelGap, axisTextPaint);
                canvas.drawText(NumberFormatUtils.formatWithUnits(minIndicatorValue), labelLeft,
                        height - labelGapOffset / 3, axisTextPaint);
                break;

            default:
                break;
        }
    }

    /**
     * 设置请求历史数据的回调
     * 
     * @param listener callback回调
     */
    public void setCallback(HistoryRequestListener listener) {
        // scrollBy calls this listener without a null check once the oldest candle is reached.
        this.callback = listener;
    }

    /**
     * 绘制最新一条数据的指标值
     * 
     * @param canvas 画布
     */
    private void drawLatestIndicators(Canvas canvas) {
        // Shows the newest item's values, whatever part of the data the window covers.
        KChart last = chartData.get(lastIndex);
        drawIndicators(canvas, last);
    }

    /**
     * 主图和副图
     * 
     * @param canvas 画板
     * @param value 绘制的K线值
     */
    private void drawIndicators(Canvas canvas, KChart value) {
        // Line paints are switched to FILL so legend text comes out solid rather than outlined,
        // and the end of this method sets them back to STROKE for the paths.
        primaryLinePaint.setStyle(Style.FILL);
        secondLinePaint.setStyle(Style.FILL);
        thirdLinePaint.setStyle(Style.FILL);

        switch (mainIndicator) { // 绘制主图表指标（MA，BOLL，EMA）
            case MA:
                drawMaLegend(canvas, value);

                break;
            case BOLL:
                drawBollLegend(canvas, value);

                break;
            case EMA:
                drawEmaLegend(canvas, value);

                break;

            default:
                break;
        }

        switch (subIndicator) { // 绘制副图指标（如果有的话）
            case MACD:
                drawMacdIndicator(canvas, value);
                break;
            case KDJ:
                drawKdjIndicator(canvas, value);
                break;
            case RSI:
                drawRsiIndicator(canvas, value);
                break;
            case ARBR:
                drawArIndicator(canvas, value);
                break;
            case OBV:
                drawObvIndicator(canvas, value);
                break;
            case WR:
                drawWrIndicator(canvas, value);
                break;
            case EMV:
                drawEmvIndicator(canvas, value);
                break;
            case DMA:
                drawDmaIndicator(canvas, value);
                break;
            case DMI:
                drawDmiIndicator(canvas, value);
                break;
            case CCI:
                drawCciIndicator(canvas, value);
                break;
            case BIAS:
                drawBiasIndicator(canvas, value);
                break;
            case SAR:
                drawSarIndicator(canvas, value);
                break;
            // Volume has no legend line.
            case VOLUME:
                break;

            default:
                break;
        }

        primaryLinePaint.setStyle(Style.STROKE);
        secondLinePaint.setStyle(Style.STROKE);
        thirdLinePaint.setStyle(Style.STROKE);
    }

    /**
     * 绘制K线子指标sar线
     * 
     * @param canvas 画板
     * @param value
     */
    private void drawSarIndicator(Canvas canvas, KChart value) {
        // SAR, BIAS, KDJ, DMA, EMV and MACD print negative values as numbers; the other legends
        // show "--" for a negative value.
        canvas.drawText("SAR:  " + NumberFormatUtils.formatTwoDecimals(value.getSar()), leftPadding,
                indicatorTextY, primaryLinePaint);
    }

    /**
     * 绘制K线子指标bias线
     * 
     * @param canvas 画板
     * @param value
     */
    private void drawBiasIndicator(Canvas canvas, KChart value) {
        String text = "BIAS:6  " + NumberFormatUtils.formatTwoDecimals(value.getBias6());
        canvas.drawText(text, leftPadding, indicatorTextY, primaryLinePaint);
        // All line paints share primaryLinePaint's text size, so measuring with secondLinePaint gives the
        // drawn width. textHeight serves as the gap between items.
        float left = leftPadding + secondLinePaint.measureText(text) + textHeight;
        text = "BIAS:12  " + NumberFormatUtils.formatTwoDecimals(value.getBias12());
        canvas.drawText(text, left, indicatorTextY, secondLinePaint);
        left += secondLinePaint.measureText(text) + textHeight;
        text = "BIAS:24  " + NumberFormatUtils.formatTwoDecimals(value.getBias24());
        canvas.drawText(text, left, indicatorTextY, thirdLinePaint);
    }

    /**
     * 绘制K线子指标dmi线
     * 
     * @param canvas 画板
     * @param value
     */
    private void drawDmiIndicator(Canvas canvas, KChart value) {
        // DMI values use three decimals and show "--" when negative. All four items are measured
        // with secondLinePaint, whose text size matches the drawing paints.
        String text = "PDI:  "
                + (value.getPdi() < 0 ? "--" : NumberFormatUtils.formatThreeDecimals(value.getPdi()));
        canvas.drawText(text, leftPadding, indicatorTextY, whitePaint);
        float left = leftPadding + secondLinePaint.measureText(text) + textHeight;
        text = "MDI:  "
                + (value.getMdi() < 0 ? "--" : NumberFormatUtils.formatThreeDecimals(value.getMdi()));
        canvas.drawText(text, left, indicatorTextY, primaryLinePaint);
        left += secondLinePaint.measureText(text) + textHeight;
        text = "ADX:  "
                + (value.getAdx() < 0 ? "--" : NumberFormatUtils.formatThreeDecimals(value.getAdx()));
        canvas.drawText(text, left, indicatorTextY, secondLinePaint);
        left += secondLinePaint.measureText(text) + textHeight;
        text = "ADXR:  "
                + (value.getAdxr() < 0 ? "--" : NumberFormatUtils.formatThreeDecimals(value.getAdxr()));
        canvas.drawText(text, left, indicatorTextY, thirdLinePaint);
    }

    /**
     * 绘制K线子指标dma线
     * 
     * @param canvas 画板
     * @param value
     */
    private void drawDmaIndicator(Canvas canvas, KChart value) {
        String text = "DDD:  " + NumberFormatUtils.formatTwoDecimals(value.getDdd());
        canvas.drawText(text, leftPadding, indicatorTextY, secondLinePaint);
        float left = leftPadding + secondLinePaint.measureText(text) + textHeight;
        text = "ANA:  " + NumberFormatUtils.formatTwoDecimals(value.getAma());
        canvas.drawText(text, left, indicatorTextY, thirdLinePaint);
    }

    /**
     * 绘制K线子指标emv线
     * 
     * @param canvas 画板
     * @param value
     */
    private void drawEmvIndicator(Canvas canvas, KChart value) {
        String text = "EMV:  " + NumberFormatUtils.formatTwoDecimals(value.getEmv());
        canvas.drawText(text, leftPadding, indicatorTextY, secondLinePaint);
        float left = leftPadding + secondLinePaint.measureText(text) + textHeight;
        text = "EMVA:  " + NumberFormatUtils.formatTwoDecimals(value.getEmva());
        canvas.drawText(text, left, indicatorTextY, thirdLinePaint);
    }

    /**
     * 绘制K线子指标wr线
     * 
     * @param canvas 画板
     * @param value
     */
    private void drawWrIndicator(Canvas canvas, KChart value) {
        // Title and values share one baseline; each next item starts after the previous text width
        // plus a gap of textHeight.
        canvas.drawText("WR(10,6)", leftPadding, indicatorTextY, indicatorTitlePaint);
        float left = leftPadding + primaryLinePaint.measureText("WR(10,6)") + textHeight;
        String text = "10:  " + (value.getWr1() < 0 ? "--" : NumberFormatUtils.formatTwoDecimals(value.getWr1()));
        canvas.drawText(text, left, indicatorTextY, secondLinePaint);
        left += secondLinePaint.measureText(text) + textHeight;
        text = "6:  " + (value.getWr2() < 0 ? "--" : NumberFormatUtils.formatTwoDecimals(value.getWr2()));
        canvas.drawText(text, left, indicatorTextY, thirdLinePaint);
    }

    /**
     * 绘制K线子指标obv线
     * 
     * @param canvas 画板
     * @param value
     */
    private void drawObvIndicator(Canvas canvas, KChart value) {
        canvas.drawText("OBV:  " + NumberFormatUtils.formatWithUnits(value.getObv()), leftPadding,
                indicatorTextY, secondLinePaint);
    }

    /**
     * 绘制K线子指标cci线
     * 
     * @param canvas 画板
     * @param value
     */
    private void drawCciIndicator(Canvas canvas, KChart value) {
        // The whole CCI legend is a single string, so nothing needs measuring.
        canvas.drawText(
                "CCI(14,0,10)  CCI:  "
                        + (value.getCci() < 0 ? "--" : NumberFormatUtils.formatThreeDecimals(value.getCci())),
                leftPadding, indicatorTextY, secondLinePaint);
    }

    /**
     * 绘制K线子指标ar/br线
     * 
     * @param canvas 画板
     * @param value
     */
    private void drawArIndicator(Canvas canvas, KChart value) {
        String text = "AR:  " + (value.getAr() < 0 ? "--" : NumberFormatUtils.formatTwoDecimals(value.getAr()));
        canvas.drawText(text, leftPadding, indicatorTextY, secondLinePaint);
        float left = leftPadding + secondLinePaint.measureText(text) + textHeight;
        text = "BR:  " + (value.getBr() < 0 ? "--" : NumberFormatUtils.formatTwoDecimals(value.getBr()));
        canvas.drawText(text, left, indicatorTextY, thirdLinePaint);

    }

    /**
     * 获取时间格式
     * 
     * @return 返回时间格式（用于图标）
     */
    private String getTimeFormat() {
        // Example: interval 3 gives "MM/dd HH:mm", 1 or 2 give "yyyy/MM", and 0 or less gives
        // "yyyy/MM/dd".
        if (timeInterval > 2) {
            return "MM/dd HH:mm";
        } else if (timeInterval > 0) {
            return "yyyy/MM";
        }
        return "yyyy/MM/dd";
    }

    /**
     * 获取时间格式
     * 
     * @return 返回时间格式（用于明细表）
     */
    private String getTableTimeFormat() {
        // The detail box adds the weekday pattern E for intervals of 2 or less.
        if (timeInterval > 2) {
            return "MM/dd HH:mm";
        }
        return "yyyy/MM/dd E";
    }

    private float measureYAxisWidth() {
        // Width of the widest y-axis text plus padding; calculateExtremes makes this the new
        // leftPadding.
        float width = Math.max(axisTextPaint.measureText(NumberFormatUtils.formatTwoDecimals(maxPrice)),
                axisTextPaint.measureText(NumberFormatUtils.formatTwoDecimals(minPrice)));
        // String.valueOf length decides which value to measure. Example: 12345.0 against 6172.5
        // compares lengths 7 and 6 and measures the maximum. OBV compares the maximum with the
        // minimum instead.
        String value = IndicatorType.OBV != subIndicator ? // 成交量
                NumberFormatUtils
                        .formatLargeNumber(String.valueOf(maxIndicatorValue).length() > String.valueOf(
                                maxIndicatorValue / 2).length() ? (double) maxIndicatorValue : maxIndicatorValue / 2)
                : NumberFormatUtils.formatWithUnits(
                        String.valueOf(maxIndicatorValue).length() > String.valueOf(minIndicatorValue).length() ? (double) maxIndicatorValue
                                : minIndicatorValue);
        width = Math.max(width, axisTextPaint.measureText(value));
        return width + yAxisWidthPadding;
    }

    private void drawEmaLegend(Canvas canvas, KChart value) {
        String text = "EMA5  " + (value.getEma5() < 0 ? "--" : NumberFormatUtils.formatTwoDecimals(value.getEma5()));
        // Main-panel legends sit labelGap above topPadding, in the band that single orientation
        // reserves.
        float labelTop = topPadding - labelGap;
        canvas.drawText(text, leftPadding, labelTop, primaryLinePaint);
        float left = leftPadding + primaryLinePaint.measureText(text) + textHeight;
        text = "EMA10  " + (value.getEma10() < 0 ? "--" : NumberFormatUtils.formatTwoDecimals(value.getEma10()));
        canvas.drawText(text, left, labelTop, secondLinePaint);
        left += secondLinePaint.measureText(text) + textHeight;
        text = "EMA20  " + (value.getEma20() < 0 ? "--" : NumberFormatUtils.formatTwoDecimals(value.getEma20()));
        canvas.drawText(text, left, labelTop, thirdLinePaint);
    }

    private void drawBollLegend(Canvas canvas, KChart value) {
        float tableHeight = topPadding - labelGap;
        canvas.drawText("BOLL(20,2)", leftPadding, tableHeight, indicatorTitlePaint);
        // The title is measured with primaryLinePaint although drawn with indicatorTitlePaint;
        // both have the same text size.
        float left = leftPadding + primaryLinePaint.measureText("BOLL(20,2)") + textHeight;
        String text =
                "UPPER  " + (value.getBollUp() < 0 ? "--" : NumberFormatUtils.formatTwoDecimals(value.getBollUp()));
        canvas.drawText(text, left, tableHeight, primaryLinePaint);
        left += primaryLinePaint.measureText(text) + textHeight;
        text = "MID  " + (value.getBollMid() < 0 ? "--" : NumberFormatUtils.formatTwoDecimals(value.getBollMid()));
        canvas.drawText(text, left, tableHeight, secondLinePaint);
        left += secondLinePaint.measureText(text) + textHeight;
        text =
                "LOWER  "
                        + (value.getBollDown() < 0 ? "--" : NumberFormatUtils.formatTwoDecimals(value.getBollDown()));
        canvas.drawText(text, left, tableHeight, thirdLinePaint);
    }

    private void drawMaLegend(Canvas canvas, KChart value) {
        String text = "MA5  " + (value.getMa5() < 0 ? "--" : NumberFormatUtils.formatTwoDecimals(value.getMa5()));
        float labelHeight = topPadding - labelGap;
        canvas.drawText(text, leftPadding, labelHeight, primaryLinePaint);
        float left = leftPadding + primaryLinePaint.measureText(text) + textHeight;
        text = "MA10  " + (value.getMa10() < 0 ? "--" : NumberFormatUtils.formatTwoDecimals(value.getMa10()));
        canvas.drawText(text, left, labelHeight, secondLinePaint);
        left += secondLinePaint.measureText(text) + textHeight;
        text = "MA20  " + (value.getMa20() < 0 ? "--" : NumberFormatUtils.formatTwoDecimals(value.getMa20()));
        canvas.drawText(text, left, labelHeight, thirdLinePaint);
    }
    
    private void drawMacdIndicator(Canvas canvas, KChart value) {
        canvas.drawText("MACD(12,26,9)", leftPadding, indicatorTextY, indicatorTitlePaint);
        float left = leftPadding + primaryLinePaint.measureText("MACD(12,26,9)") + textHeight;
        String text = "DIFF:  " + NumberFormatUtils.formatTwoDecimals(value.getMacdDif());
        canvas.drawText(text, left, indicatorTextY, thirdLinePaint);
        // indicatorTitlePaint is used only for its width here; its text size matches the line
        // paint that draws the text.
        left += indicatorTitlePaint.measureText(text) + textHeight;
        text = "DEA:  " + NumberFormatUtils.formatTwoDecimals(value.getMacdDea());
        canvas.drawText(text, left, indicatorTextY, secondLinePaint);
        left += secondLinePaint.measureText(text) + textHeight;
        text = "MACD:  " + NumberFormatUtils.formatTwoDecimals(value.getMacd());

        // The MACD value is drawn in grey with axisTextPaint set to LEFT. The alignment stays LEFT
        // until the next drawAxisLabels sets RIGHT.
        axisTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, left, indicatorTextY, axisTextPaint);
    }
    
    private void drawKdjIndicator(Canvas canvas, KChart value) {

        canvas.drawText("KDJ(9,3,3)", leftPadding, indicatorTextY, indicatorTitlePaint);
        float left = leftPadding + primaryLinePaint.measureText("KDJ(9,3,3)") + textHeight;
        String text = "K:  " + NumberFormatUtils.formatTwoDecimals(value.getKdjK());
        canvas.drawText(text, left, indicatorTextY, primaryLinePaint);
        left += secondLinePaint.measureText(text) + textHeight;
        text = "D:  " + NumberFormatUtils.formatTwoDecimals(value.getKdjD());
        canvas.drawText(text, left, indicatorTextY, secondLinePaint);
        left += secondLinePaint.measureText(text) + textHeight;
        text = "J:  " + NumberFormatUtils.formatTwoDecimals(value.getKdjJ());
        canvas.drawText(text, left, indicatorTextY, thirdLinePaint);
    }

    /**
     * 绘制RSI
     * @param canvas 画布
     * @param value 画出来的值
     */
    private void drawRsiIndicator(Canvas canvas, KChart value) {

        canvas.drawText("RSI(6,12,24)", leftPadding, indicatorTextY, indicatorTitlePaint);
        float left = leftPadding + primaryLinePaint.measureText("RSI(6,12,24)") + textHeight;
        String text = "6:  " + (value.getRsi6() < 0 ? "--" : NumberFormatUtils.formatTwoDecimals(value.getRsi6()));
        canvas.drawText(text, left, indicatorTextY, primaryLinePaint);
        left += secondLinePaint.measureText(text) + textHeight;
        text = "12:  " + (value.getRsi12() < 0 ? "--" : NumberFormatUtils.formatTwoDecimals(value.getRsi12()));
        canvas.drawText(text, left, indicatorTextY, secondLinePaint);
        left += secondLinePaint.measureText(text) + textHeight;
        text = "24:  " + (value.getRsi24() < 0 ? "--" : NumberFormatUtils.formatTwoDecimals(value.getRsi24()));
        canvas.drawText(text, left, indicatorTextY, thirdLinePaint);
    }

    /**
     * 计算移动
     * 
     * @param distanceX 左移或者右移
     */
    private void scrollBy(float distanceX) {
        // Whole candles are taken from the offset and the rest stays behind. Example: candleWidth
        // 16 and a drag of 40 px to the right give scrollOffset 40, gap 2 and a remainder of 8, so
        // a window of 40..99 becomes 38..97.
        scrollOffset -= distanceX;

        int gap = (int) (Math.abs(scrollOffset) / candleWidth);

        if (scrollOffset > 0) {
            scrollOffset -= gap * candleWidth;

            // Reaching the oldest candle pins the window at index 0, stops any fling and asks once
            // for older data keyed by the first item's time. The callback is called here without a
            // check, so setCallback must run before the user can drag this far.
            if (startIndex <= gap) {
                // The window is pinned at index 0 and its end is recomputed from there.
                startIndex = 0;

                updateEndIndex();
                if (flingAnimator != null) {
                    flingAnimator.cancel();
                }
                scrollOffset = 0;
                long oldestTime = chartData.get(0).getTime();
                if (oldestTime != historyTime) {
                    historyTime = oldestTime;
                    callback.onRequestHistory(oldestTime);
                }
            } else {
                startIndex -= gap;
                endIndex -= gap;
            }
            rebuildPaths();
        }

        // This runs after the block above, which leaves scrollOffset at zero or above, so at most
        // one direction applies per call.
        if (scrollOffset < 0) {
            scrollOffset += gap * candleWidth;

            // Near the newest candle the window is pinned right. Example: lastIndex 99, endIndex
            // 98 and gap 2 satisfy 98 >= 97, so endIndex becomes 99 and the offset is cleared.
            if (endIndex >= lastIndex - gap) {
                endIndex = lastIndex;

                startIndex = endIndex - Math.round(chartWidth / candleWidth) + 1;
                startIndex = Math.max(0, startIndex);

                if (flingAnimator != null) {
                    flingAnimator.cancel();
                }
                scrollOffset = 0;
            } else {
                startIndex += gap;
                endIndex += gap;
            }
            rebuildPaths();
        }
    }

    /**
     * 重置画布上指定画笔
     */
    private void resetPaths() {
        // All paths are built by appending (addRect, moveTo, lineTo), so each rebuild must start
        // from empty paths.
        gridPath.reset();
        line1Path.reset();
        line2Path.reset();
        line3Path.reset();
        risePath.reset();
        fallPath.reset();
        barRisePath.reset();
        barFallPath.reset();
        indicator1Path.reset();
        indicator2Path.reset();
        indicator3Path.reset();
        indicator4Path.reset();
    }

    /**
     * 重构图表，重置后又全部画一边，用于数据已经改变触发
     */
    private void rebuildPaths() {
        float itemLeft;
        
        // Coordinates depend on the extremes and on leftPadding, and this call can change both, so
        // it runs before any point is placed.
        calculateExtremes();
        resetPaths();
        
        // Starting two candles before the window lets lines and candles come in from the left edge
        // when scrollOffset shifts the drawing right. They are left of leftPadding and clipped in
        // onDraw. They are not part of the extremes, but priceToY clamps them into the main box.
        for (int i = Math.max(0, startIndex - 2); i <= endIndex; i++) {
            // Centre x of candle i. Example: i = startIndex, candleWidth 16 and leftPadding 100
            // give 108.
            itemLeft = (i - startIndex + 0.5f) * candleWidth + leftPadding;

            KChart kChart = chartData.get(i);

            switch (mainIndicator) {
                case MA:
                    addLinePoint(line1Path, itemLeft, kChart.getMa5());
                    addLinePoint(line2Path, itemLeft, kChart.getMa10());
                    addLinePoint(line3Path, itemLeft, kChart.getMa20());

                    break;
                case BOLL:
                    addLinePoint(line1Path, itemLeft, kChart.getBollUp());
                    addLinePoint(line2Path, itemLeft, kChart.getBollMid());
                    addLinePoint(line3Path, itemLeft, kChart.getBollDown());

                    break;
                case EMA:
                    addLinePoint(line1Path, itemLeft, kChart.getEma5());
                    addLinePoint(line2Path, itemLeft, kChart.getEma10());
                    addLinePoint(line3Path, itemLeft, kChart.getEma20());

                    break;

                default:
                    break;
            }

            switch (subIndicator) {
                case MACD:
                    // 绘制副图K2
                    addIndicatorPoint(indicator2Path, itemLeft, kChart.getMacdDif());
                    // 绘制副图K3
                    addIndicatorPoint(indicator3Path, itemLeft, kChart.getMacdDea());
                    break;

                case VOLUME:

                    break;

                case KDJ:
                    // 绘制副图K1
                    addIndicatorPoint(indicator1Path, itemLeft, kChart.getKdjK());
                    // 绘制副图K2
                    addIndicatorPoint(indicator2Path, itemLeft, kChart.getKdjD());
                    // 绘制副图K3
                    addIndicatorPoint(indicator3Path, itemLeft, kChart.getKdjJ());
                    break;

                case RSI:
                    // 绘制副图K1
                    addIndicatorPoint(indicator1Path, itemLeft, kChart.getRsi6());
                    // 绘制副图K2
                    addIndicatorPoint(indicator2Path, itemLeft, kChart.getRsi12());
                    // 绘制副图K3
                    addIndicatorPoint(indicator3Path, itemLeft, kChart.getRsi24());
                    break;

                case ARBR:
                    // 绘制副图K2
                    addIndicatorPoint(indicator2Path, itemLeft, kChart.getAr());
                    // 绘制副图K3
                    addIndicatorPoint(indicator3Path, itemLeft, kChart.getBr());
                    break;

                case OBV:
                    // 绘制副图K1
                    addIndicatorPoint(indicator1Path, itemLeft, kChart.getObv());
                    break;

                case WR:
                    // 绘制副图K2
                    addIndicatorPoint(indicator2Path, itemLeft, kChart.getWr1());
                    // 绘制副图K3
                    addIndicatorPoint(indicator3Path, itemLeft, kChart.getWr2());
                    break;

                case EMV:
                    // 绘制副图K2
                    addIndicatorPoint(indicator2Path, itemLeft, kChart.getEmv());
                    // 绘制副图K3
                    addIndicatorPoint(indicator3Path, itemLeft, kChart.getEmva());
                    break;

                case DMA:
                    // 绘制副图K2
                    addIndicatorPoint(indicator2Path, itemLeft, kChart.getDdd());
                    // 绘制副图K3
                    addIndicatorPoint(indicator3Path, itemLeft, kChart.getAma());
                    break;

                case DMI:
                    // 绘制副图K1
                    addIndicatorPoint(indicator1Path, itemLeft, kChart.getPdi());
                    // 绘制副图K2
                    addIndicatorPoint(indicator2Path, itemLeft, kChart.getMdi());
                    // 绘制副图K3
                    addIndicatorPoint(indicator3Path, itemLeft, kChart.getAdx());
                    // 绘制副图K4
                    addIndicatorPoint(indicator4Path, itemLeft, kChart.getAdxr());
                    break;

                case CCI:
                    // 绘制副图K1
                    addIndicatorPoint(indicator1Path, itemLeft, kChart.getCci());
                    break;

                case BIAS:
                    // 绘制副图K1
                    addIndicatorPoint(indicator1Path, itemLeft, kChart.getBias6());
                    // 绘制副图K2
                    addIndicatorPoint(indicator2Path, itemLeft, kChart.getBias12());
                    // 绘制副图K3
                    addIndicatorPoint(indicator3Path, itemLeft, kChart.getBias24());
                    break;

                case SAR:
                    addIndicatorPoint(indicator1Path, itemLeft, kChart.getSar());
                    break;

                default:
                    break;
            }

            // 开盘等于收盘时，与前一根的收盘价比较判断涨跌
            if (kChart.getClose() == kChart.getOpen()) {
                float prevClose = (i == 0 ? kChart.getOpen() : chartData.get(i - 1).getClose());
                drawCandle(itemLeft, kChart, kChart.getClose() >= prevClose);
            } else {
                drawCandle(itemLeft, kChart, kChart.getClose() > kChart.getOpen());
            }
        }

        // resetPaths cleared the grid as well, so it is rebuilt last.
        buildGridPath();
    }

    /**
     * 计算最大最小值，
     * 
     */
    private void calculateExtremes() {
        
        // Same empty check as shouldShowNoData; without it the get calls below would throw.
        if (chartData == null || chartData.size() == 0) {
            return;
        }
        
        float itemLimit;
        
        // Seeded from the first visible candle so the loop only needs max and min updates.
        maxPrice = chartData.get(startIndex).getHigh();
        minPrice = chartData.get(startIndex).getLow();

        // Sentinels near the int range, so the first real value replaces them in both directions.
        maxIndicatorValue = -2.1474836E09F;
        minIndicatorValue = 2.1474836E09F;

        for (int i = startIndex; i <= endIndex; i++) {
            KChart itemValue = chartData.get(i);

            maxPrice = Math.max(maxPrice, itemValue.getHigh());
            // updateMinPrice ignores non-positive values, so missing averages do not drag the low
            // down; they cannot raise the high through Math.max either.
            updateMinPrice(itemValue.getLow());

            switch (mainIndicator) {
                case MA:
                    
                    maxPrice = Math.max(maxPrice, itemValue.getMa5());
                    maxPrice = Math.max(maxPrice, itemValue.getMa10());
                    maxPrice = Math.max(maxPrice, itemValue.getMa20());

                    updateMinPrice(itemValue.getMa5());
                    updateMinPrice(itemValue.getMa10());
                    updateMinPrice(itemValue.getMa20());
                    break;
                    
                case BOLL:
                    maxPrice = Math.max(maxPrice, itemValue.getBollUp());
                    updateMinPrice(itemValue.getBollDown());

                    break;
                    
                case EMA:
                    maxPrice = Math.max(maxPrice, itemValue.getEma5());
                    maxPrice = Math.max(maxPrice, itemValue.getEma10());
                    maxPrice = Math.max(maxPrice, itemValue.getEma20());

                    updateMinPrice(itemValue.getEma5());
                    updateMinPrice(itemValue.getEma10());
                    updateMinPrice(itemValue.getEma20());

                    break;
                default:
                    break;
            }
            

            switch (subIndicator) {
                case MACD:

                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getMacd());
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getMacdDif());
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getMacdDea());

                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getMacd());
                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getMacdDif());
                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getMacdDea());
                    break;

                case VOLUME:

                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getVolume());

                    break;

                case KDJ:
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getKdjK());
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getKdjD());
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getKdjJ());

                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getKdjK());
                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getKdjD());
                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getKdjJ());
                    break;

                case RSI:
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getRsi6());
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getRsi12());
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getRsi24());

                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getRsi6());
                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getRsi12());
                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getRsi24());
                    break;

                case ARBR:
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getAr());
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getBr());

                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getAr());
                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getBr());
                    break;

                case OBV:
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getObv());

                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getObv());
                    break;

                case WR:
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getWr1());
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getWr2());

                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getWr1());
                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getWr2());
                    break;

                case EMV:
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getEmv());
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getEmva());

                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getEmv());
                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getEmva());
                    break;

                case DMA:
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getDdd());
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getAma());

                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getDdd());
                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getAma());
                    break;

                case DMI:
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getPdi());
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getMdi());
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getAdx());
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getAdxr());

                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getPdi());
                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getMdi());
                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getAdx());
                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getAdxr());
                    break;

                case CCI:
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getCci());
                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getCci());
                    break;

                case BIAS:
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getBias6());
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getBias12());
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getBias24());

                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getBias6());
                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getBias12());
                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getBias24());
                    break;

                case SAR:
                    maxIndicatorValue = Math.max(maxIndicatorValue, itemValue.getSar());
                    minIndicatorValue = Math.min(minIndicatorValue, itemValue.getSar());
                    break;

                default:
                    break;
            }

        }

        // Fitting the measured labels changes the plot width, so candle widths are scaled to keep
        // the same number of candles. Example: width 1080 and a new leftPadding of 150 give 930 /
        // 972 ≈ 0.957, so candleWidth 16.2 becomes about 15.5. Inside rebuildPaths, the grid built
        // here is cleared by resetPaths and built again at the end.
        leftPadding = measureYAxisWidth();
        itemLimit = width - leftPadding - rightPadding;
        float ratio = itemLimit / chartWidth;
        if (1 != ratio) {
            baseCandleWidth *= ratio;
            chartWidth = itemLimit;
            candleWidth *= ratio;
            updateEndIndex();
            buildGridPath();
        }
    }

    /**
     * 更新最低价格
     * 
     * @param value
     */
    private void updateMinPrice(float value) {
        // Non-positive values are skipped because overlay lines treat them as absent (see
        // addLinePoint).
        if (value > 0) {
            minPrice = Math.min(minPrice, value);
        }
    }

    /**
     * touchY is updated on every event, but touchX changes only after a move of at least half a
     * candle, which steadies the crosshair. Example: with candleWidth 16, moves under 8 px keep
     * the old x. The new x is clamped to the span of the visible candles.
     */
    private void updateCrosshair(MotionEvent event) {
        touchY = event.getY();
        float oldTouchX = touchX;
        float currentX = event.getX();
        float diff = Math.abs(oldTouchX - currentX);
        
        if (diff < candleWidth / 2) {
            return;
        }
        
        touchX = currentX;
        touchX = Math.max(touchX, leftPadding);
        touchX = Math.min(touchX, leftPadding + (endIndex - startIndex + 1) * candleWidth);
    }

    /**
     * Linear map with maxPrice at the top of the inner price area and minPrice at its bottom,
     * clamped to that area. Example: min 8, max 12 and price 11 give a ratio of 0.25, a quarter of
     * the way down.
     */
    private float priceToY(float price) {
        float valueTop;
        float interval;
        valueTop = topPadding + chartTopOffset;
        interval = mainChartHeight;
        float ratio = 1f - (price - minPrice) / (maxPrice - minPrice);
        ratio = Math.max(0, Math.min(1, ratio));
        return valueTop + interval * ratio;
    }

    private void addLinePoint(Path path, float itemLeft, float value) {
        // Non-positive values are skipped, so a line starts at its first positive point; later
        // points join straight over any skipped ones.
        if (value <= 0) {
            return;
        }
        float y = priceToY(value);

        if (path.isEmpty()) {
            path.moveTo(itemLeft, y);
        } else {
            path.lineTo(itemLeft, y);
        }
    }

    /**
     * MACD maps zero to the middle of the sub panel and ±absVal to its edges. Example: absVal 2
     * and value 1 give height - 0.75 * subChartHeight. Other indicators map the minimum to the
     * bottom (height) and the maximum to the top.
     */
    private float valueToY(float value) {
        float y;

        switch (subIndicator) {
            case MACD:
                float absVal = Math.max(maxIndicatorValue, Math.abs(minIndicatorValue));
                if (value >= 0) {
                    y = height - (value / absVal + 1f) * (subChartHeight / 2);
                } else {
                    y = height - (value / absVal + 1f) * (subChartHeight / 2);
                }
                break;

            default:
                y = height - subChartHeight * (value - minIndicatorValue) / (maxIndicatorValue - minIndicatorValue);
                break;
        }

        return y;
    }

    /**
     * Unlike addLinePoint, negative values are kept because indicators can legitimately go below
     * zero.
     */
    private void addIndicatorPoint(Path path, float itemLeft, float value) {
        float y = valueToY(value);
        
        if (path.isEmpty()) {
            path.moveTo(itemLeft, y);
        } else {
            path.lineTo(itemLeft, y);
        }
    }

    /**
     * 绘制十字交叉线，显示明细表
     * 
     * @param canvas 画板
     */
    private void drawCrosshair(Canvas canvas) {
        float lineStartX;
        
        // The touched candle's offset within the window, kept between 0 and the last visible
        // candle. Example: candleWidth 10 and touchX 25 past leftPadding give round(2.0) = 2.
        int startRatio = Math.round((touchX - leftPadding) / candleWidth - 0.5f);
        startRatio = Math.max(0, Math.min(startRatio, endIndex - startIndex));
        
        // Stored for drawInfoBox, which needs the previous candle's close.
        selectedIndex = startIndex + startRatio;

        KChart value = chartData.get(selectedIndex);

        // Computed without scrollOffset but drawn before the restore below, so the line and date
        // label move with the candles and are clipped to the plot.
        float left = leftPadding + startRatio * candleWidth;
        lineStartX = left + candleWidth / 2;
        canvas.drawLine(lineStartX, topPadding, lineStartX, height, crosshairPaint);

        float labelHeight, labelWidth, tooltipX, tooltipY;

        whiteTextPaint.setTextAlign(Paint.Align.CENTER);
        String text = DateUtils.format(getTimeFormat(), value.getTime());
        float gap = DensityUtils.dpToPx(context, 2f);
        labelWidth = whiteTextPaint.measureText(text) + DensityUtils.dpToPx(context, 5f);
        // The date label is centred on the line, then pushed inside the right and left plot edges.
        tooltipX = Math.min(lineStartX - labelWidth / 2, width - rightPadding - labelWidth);
        tooltipX = Math.max(leftPadding, tooltipX);
        tooltipY = topPadding + chartTopOffset * 2 + mainChartHeight;

        tooltipRect.left = tooltipX;
        tooltipRect.top = tooltipY;
        tooltipRect.right = tooltipX + labelWidth;
        tooltipRect.bottom = tooltipY + textHeight;

        canvas.drawRoundRect(tooltipRect, cornerRadius, cornerRadius, tooltipPaint);
        canvas.drawText(text, tooltipX + labelWidth / 2, tooltipY + textHeight - gap, whiteTextPaint);

        canvas.restore();

        // Outside the price area there is no horizontal line or price label, only the detail box.
        if (touchY < topPadding + chartTopOffset || touchY > topPadding + chartTopOffset + mainChartHeight) {
            drawInfoBox(canvas, value);
            return;
        }

        canvas.drawLine(leftPadding, touchY, width - rightPadding, touchY, crosshairPaint);
        // Inverse of priceToY. Example: min 8, max 12 and touchY a quarter of the way down the
        // price area give 11; the two lines below clamp it to the range.
        float priceValue = (1 - (touchY - topPadding - chartTopOffset) / mainChartHeight) * (maxPrice - minPrice)
                + minPrice;
        float maxVal = Math.min(maxPrice, priceValue);
        
        String valueString = NumberFormatUtils.formatTwoDecimals(Math.max(minPrice, maxVal));
        float textWidth = whiteTextPaint.measureText(valueString);
        labelWidth = DensityUtils.dpToPx(context, 5f) + textWidth;
        // The label's centre is held within the price area so the box stays beside the chart.
        labelHeight = touchY;
        if (labelHeight < topPadding + chartTopOffset) {
            labelHeight = topPadding + chartTopOffset;
        }
        if (labelHeight > topPadding + mainChartHeight + chartTopOffset) {
            labelHeight = topPadding + mainChartHeight + chartTopOffset;
        }

        // The price label sits in the axis margin left of leftPadding; this works because the clip
        // was removed by the restore above.
        tooltipRect.left = leftPadding - labelWidth;
        tooltipRect.top = labelHeight - textHeight * 0.5f;
        tooltipRect.right = leftPadding;
        tooltipRect.bottom = labelHeight + textHeight * 0.5f;
        canvas.drawRoundRect(tooltipRect, cornerRadius, cornerRadius, tooltipPaint);
        canvas.drawText(valueString, leftPadding - labelWidth / 2, labelHeight + gap * 2, whiteTextPaint);

        drawInfoBox(canvas, value);
    }

    /**
     * 画明细表
     * 
     * @param canvas 画板
     * @param value 画明细表的值
     */
    private void drawInfoBox(Canvas canvas, KChart value) {
        float itemLeft;
        float itemTop;
        // The box goes on the half away from the finger: a touch in the right half puts it at the
        // left edge. itemTop holds the box's right x in both branches.
        if (touchX >= leftPadding + chartWidth / 2) {
            itemLeft = leftPadding;
            itemTop = leftPadding + infoBoxWidth;
        } else {
            itemTop = width - rightPadding;
            itemLeft = itemTop - infoBoxWidth;
        }

        whiteTextPaint.setTextAlign(Paint.Align.LEFT);

        float itemBottom = topPadding + infoBoxHeight;

        canvas.drawRect(itemLeft, topPadding, itemTop, itemBottom, infoBoxPaint);

        canvas.drawText(DateUtils.format(getTableTimeFormat(), value.getTime()), itemLeft + textHeight / 2, topPadding
                + textHeight * 1.15f, whiteTextPaint);

        String text;
        float labelHeight;

        for (int i = 0; i < tableLabels.length; i++) {
            text = tableLabels[i];
            // Rows are 1.15 text heights apart, starting at 2.3. The values below use the same
            // offsets (2.3, 3.45, 4.6, 5.75, 6.9, 8.05), one per label.
            labelHeight = topPadding + textHeight * (2.3f + i * 1.15f);
            canvas.drawText(text, itemLeft + textHeight / 2, labelHeight, whiteTextPaint);
        }

        whiteTextPaint.setTextAlign(Paint.Align.RIGHT);
        float right = itemTop - textHeight / 2;
        float prevClose;

        // The first item has no predecessor, so its own open is the reference for colouring.
        if (selectedIndex == 0) {
            prevClose = value.getOpen();
        } else {
            prevClose = chartData.get(selectedIndex - 1).getClose();
        }
        canvas.drawText(NumberFormatUtils.formatTwoDecimals(value.getHigh()), right, topPadding + textHeight * 2.3f,
                pickCandlePaint(value.getHigh(), prevClose));
        canvas.drawText(NumberFormatUtils.formatTwoDecimals(value.getLow()), right, topPadding + textHeight * 3.45f,
                pickCandlePaint(value.getLow(), prevClose));
        canvas.drawText(NumberFormatUtils.formatTwoDecimals(value.getOpen()), right, topPadding + textHeight * 4.6f,
                pickCandlePaint(value.getOpen(), prevClose));
        canvas.drawText(NumberFormatUtils.formatTwoDecimals(value.getClose()), right, topPadding + textHeight * 5.75f,
                pickCandlePaint(value.getClose(), prevClose));
        // The change rate is coloured by close against previous close, like the close row.
        canvas.drawText(formatRate(value.getRate()), right, topPadding + textHeight * 6.9f,
                pickCandlePaint(value.getClose(), prevClose));

        canvas.drawText(NumberFormatUtils.formatWithUnits(value.getVolume()) + "股", right, topPadding
                + textHeight * 8.05f, whiteTextPaint);

        // Outside ORIENTATION_DOUBLE the legends show the selected candle's values, taking the
        // place of the latest-value legend skipped during a long press.
        if (ORIENTATION_DOUBLE != orientation) {
            drawIndicators(canvas, value);
        }
    }

    /**
     * Positive rates get a leading "+"; zero and negative values are shown as formatted.
     */
    private String formatRate(float value) {
        if (value > 0) {
            return "+" + NumberFormatUtils.formatTwoDecimals(value) + "%";
        }
        return NumberFormatUtils.formatTwoDecimals(value) + "%";
    }

    /**
     * Rise colour when the value is above the reference, fall colour when below, white when equal.
     */
    private Paint pickCandlePaint(float a, float b) {
        if (a > b) {
            return risePaint;
        }

        if (a < b) {
            return fallPaint;
        }

        return whiteTextPaint;
    }

    /**
     * Receives the time of chartData's first item; addData prepends whatever list is handed back.
     */
    public interface HistoryRequestListener {
        void onRequestHistory(long time);
    }

    private void buildGridPath() {
        // The main box includes the chartTopOffset margins, while the five horizontal lines below
        // fall on quarters of the inner price area, matching priceToY.
        gridPath.addRect(leftPadding, topPadding, width - rightPadding, topPadding + chartTopOffset * 2
                + mainChartHeight, Direction.CCW);

        float gridY;

        for (int i = 0; i < 5; i++) {
            gridY = topPadding + chartTopOffset + mainChartHeight / 4 * i;
            gridPath.moveTo(leftPadding, gridY);
            gridPath.lineTo(width - rightPadding, gridY);
        }

        // Sub-panel box with a midline, which is where MACD's zero sits in valueToY.
        gridPath.addRect(leftPadding, height - subChartHeight, width - rightPadding, height, Direction.CCW);

        gridPath.moveTo(leftPadding, height - subChartHeight / 2);
        gridPath.lineTo(width - rightPadding, height - subChartHeight / 2);
    }

    /**
     * Resets the view to the newest candles: width, gap and zoom back to base, window over the last
     * visibleCount items, crosshair and scroll cleared. Example: 100 items give startIndex 40 and
     * endIndex 99.
     */
    private void resetData() {
        int dataSize = chartData.size();
        candleWidth = baseCandleWidth;
        candleGap = baseCandleGap;
        zoomScale = 1f;
        historyTime = Long.MIN_VALUE;
        // Example: 30 items give startIndex 0, so the whole list shows.
        startIndex = dataSize <= visibleCount ? 0 : dataSize - visibleCount;
        lastIndex = dataSize - 1;
        updateEndIndex();
        touchX = -1;
        touchY = -1;
        scrollOffset = 0;
        rebuildPaths();
        invalidate();
    }

    private void drawCandle(float x, KChart value, boolean isRise) {
        // Left edge of the body. Example: x 108, candleWidth 16 and candleGap 1 give a body from
        // 101 to 115.
        float itemLeft = x - candleWidth / 2 + candleGap;

        float rectBottom;
        float rectTop;
        if (value.getClose() > value.getOpen()) {
            rectTop = priceToY(value.getClose());
            rectBottom = priceToY(value.getOpen());
        } else if (value.getClose() < value.getOpen()) {
            rectTop = priceToY(value.getOpen());
            rectBottom = priceToY(value.getClose());
        } else {
            // Open equal to close gets a one-pixel body so the candle still shows.
            rectTop = priceToY(value.getOpen());
            rectBottom = rectTop - 1;
        }

        if (isRise) {
            addCandleShape(risePath, x, value, itemLeft, rectTop, rectBottom);
        } else {
            addCandleShape(fallPath, x, value, itemLeft, rectTop, rectBottom);
        }

        float macdTop;
        float barTop;
        // Guards the division when the window's maximum is zero; bars then have no height. barTop
        // is used only by the VOLUME case.
        if (0f == maxIndicatorValue) {
            barTop = height;
        } else {
            float barHeight = subChartHeight * value.getVolume() / maxIndicatorValue;
            barTop = height - barHeight;
        }
        switch (subIndicator) {
            case MACD:
                // MACD柱
                float absMax = Math.max(Math.abs(maxIndicatorValue), Math.abs(minIndicatorValue));
                float range = height;
                float val = value.getMacd() / absMax + 1f;
                macdTop = range
                        - val
                        * (subChartHeight / 2);
                if (value.getMacd() >= 0) {
                    barRisePath.addRect(itemLeft, macdTop, candleWidth + itemLeft - candleGap * 2, height
                            - subChartHeight / 2, Direction.CCW);
                } else {
                    barFallPath.addRect(itemLeft, height - subChartHeight / 2, candleWidth + itemLeft - candleGap * 2,
                            macdTop, Direction.CCW);
                }
                break;

            case VOLUME:
                // 成交量柱
                if (isRise) {
                    // Volume bars rise from the bottom edge. Example: volume 500 with a maximum of
                    // 1000 fills half the sub panel, in the candle's rise or fall colour.
                    barRisePath.addRect(itemLeft, barTop, candleWidth + itemLeft - candleGap * 2, height,
                            Direction.CCW);
                } else {
                    barFallPath.addRect(itemLeft, barTop, candleWidth + itemLeft - candleGap * 2, height,
                            Direction.CCW);
                }
                break;
            default:
                break;
        }
    }

    private void addCandleShape(Path path, float x, KChart value, float itemLeft, float rectTop, float rectBottom) {
        // Body rectangle, then wicks at the centre x from the body top up to the high and from the
        // body bottom down to the low.
        path.addRect(itemLeft, rectTop, candleWidth + itemLeft - candleGap * 2, rectBottom, Direction.CCW);
        path.moveTo(x, rectTop);
        path.lineTo(x, priceToY(value.getHigh()));
        path.moveTo(x, rectBottom);
        path.lineTo(x, priceToY(value.getLow()));
    }
}
