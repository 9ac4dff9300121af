/*
 * Draws a scrollable, zoomable candlestick chart on a surface view. The top area holds candles
 * with one of three overlay line sets, a date row sits below it, and a lower sub chart shows
 * volume bars, a MACD histogram with lines, or one of several indicator line sets. Data enter
 * through setData or addHistoryData, and every change runs buildPaths: calculateRange finds value
 * ranges over the visible window from startIndex to endIndex, Path objects are rebuilt in view
 * coordinates, and onDraw paints them. Base-class touch callbacks drive scrolling, flinging, pinch
 * scaling and a long-press crosshair with an info box. Scrolling back to the first entry calls
 * OnLoadMoreListener for older entries, which addHistoryData prepends.
 */
package com.garvifen.phoenix.views.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.garvifen.common.util.DateFormatter;
import com.garvifen.common.util.DimensionUtil;
import com.garvifen.common.util.NumberFormatUtil;
import com.garvifen.common.util.NumberUtils2;
import com.garvifen.common.util.ToastUtil;
import com.garvifen.domain.model.KChart;

import java.util.ArrayList;

public class CandlestickChartsViewSurface extends BaseSurfaceView implements ValueAnimator.AnimatorUpdateListener {

    public static final int TOUCH_NONE = 0;
    public static final int TOUCH_DOWN = 1;
    public static final int TOUCH_MOVE = 2;
    public static final int TOUCH_UP = 3;
    public static final int TOUCH_SCROLL = 4;
    public static final int TOUCH_FLING = 5;
    public static final int TOUCH_ZOOM = 6;
    public static final int TOUCH_LONG_PRESS = 7;
    /**
     * The orientation field is compared with the literals 0 and 1, which equal these constants; 1
     * turns on scrolling, flinging, scaling, the doubled top padding and the always-shown legend.
     */
    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_LANDSCAPE = 1;
    /**
     * Current width in pixels of one candle slot. It starts at baseCandleWidth and handleScale
     * keeps it between 0.2 and 3 times that base.
     */
    private float candleWidth;
    /**
     * Width of the left axis label area. initDimensions sets it to a tenth of the view width, and
     * calculateRange later resizes it to fit the widest label.
     */
    private float leftPadding;
    /**
     * Subtracted from the view width wherever the right edge of the plot area is needed.
     */
    private float rightPadding;
    /**
     * Y of the top of the main chart. It is doubled in landscape so the legend line fits above the
     * chart.
     */
    private float topPadding;
    /**
     * Keeps the undoubled top padding and is added below the main chart to set the y of the date
     * axis line.
     */
    private float topOffset;
    private float bottomPadding;
    /**
     * Horizontal space for candles; the number of visible candles is this divided by candleWidth,
     * rounded.
     */
    private float chartWidth;
    /**
     * Three fifths of the view height; the sub chart gets one fifth, and the rest holds paddings
     * and the date row.
     */
    private float mainChartHeight;
    private float subChartHeight;
    /**
     * Inset in pixels on each side of candle bodies and bars, so that neighbouring bars keep a
     * gap; it scales with candleWidth.
     */
    private float strokeOffset;
    private float infoBoxHeight;
    private float infoBoxWidth;
    /**
     * Distance from ascent to descent of the axis text, used as the spacing unit for labels,
     * legends and the info box.
     */
    private float textHeight;
    private Paint gridPaint;
    private Paint primaryPaint;
    private Paint secondaryPaint;
    private Paint tertiaryPaint;
    private Paint whitePaint;
    private Paint axisTextPaint;
    private Paint riseTextPaint;
    private Paint fallTextPaint;
    /**
     * Entry under the crosshair. drawCrosshair sets it, and drawInfoBox reads it to find the
     * previous close.
     */
    private int selectedIndex;
    /**
     * Last visible entry, inclusive, and never above lastIndex.
     */
    private int endIndex;
    /**
     * Index of the newest entry, always chartData.size() - 1 after data changes.
     */
    private int lastIndex;
    private OnLoadMoreListener listener;
    /**
     * Time of the oldest entry for which onLoadMore was last called. Long.MIN_VALUE means none
     * yet, so the next time the first entry is reached the listener is called.
     */
    private long loadMoreTime = Long.MIN_VALUE;
    private ValueAnimator flingAnimator;
    /**
     * Animated value seen at the previous fling frame; onAnimationUpdate scrolls by the difference
     * from it.
     */
    float lastAnimValue;
    private Paint riseFillPaint;
    private Paint fallStrokePaint;
    private Paint fallFillPaint;
    private Paint crosshairPaint;
    private Paint infoBackgroundPaint;
    private Paint labelBackgroundPaint;
    private ArrayList<KChart> chartData;
    private float touchX;
    private float touchY;
    /**
     * Pixel shift smaller than one candle applied by canvas.translate in onDraw. scrollChart moves
     * each whole candle's worth into startIndex and endIndex, which keeps this value below
     * candleWidth in size.
     */
    private float scrollOffset;
    /**
     * candleWidth divided by baseCandleWidth; drawAxisLabels uses it to space the date labels.
     */
    private float scale = 1.0F;
    /**
     * Bounds of the main chart scale, from visible highs and lows and the active overlay lines.
     */
    private float maxPrice;
    private float minPrice;
    /**
     * Bounds of the sub chart scale. For volume only the maximum is used.
     */
    private float maxIndicator;
    private float minIndicator;
    /**
     * Chooses the date formats: above 2 gives day and time, 1 or 2 gives year and month, anything
     * else gives a full date.
     */
    private int period;
    /**
     * 0 to 2 choose the main overlay; other values draw no overlay.
     */
    private int mainIndex;
    /**
     * 0 to 12 choose the sub chart content; set through setIndex as index minus 3.
     */
    private int subIndex;
    private int orientation;
    private boolean dirty;
    /**
     * Candles shown at scale 1; baseCandleWidth is chartWidth divided by this.
     */
    private int visibleCount = 60;

    public CandlestickChartsViewSurface(Context context) {
        super(context);
    }

    public CandlestickChartsViewSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CandlestickChartsViewSurface(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lower bound, as a factor of the base values, for candleWidth and strokeOffset when scaling.
     */
    private float minScaleRatio = 0.2F;
    /**
     * Candle width at scale 1. calculateRange rescales it together with chartWidth when the left
     * padding changes.
     */
    private float baseCandleWidth;
    private float baseStrokeWidth;
    private Path gridPath = new Path();
    /**
     * First visible entry. Paths place it at x = leftPadding + candleWidth / 2.
     */
    private int startIndex;
    private final int mainIndexCount = 3;
    /**
     * The three main overlay lines, drawn in onDraw with the primary, secondary and tertiary
     * paints.
     */
    private Path line1Path = new Path();
    private Path line2Path = new Path();
    private Path line3Path = new Path();
    /**
     * Rising candles go into a filled path, falling ones into a path drawn as outlines; wicks
     * share the body's path.
     */
    private Path riseBodyPath = new Path();
    private Path fallBodyPath = new Path();
    /**
     * With subIndex 0 these hold volume bars, and with subIndex 1 the MACD histogram above and
     * below the zero line; other sub charts leave them empty.
     */
    private Path riseVolumePath = new Path();
    private Path fallVolumePath = new Path();
    /**
     * Up to four sub chart lines. Which of them get points depends on subIndex, and onDraw paints
     * only those.
     */
    private Path indicator1Path = new Path();
    private Path indicator2Path = new Path();
    private Path indicator3Path = new Path();
    private Path indicator4Path = new Path();
    /**
     * Six row labels for the info box. Label i is drawn at the same height as the i-th value row
     * in drawInfoBox, so their order must match high, low, open, close, change and volume.
     */
    private String[] infoLabels = new String[]{"\u6700\u9ad8", "\u6700\u4f4e", "\u5f00\u76d8", "\u6536\u76d8",
            "\u6da8\u8dcc\u5e45", "\u6210\u4ea4\u91cf"};

    @Override
    protected void initAttributes(AttributeSet attrs) {
        // Paints are built once here. Most are copies of this one, so they share its anti-alias
        // flag, 11dp text size and 0.5dp stroke.
        primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        primaryPaint.setColor(Color.parseColor("#A83876"));
        primaryPaint.setStyle(Paint.Style.STROKE);
        float textSize = DimensionUtil.dpToPx(context, 11.0F);
        primaryPaint.setTextSize(textSize);
        float strokeWidth = DimensionUtil.dpToPx(context, 0.5F);
        primaryPaint.setStrokeWidth(strokeWidth);
        // The copy constructor carries over style, text size and stroke width, so each derived
        // paint only sets what differs; the grid uses half the stroke width.
        gridPaint = new Paint(primaryPaint);
        gridPaint.setStrokeWidth(strokeWidth / 2.0F);
        gridPaint.setColor(Color.parseColor("#4F4D51"));
        secondaryPaint = new Paint(primaryPaint);
        secondaryPaint.setColor(Color.parseColor("#CAA16C"));
        tertiaryPaint = new Paint(primaryPaint);
        tertiaryPaint.setColor(Color.parseColor("#3784B4"));
        whitePaint = new Paint(primaryPaint);
        whitePaint.setColor(Color.WHITE);
        crosshairPaint = new Paint(primaryPaint);
        crosshairPaint.setColor(Color.parseColor("#FF6E8DB5"));
        crosshairPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        axisTextPaint = new Paint(primaryPaint);
        axisTextPaint.setColor(getResources().getColor(com.garvifen.mobile.R.color.stock_gray_9));
        axisTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Right alignment lets the y-axis labels end at one x just left of the chart.
        // drawAxisLabels and drawCrosshair change the alignment and colour of this shared paint,
        // so each sets them again before drawing.
        axisTextPaint.setTextAlign(Paint.Align.RIGHT);
        axisTextPaint.setTextSize(textSize);
        // The rise and fall text paints copy the axis paint, so they keep its right alignment and
        // text size.
        riseTextPaint = new Paint(axisTextPaint);
        riseTextPaint.setColor(getResources().getColor(com.garvifen.mobile.R.color.stock_red_stock));
        fallTextPaint = new Paint(axisTextPaint);
        fallTextPaint.setColor(getResources().getColor(com.garvifen.mobile.R.color.stock_green_stock));
        riseFillPaint = new Paint(primaryPaint);
        riseFillPaint.setColor(getResources().getColor(com.garvifen.mobile.R.color.stock_red_stock));
        riseFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fallFillPaint = new Paint(primaryPaint);
        fallFillPaint.setStyle(Paint.Style.FILL);
        fallFillPaint.setColor(getResources().getColor(com.garvifen.mobile.R.color.stock_green_stock));
        // Falling candle bodies are drawn as outlines with this paint, while falling volume and
        // MACD bars use the filled paint.
        fallStrokePaint = new Paint(fallFillPaint);
        fallStrokePaint.setStyle(Paint.Style.STROKE);
        fallStrokePaint.setColor(getResources().getColor(com.garvifen.mobile.R.color.stock_green_stock));
        // Both background paints derive from the fill paint so that rectangles drawn with them are
        // solid.
        infoBackgroundPaint = new Paint(fallFillPaint);
        infoBackgroundPaint.setColor(Color.parseColor("#CC171717"));
        labelBackgroundPaint = new Paint(fallFillPaint);
        labelBackgroundPaint.setColor(Color.parseColor("#FFB8CCED"));
    }

    @Override
    protected void initDimensions() {
        // Example with viewWidth 1080 and rightPadding at zero: leftPadding 108, chartWidth 972
        // and baseCandleWidth 972 / 60 = 16.2.
        leftPadding = viewWidth / 10.0F;
        topPadding = viewHeight / 32.0F;
        topOffset = topPadding;
        // Landscape doubles only topPadding; topOffset keeps the single value, so the gap to the
        // date axis line does not grow.
        if (1 == orientation) {
            topPadding *= 2.0F;
        }
        chartWidth = viewWidth - leftPadding - rightPadding;
        mainChartHeight = viewHeight * 3.0F / 5.0F;
        subChartHeight = viewHeight / 5.0F;
        baseCandleWidth = chartWidth / visibleCount;
        candleWidth = baseCandleWidth;
        baseStrokeWidth = DimensionUtil.dpToPx(context, 0.5F);
        strokeOffset = baseStrokeWidth;
        Paint.FontMetrics fontMetrics = axisTextPaint.getFontMetrics();
        textHeight = Math.abs(fontMetrics.descent - fontMetrics.ascent);
        infoBoxWidth = DimensionUtil.dpToPx(context, 120.0F);
        // The info box holds a date row and six value rows 1.15 text heights apart. The last
        // baseline sits at 8.05 text heights, so 8.5 leaves a small margin below it.
        infoBoxHeight = textHeight * 8.5F;
        // With no data only the grid is built. Otherwise resetData rebuilds everything from the
        // new sizes and returns to the newest entries at scale 1.
        if (hasNoData()) {
            gridPath.reset();
            buildGrid();
        } else {
            resetData();
        }
    }

    /**
     * topPadding is only recomputed in initDimensions, so the landscape doubling applies once that
     * runs; the touch handlers read this value at each event.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * In landscape, scrollChart calls this listener when the first entry is reached.
     */
    public void setCallback(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Indexes below 3 select the main chart indicator, the rest select the sub chart indicator.
     */
    public void setIndex(int index) {
        if (index < 3) {
            this.mainIndex = index;
        } else {
            subIndex = index - 3;
        }
        // The overlay and sub chart choice changes which values enter calculateRange, so ranges
        // and paths are rebuilt. For example, index 4 sets subIndex to 1 and leaves mainIndex as
        // it was.
        buildPaths();
        invalidate();
    }

    /**
     * The period is stored even when the data are ignored. A null or empty list keeps the previous
     * data and triggers no redraw.
     */
    public void setData(ArrayList<KChart> data, int period) {
        this.period = period;
        if (data != null && data.size() != 0) {
            this.chartData = data;
            resetData();
        }
    }

    /**
     * Requires non-empty chartData. Example: 100 entries with visibleCount 60 give startIndex 40,
     * lastIndex 99 and endIndex 40 + 60 - 1 = 99, so the newest candles fill the chart.
     */
    private void resetData() {
        int size = chartData.size();
        candleWidth = baseCandleWidth;
        strokeOffset = baseStrokeWidth;
        scale = 1.0F;
        // Clearing the last load request lets the listener be asked again for the same oldest
        // entry.
        loadMoreTime = Long.MIN_VALUE;
        startIndex = size <= visibleCount ? 0 : size - visibleCount;
        lastIndex = size - 1;
        updateEndIndex();
        // Negative coordinates mark that no touch point has been taken yet.
        touchX = -1.0F;
        touchY = -1.0F;
        scrollOffset = 0.0F;
        buildPaths();
        invalidate();
    }

    /**
     * Inserts older entries in front of the current data.
     */
    public void addHistoryData(ArrayList<KChart> data) {
        if (data != null && data.size() != 0) {
            if (this.chartData == null) {
                this.chartData = data;
                resetData();
            } else {
                // Older entries go in front, and startIndex moves by their count so the same
                // candles stay on screen. Example: startIndex 0 plus 50 new entries gives
                // startIndex 50.
                this.chartData.addAll(0, data);
                startIndex += data.size();
                lastIndex = this.chartData.size() - 1;
                updateEndIndex();
                buildPaths();
                invalidate();
            }
        } else {
            // An empty or null batch leaves the data unchanged and shows a short toast message.
            ToastUtil.show("\u6ca1\u6709\u6570\u636e\u4e86");
        }
    }

    private void updateEndIndex() {
        // Example: chartWidth 972 and candleWidth 16.2 give 60 slots, so endIndex = startIndex +
        // 59, capped at lastIndex for a short list or at the newest edge.
        endIndex = startIndex + Math.round(chartWidth / candleWidth) - 1;
        endIndex = Math.min(lastIndex, endIndex);
    }

    /**
     * Computes the value ranges of the visible entries and adjusts the left padding to the axis labels.
     */
    private void calculateRange() {
        if (chartData != null && chartData.size() != 0) {
            // The range starts at the first visible entry; values from entries before startIndex
            // that are also drawn do not widen it.
            maxPrice = chartData.get(this.startIndex).getHigh();
            minPrice = chartData.get(this.startIndex).getLow();
            // Large opposite sentinels, so the first indicator value replaces each of them.
            maxIndicator = -2.1474836E09F;
            minIndicator = 2.1474836E09F;
            // The loop includes endIndex, matching the candles drawn by buildPaths.
            for (int index = this.startIndex; index <= endIndex; index++) {
                KChart chart = chartData.get(index);
                maxPrice = Math.max(maxPrice, chart.getHigh());
                updateMinPrice(chart.getLow());
                // Overlay values are included in the price range so the overlay lines stay inside
                // the main chart; the Bollinger case widens the range only by the upper and lower
                // bands.
                switch (mainIndex) {
                    case 0:
                        maxPrice = Math.max(maxPrice, chart.getMa5());
                        maxPrice = Math.max(maxPrice, chart.getMa10());
                        maxPrice = Math.max(maxPrice, chart.getMa20());
                        updateMinPrice(chart.getMa5());
                        updateMinPrice(chart.getMa10());
                        updateMinPrice(chart.getMa20());
                        break;
                    case 1:
                        maxPrice = Math.max(maxPrice, chart.getBollUp());
                        updateMinPrice(chart.getBollDown());
                        break;
                    case 2:
                        maxPrice = Math.max(maxPrice, chart.getEma5());
                        maxPrice = Math.max(maxPrice, chart.getEma10());
                        maxPrice = Math.max(maxPrice, chart.getEma20());
                        updateMinPrice(chart.getEma5());
                        updateMinPrice(chart.getEma10());
                        updateMinPrice(chart.getEma20());
                        break;
                    default:
                        break;
                }
                // For volume only the maximum is tracked; the volume bars and their labels scale
                // from zero.
                switch (subIndex) {
                    case 0:
                        maxIndicator = Math.max(maxIndicator, chart.getVolume());
                        break;
                    case 1:
                        maxIndicator = Math.max(maxIndicator, chart.getMacd());
                        maxIndicator = Math.max(maxIndicator, chart.getMacdDif());
                        maxIndicator = Math.max(maxIndicator, chart.getMacdDea());
                        minIndicator = Math.min(minIndicator, chart.getMacd());
                        minIndicator = Math.min(minIndicator, chart.getMacdDif());
                        minIndicator = Math.min(minIndicator, chart.getMacdDea());
                        break;
                    case 2:
                        maxIndicator = Math.max(maxIndicator, chart.getKdjK());
                        maxIndicator = Math.max(maxIndicator, chart.getKdjD());
                        maxIndicator = Math.max(maxIndicator, chart.getKdjJ());
                        minIndicator = Math.min(minIndicator, chart.getKdjK());
                        minIndicator = Math.min(minIndicator, chart.getKdjD());
                        minIndicator = Math.min(minIndicator, chart.getKdjJ());
                        break;
                    case 3:
                        maxIndicator = Math.max(maxIndicator, chart.getRsi6());
                        maxIndicator = Math.max(maxIndicator, chart.getRsi12());
                        maxIndicator = Math.max(maxIndicator, chart.getRsi24());
                        minIndicator = Math.min(minIndicator, chart.getRsi6());
                        minIndicator = Math.min(minIndicator, chart.getRsi12());
                        minIndicator = Math.min(minIndicator, chart.getRsi24());
                        break;
                    case 4:
                        maxIndicator = Math.max(maxIndicator, chart.getAr());
                        maxIndicator = Math.max(maxIndicator, chart.getBr());
                        minIndicator = Math.min(minIndicator, chart.getAr());
                        minIndicator = Math.min(minIndicator, chart.getBr());
                        break;
                    case 5:
                        maxIndicator = Math.max(maxIndicator, chart.getObv());
                        minIndicator = Math.min(minIndicator, chart.getObv());
                        break;
                    case 6:
                        maxIndicator = Math.max(maxIndicator, chart.getWr1());
                        maxIndicator = Math.max(maxIndicator, chart.getWr2());
                        minIndicator = Math.min(minIndicator, chart.getWr1());
                        minIndicator = Math.min(minIndicator, chart.getWr2());
                        break;
                    case 7:
                        maxIndicator = Math.max(maxIndicator, chart.getEmv());
                        maxIndicator = Math.max(maxIndicator, chart.getEmva());
                        minIndicator = Math.min(minIndicator, chart.getEmv());
                        minIndicator = Math.min(minIndicator, chart.getEmva());
                        break;
                    case 8:
                        maxIndicator = Math.max(maxIndicator, chart.getDdd());
                        maxIndicator = Math.max(maxIndicator, chart.getAma());
                        minIndicator = Math.min(minIndicator, chart.getDdd());
                        minIndicator = Math.min(minIndicator, chart.getAma());
                        break;
                    case 9:
                        maxIndicator = Math.max(maxIndicator, chart.getPdi());
                        maxIndicator = Math.max(maxIndicator, chart.getMdi());
                        maxIndicator = Math.max(maxIndicator, chart.getAdx());
                        maxIndicator = Math.max(maxIndicator, chart.getAdxr());
                        minIndicator = Math.min(minIndicator, chart.getPdi());
                        minIndicator = Math.min(minIndicator, chart.getMdi());
                        minIndicator = Math.min(minIndicator, chart.getAdx());
                        minIndicator = Math.min(minIndicator, chart.getAdxr());
                        break;
                    case 10:
                        maxIndicator = Math.max(maxIndicator, chart.getCci());
                        minIndicator = Math.min(minIndicator, chart.getCci());
                        break;
                    case 11:
                        maxIndicator = Math.max(maxIndicator, chart.getBias6());
                        maxIndicator = Math.max(maxIndicator, chart.getBias12());
                        maxIndicator = Math.max(maxIndicator, chart.getBias24());
                        minIndicator = Math.min(minIndicator, chart.getBias6());
                        minIndicator = Math.min(minIndicator, chart.getBias12());
                        minIndicator = Math.min(minIndicator, chart.getBias24());
                        break;
                    case 12:
                        maxIndicator = Math.max(maxIndicator, chart.getSar());
                        minIndicator = Math.min(minIndicator, chart.getSar());
                        break;
                    default:
                        break;
                }
            }
            // The left padding is sized to the widest of the top price label and the top sub chart
            // label. The sub chart label is reduced by 1e8 or 1e4 as drawSubAxisLabels does, and
            // for volume it is rounded to a whole number.
            String priceText = NumberFormatUtil.format(maxPrice);
            String indicatorText;
            if (maxIndicator > 1E08F) {
                indicatorText = NumberFormatUtil.format(maxIndicator / 1E08F);
            } else if (maxIndicator > 9999.0F) {
                indicatorText = NumberFormatUtil.format(maxIndicator / 10000.0F);
            } else {
                indicatorText = NumberFormatUtil.format(maxIndicator);
            }
            String axisText = subIndex == 0
                    ? String.valueOf(Math.round(NumberUtils2.toNumber(indicatorText))) : indicatorText;
            // A third of a text height is kept as a gap between the labels and the chart.
            leftPadding = Math.max(axisTextPaint.measureText(priceText), axisTextPaint.measureText(axisText))
                    + textHeight / 3.0F;
            // When the label width changes, the candle widths are rescaled so the same number of
            // candles still fit. Example: width 972 to 900 gives ratio of about 0.926, so a 16.2
            // candle becomes 15.0 and 60 candles remain.
            float newWidth = viewWidth - leftPadding - rightPadding;
            float ratio = newWidth / chartWidth;
            if (1.0F != ratio) {
                baseCandleWidth *= ratio;
                chartWidth = newWidth;
                candleWidth *= ratio;
                updateEndIndex();
                buildGrid();
            }
        }
    }

    /**
     * Only positive values take part in the lower bound of the price range.
     */
    private void updateMinPrice(float value) {
        if (value > 0.0F) {
            minPrice = Math.min(minPrice, value);
        }
    }

    /**
     * Appends lines to gridPath without clearing it, so each caller resets the path before calling
     * it.
     */
    private void buildGrid() {
        int i = 0;
        gridPath.moveTo(leftPadding, 0.0F);
        gridPath.lineTo(viewWidth - rightPadding, 0.0F);
        // Five lines split the main chart into quarters; the first is at topPadding, the last at
        // its bottom.
        for (int row = 0; row < 5; row++) {
            float y = topPadding + mainChartHeight / 4.0F * row;
            gridPath.moveTo(leftPadding, y);
            gridPath.lineTo(viewWidth - rightPadding, y);
        }
        // The date axis line sits topOffset below the main chart bottom.
        float dateAxisY = topPadding + topOffset + mainChartHeight;
        gridPath.moveTo(leftPadding, dateAxisY);
        gridPath.lineTo(viewWidth - rightPadding, dateAxisY);
        float rowHeight;
        // Volume uses the whole sub chart height. Other indicators keep topPadding free at the top
        // for the legend and draw an extra border line at the top of the sub chart.
        if (subIndex == 0) {
            rowHeight = subChartHeight / 2.0F;
        } else {
            rowHeight = (subChartHeight - topPadding) / 2.0F;
            gridPath.moveTo(leftPadding, viewHeight - subChartHeight);
            gridPath.lineTo(viewWidth - rightPadding, viewHeight - subChartHeight);
        }
        // Three lines at the bottom, middle and top of the sub chart plot area, which match the
        // sub axis label positions.
        for (; i < 3; i++) {
            float y = viewHeight - i * rowHeight;
            gridPath.moveTo(leftPadding, y);
            gridPath.lineTo(viewWidth - rightPadding, y);
        }
    }

    private void buildPaths() {
        // Ranges must be known before any coordinate is computed, and resetPaths runs after them
        // because it also clears the grid.
        calculateRange();
        resetPaths();
        // Starts two entries before startIndex so overlay lines run in from the left edge. Those
        // points lie left of leftPadding, where the clip in onDraw hides them until scrollOffset
        // shifts them into view. Example: startIndex 40, index 38, candleWidth 16 and leftPadding
        // 108 give x = -1.5 * 16 + 108 = 84.
        for (int index = Math.max(0, startIndex - 2); index <= endIndex; index++) {
            float x = (index - startIndex + 0.5F) * candleWidth + leftPadding;
            KChart chart = chartData.get(index);
            switch (mainIndex) {
                case 0:
                    addPriceLinePoint(line1Path, x, chart.getMa5());
                    addPriceLinePoint(line2Path, x, chart.getMa10());
                    addPriceLinePoint(line3Path, x, chart.getMa20());
                    break;
                case 1:
                    addPriceLinePoint(line1Path, x, chart.getBollUp());
                    addPriceLinePoint(line2Path, x, chart.getBollMid());
                    addPriceLinePoint(line3Path, x, chart.getBollDown());
                    break;
                case 2:
                    addPriceLinePoint(line1Path, x, chart.getEma5());
                    addPriceLinePoint(line2Path, x, chart.getEma10());
                    addPriceLinePoint(line3Path, x, chart.getEma20());
                    break;
                default:
                    break;
            }
            switch (subIndex) {
                case 1:
                    addIndicatorPoint(indicator2Path, x, chart.getMacdDif());
                    addIndicatorPoint(indicator3Path, x, chart.getMacdDea());
                    break;
                case 2:
                    addIndicatorPoint(indicator1Path, x, chart.getKdjK());
                    addIndicatorPoint(indicator2Path, x, chart.getKdjD());
                    addIndicatorPoint(indicator3Path, x, chart.getKdjJ());
                    break;
                case 3:
                    addIndicatorPoint(indicator1Path, x, chart.getRsi6());
                    addIndicatorPoint(indicator2Path, x, chart.getRsi12());
                    addIndicatorPoint(indicator3Path, x, chart.getRsi24());
                    break;
                case 4:
                    addIndicatorPoint(indicator2Path, x, chart.getAr());
                    addIndicatorPoint(indicator3Path, x, chart.getBr());
                    break;
                case 5:
                    addIndicatorPoint(indicator1Path, x, chart.getObv());
                    break;
                case 6:
                    addIndicatorPoint(indicator2Path, x, chart.getWr1());
                    addIndicatorPoint(indicator3Path, x, chart.getWr2());
                    break;
                case 7:
                    addIndicatorPoint(indicator2Path, x, chart.getEmv());
                    addIndicatorPoint(indicator3Path, x, chart.getEmva());
                    break;
                case 8:
                    addIndicatorPoint(indicator2Path, x, chart.getDdd());
                    addIndicatorPoint(indicator3Path, x, chart.getAma());
                    break;
                case 9:
                    addIndicatorPoint(indicator1Path, x, chart.getPdi());
                    addIndicatorPoint(indicator2Path, x, chart.getMdi());
                    addIndicatorPoint(indicator3Path, x, chart.getAdx());
                    addIndicatorPoint(indicator4Path, x, chart.getAdxr());
                    break;
                case 10:
                    addIndicatorPoint(indicator1Path, x, chart.getCci());
                    break;
                case 11:
                    addIndicatorPoint(indicator1Path, x, chart.getBias6());
                    addIndicatorPoint(indicator2Path, x, chart.getBias12());
                    addIndicatorPoint(indicator3Path, x, chart.getBias24());
                    break;
                case 12:
                    addIndicatorPoint(indicator1Path, x, chart.getSar());
                    break;
                default:
                    break;
            }
            // An unchanged candle is coloured by comparing with the previous close.
            if (chart.getClose() == chart.getOpen()) {
                // The first entry has no predecessor, so its own open stands in and an unchanged
                // first candle counts as rising.
                float previousClose = index == 0 ? chart.getOpen() : chartData.get(index - 1).getClose();
                addCandle(x, chart, chart.getClose() >= previousClose);
            } else {
                addCandle(x, chart, chart.getClose() > chart.getOpen());
            }
        }
        // resetPaths cleared the grid, so it is rebuilt with the current padding.
        buildGrid();
    }

    private void addCandle(float x, KChart chart, boolean rising) {
        // The body spans from x - candleWidth / 2 + strokeOffset to x + candleWidth / 2 -
        // strokeOffset. Example: candleWidth 16 and strokeOffset 1 give a body from x - 7 to x +
        // 7.
        float left = x - candleWidth / 2.0F + strokeOffset;
        float top;
        float bottom;
        // Screen y grows downward, so the higher of open and close gives the top edge.
        if (chart.getClose() > chart.getOpen()) {
            top = priceToY(chart.getClose());
            bottom = priceToY(chart.getOpen());
        } else if (chart.getClose() < chart.getOpen()) {
            top = priceToY(chart.getOpen());
            bottom = priceToY(chart.getClose());
        } else {
            top = priceToY(chart.getOpen());
            // A flat candle gets a body one pixel high.
            bottom = top - 1.0F;
        }
        // The colour follows the rising flag passed by buildPaths, not the open and close order,
        // so a flat candle is coloured by the previous close.
        if (rising) {
            addCandleShape(riseBodyPath, x, chart, left, top, bottom);
        } else {
            addCandleShape(fallBodyPath, x, chart, left, top, bottom);
        }
        // This value is only used for subIndex 0, where volume is scaled against maxIndicator over
        // the full sub chart height. With maxIndicator 1000 and volume 250, the bar is a quarter
        // of subChartHeight tall. A zero maximum gives no bar.
        float volumeTop = 0F == maxIndicator ? this.viewHeight
                : this.viewHeight - subChartHeight * chart.getVolume() / maxIndicator;
        switch (subIndex) {
            case 0:
                if (rising) {
                    riseVolumePath.addRect(left, volumeTop, candleWidth + left - strokeOffset * 2.0F, this.viewHeight,
                            Path.Direction.CCW);
                    break;
                }
                fallVolumePath.addRect(left, volumeTop, candleWidth + left - strokeOffset * 2.0F, this.viewHeight,
                        Path.Direction.CCW);
                break;
            case 1: {
                // The histogram is scaled by the larger size of the two bounds, so zero sits on
                // the sub chart's middle line. Example: max 2 and min -3 give 3, and a value of
                // 1.5 reaches halfway from the zero line to the top.
                float macdMax = Math.max(maxIndicator, Math.abs(minIndicator));
                float halfHeight = (subChartHeight - topPadding) / 2.0F;
                float macdY = this.viewHeight - (chart.getMacd() / macdMax + 1.0F) * halfHeight;
                // Positive bars run from macdY down to the zero line, and negative bars from the
                // zero line down to macdY, so each rectangle is passed with top above bottom.
                if (chart.getMacd() >= 0.0F) {
                    riseVolumePath.addRect(left, macdY, candleWidth + left - strokeOffset * 2.0F,
                            this.viewHeight - (subChartHeight - topPadding) / 2.0F, Path.Direction.CCW);
                    break;
                }
                fallVolumePath.addRect(left, this.viewHeight - (subChartHeight - topPadding) / 2.0F,
                        candleWidth + left - strokeOffset * 2.0F, macdY, Path.Direction.CCW);
                break;
            }
            default:
                break;
        }
    }

    private void addCandleShape(Path path, float x, KChart chart, float left, float top, float bottom) {
        // The wicks run from the body's top edge up to the high and from its bottom edge down to
        // the low, and they share the body's path and paint.
        path.addRect(left, top, candleWidth + left - strokeOffset * 2.0F, bottom, Path.Direction.CCW);
        path.moveTo(x, top);
        path.lineTo(x, priceToY(chart.getHigh()));
        path.moveTo(x, bottom);
        path.lineTo(x, priceToY(chart.getLow()));
    }

    private void resetPaths() {
        // The grid is cleared here too, so buildGrid must run after every call.
        gridPath.reset();
        line1Path.reset();
        line2Path.reset();
        line3Path.reset();
        riseBodyPath.reset();
        fallBodyPath.reset();
        riseVolumePath.reset();
        fallVolumePath.reset();
        indicator1Path.reset();
        indicator2Path.reset();
        indicator3Path.reset();
        indicator4Path.reset();
    }

    private float priceToY(float price) {
        // Maps prices linearly from minPrice at the main chart bottom to maxPrice at its top, with
        // the ratio clamped to 0..1 so out-of-range points stay inside. Example: range 10 to 20
        // and price 15 give topPadding + mainChartHeight / 2.
        float ratio = Math.max(0.0F, Math.min(1.0F, 1.0F - (price - minPrice) / (maxPrice - minPrice)));
        float top = topPadding;
        return ratio * mainChartHeight + top;
    }

    private float indicatorToY(float value) {
        float y;
        switch (subIndex) {
            case 1: {
                // MACD is centred on the middle line of the sub chart.
                float macdMax = Math.max(maxIndicator, Math.abs(minIndicator));
                y = viewHeight - (value / macdMax + 1.0F) * ((subChartHeight - topPadding) / 2.0F);
                break;
            }
            default:
                // Maps minIndicator to the bottom and maxIndicator to the top of the plot area
                // below the legend gap. Example: range 0 to 100, value 25 and plot height 200 give
                // viewHeight - 50.
                y = viewHeight - (subChartHeight - topPadding) * (value - minIndicator) / (maxIndicator - minIndicator);
                break;
        }
        return y;
    }

    private void addPriceLinePoint(Path path, float x, float value) {
        // Zero and negative values are skipped, so a line starts at the first entry with a value,
        // and a skipped point in the middle is bridged by a straight segment.
        if (value > 0.0F) {
            float y = priceToY(value);
            if (path.isEmpty()) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
    }

    @Override
    protected Paint getNoDataPaint() {
        // Takes the base class paint and only changes its colour.
        Paint noDataPaint = super.getNoDataPaint();
        noDataPaint.setColor(context.getResources().getColor(com.garvifen.mobile.R.color.stock_gray_7));
        return noDataPaint;
    }

    private void addIndicatorPoint(Path path, float x, float value) {
        // Every value is plotted, including zero and negatives, because indicator lines may cross
        // zero.
        if (path.isEmpty()) {
            path.moveTo(x, indicatorToY(value));
        } else {
            path.lineTo(x, indicatorToY(value));
        }
    }

    @Override
    protected boolean hasNoData() {
        return chartData == null || chartData.size() == 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasNoData()) {
            // The grid and axis labels are drawn before the clip and translation, so they do not
            // move with scrolling.
            canvas.drawPath(gridPath, gridPaint);
            drawAxisLabels(canvas);
            // The clip and translation cover only the chart content. During a long press
            // drawCrosshair restores this state partway through; otherwise it is restored after
            // the paths.
            canvas.save();
            canvas.clipRect(leftPadding, 0.0F, viewWidth - rightPadding, viewHeight);
            // Shifts the content by the scroll remainder smaller than a candle; whole-candle moves
            // are already in startIndex.
            canvas.translate(scrollOffset, 0.0F);
            canvas.drawPath(riseBodyPath, riseFillPaint);
            canvas.drawPath(fallBodyPath, fallStrokePaint);
            canvas.drawPath(line1Path, primaryPaint);
            canvas.drawPath(line2Path, secondaryPaint);
            canvas.drawPath(line3Path, tertiaryPaint);
            // Each sub chart draws only the paths buildPaths fills for it. The paints follow its
            // legend; for example, case 9 uses the white, primary, secondary and tertiary paints
            // in the same order as drawDmiLegend.
            switch (subIndex) {
                case 0:
                    canvas.drawPath(riseVolumePath, riseFillPaint);
                    canvas.drawPath(fallVolumePath, fallFillPaint);
                    break;
                case 1:
                    canvas.drawPath(riseVolumePath, riseFillPaint);
                    canvas.drawPath(fallVolumePath, fallFillPaint);
                    canvas.drawPath(indicator2Path, secondaryPaint);
                    canvas.drawPath(indicator3Path, tertiaryPaint);
                    break;
                case 2:
                case 3:
                case 11:
                    canvas.drawPath(indicator1Path, primaryPaint);
                    canvas.drawPath(indicator2Path, secondaryPaint);
                    canvas.drawPath(indicator3Path, tertiaryPaint);
                    break;
                case 4:
                case 6:
                case 7:
                case 8:
                    canvas.drawPath(indicator2Path, secondaryPaint);
                    canvas.drawPath(indicator3Path, tertiaryPaint);
                    break;
                case 5:
                case 10:
                    canvas.drawPath(indicator1Path, secondaryPaint);
                    break;
                case 9:
                    canvas.drawPath(indicator1Path, whitePaint);
                    canvas.drawPath(indicator2Path, primaryPaint);
                    canvas.drawPath(indicator3Path, secondaryPaint);
                    canvas.drawPath(indicator4Path, tertiaryPaint);
                    break;
                case 12:
                    canvas.drawPath(indicator1Path, primaryPaint);
                    break;
                default:
                    break;
            }
            // The save above must be matched by exactly one restore, which drawCrosshair does
            // itself during a long press.
            if (isLongPressing()) {
                drawCrosshair(canvas);
            } else {
                canvas.restore();
            }
        }
    }

    private Paint getComparePaint(float value, float reference) {
        // Rise colour above the reference, fall colour below it, and the neutral axis paint when
        // equal.
        return value > reference ? riseTextPaint : value < reference ? fallTextPaint : axisTextPaint;
    }

    private void drawAxisLabels(Canvas canvas) {
        // drawCrosshair leaves this shared paint white and centred, so alignment and colour are
        // set again before the price labels.
        axisTextPaint.setTextAlign(Paint.Align.RIGHT);
        axisTextPaint.setColor(getResources().getColor(com.garvifen.mobile.R.color.stock_gray_9));
        float textRight = leftPadding - textHeight / 3.0F;
        // Five labels at the five main grid lines, stepping down from maxPrice by quarters.
        // Example: a range of 10 to 20 gives 20, 17.5, 15, 12.5 and 10; half a text height drops
        // each baseline onto its line.
        for (int i = 0; i < 5; i++) {
            canvas.drawText(NumberFormatUtil.format(maxPrice - i * (maxPrice - minPrice) / 4.0F), textRight,
                    topPadding + textHeight / 2.0F + mainChartHeight / 4.0F * i, axisTextPaint);
        }
        drawSubAxisLabels(canvas, textRight);
        // In landscape the newest entry's legend shows unless a long press is active; the info box
        // then draws the legend of the touched entry instead.
        if (1 == orientation && !isLongPressing()) {
            drawLatestLegend(canvas);
        }
        axisTextPaint.setTextAlign(Paint.Align.CENTER);
        float lineBottom = topPadding + topOffset + mainChartHeight;
        float dateY = topPadding + topOffset + mainChartHeight + textHeight * 1.2F;
        // Dates are spaced in whole candles that shrink as the scale grows. At scale 1 the step is
        // 20, so with endIndex 99 the labels go at 89, 69 and 49; at scale 2 the step is 10.
        int step = Math.round(20.0F / scale);
        for (int i = 0; i < 3; i++) {
            int candidate = endIndex - Math.round((i + 0.5F) * step);
            // Clamped so a wide step on a short window never reads before the first visible entry.
            int index = Math.max(startIndex, candidate);
            // scrollOffset is added by hand because this runs outside the translated canvas.
            float left = (index - startIndex) * candleWidth + leftPadding + scrollOffset;
            float centerX = candleWidth / 2.0F + left;
            canvas.drawLine(centerX, topPadding, centerX, lineBottom, gridPaint);
            String date = DateFormatter.format(getTimeFormat(), chartData.get(index).getTime());
            float measureText = axisTextPaint.measureText(date);
            // A label is skipped when its full width on either side of the centre would cross the
            // chart edges.
            if (measureText + centerX <= viewWidth - rightPadding && centerX - measureText >= leftPadding) {
                canvas.drawText(date, centerX, dateY, axisTextPaint);
            }
        }
    }

    private void drawLatestLegend(Canvas canvas) {
        drawLegend(canvas, chartData.get(lastIndex));
    }

    private void drawLegend(Canvas canvas, KChart chart) {
        // These paints draw lines in STROKE style; text is drawn with FILL and the style is set
        // back at the end, so the line drawing in onDraw is unaffected.
        primaryPaint.setStyle(Paint.Style.FILL);
        secondaryPaint.setStyle(Paint.Style.FILL);
        tertiaryPaint.setStyle(Paint.Style.FILL);
        switch (mainIndex) {
            case 0:
                drawMaLegend(canvas, chart);
                break;
            case 1:
                drawBollLegend(canvas, chart);
                break;
            case 2:
                drawEmaLegend(canvas, chart);
                break;
            default:
                break;
        }
        switch (subIndex) {
            case 1:
                drawMacdLegend(canvas, chart);
                break;
            case 2:
                drawKdjLegend(canvas, chart);
                break;
            case 3:
                drawRsiLegend(canvas, chart);
                break;
            case 4:
                drawArBrLegend(canvas, chart);
                break;
            case 5:
                drawObvLegend(canvas, chart);
                break;
            case 6:
                drawWrLegend(canvas, chart);
                break;
            case 7:
                drawEmvLegend(canvas, chart);
                break;
            case 8:
                drawDmaLegend(canvas, chart);
                break;
            case 9:
                drawDmiLegend(canvas, chart);
                break;
            case 10:
                drawCciLegend(canvas, chart);
                break;
            case 11:
                drawBiasLegend(canvas, chart);
                break;
            case 12:
                drawSarLegend(canvas, chart);
                break;
            default:
                break;
        }
        primaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setStyle(Paint.Style.STROKE);
        tertiaryPaint.setStyle(Paint.Style.STROKE);
    }

    private void drawSubAxisLabels(Canvas canvas, float textRight) {
        int i = 0;
        switch (subIndex) {
            case 0:
            case 5:
                // Volume and OBV get labels at the top and middle of the sub chart, scaled down by
                // 1e8 or 1e4 for large maxima. Example: maxIndicator 30000 gives 3 and 2, since
                // 1.5 rounds to 2.
                for (; i < 2; i++) {
                    if (maxIndicator > 1E08F) {
                        canvas.drawText(String.valueOf(Math.round((maxIndicator - maxIndicator / 2.0F * i) / 1E08F)),
                                textRight, viewHeight - subChartHeight / 2.0F * (2 - i), axisTextPaint);
                    } else if (maxIndicator > 9999.0F) {
                        canvas.drawText(String.valueOf(Math.round((maxIndicator - maxIndicator / 2.0F * i) / 10000.0F)),
                                textRight, viewHeight - subChartHeight / 2.0F * (2 - i), axisTextPaint);
                    } else {
                        canvas.drawText(String.valueOf(Math.round(maxIndicator - maxIndicator / 2.0F * i)), textRight,
                                viewHeight - subChartHeight / 2.0F * (2 - i), axisTextPaint);
                    }
                }
                // A unit text chosen by the same thresholds is drawn near the bottom of the sub
                // chart.
                if (maxIndicator > 1E08F) {
                    canvas.drawText("\u4ebf\u80a1", textRight, viewHeight - textHeight / 5.0F, axisTextPaint);
                    break;
                }
                if (maxIndicator > 9999.0F) {
                    canvas.drawText("\u4e07\u80a1", textRight, viewHeight - textHeight / 5.0F, axisTextPaint);
                    break;
                }
                canvas.drawText("\u80a1", textRight, viewHeight - textHeight / 5.0F, axisTextPaint);
                break;
            case 1: {
                // Three labels at top, middle and bottom read macdMax, 0 and -macdMax, matching
                // the centred scale of indicatorToY; for example 3, 0 and -3.
                float macdMax = Math.max(maxIndicator, Math.abs(minIndicator));
                for (; i < 3; i++) {
                    canvas.drawText(NumberFormatUtil.format((1 - i) * macdMax), textRight,
                            viewHeight - (subChartHeight - topPadding) / 2.0F * (2 - i), axisTextPaint);
                }
                break;
            }
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12: {
                // Top, middle and bottom labels read the maximum, midpoint and minimum, matching
                // the linear scale of indicatorToY.
                float range = maxIndicator - minIndicator;
                for (; i < 3; i++) {
                    canvas.drawText(NumberFormatUtil.format(maxIndicator - range / 2.0F * i), textRight,
                            viewHeight - (subChartHeight - topPadding) / 2.0F * (2 - i), axisTextPaint);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Draws the cross lines, the date and price labels of the touched entry and its info box.
     * Also restores the canvas state saved in onDraw.
     */
    private void drawCrosshair(Canvas canvas) {
        // The axis paint is switched to white for labels on coloured backgrounds; drawAxisLabels
        // resets it on the next frame.
        axisTextPaint.setColor(Color.WHITE);
        // This maps touchX to a candle relative to startIndex, kept within the visible candles.
        // With touchX = leftPadding + 3.2 candle widths, round(2.7) is 3 and the selected entry
        // is startIndex + 3.
        int offset = Math.round((touchX - leftPadding) / candleWidth - 0.5F);
        offset = Math.max(0, Math.min(offset, endIndex - startIndex));
        selectedIndex = startIndex + offset;
        KChart chart = chartData.get(selectedIndex);
        // The vertical line and the date label are drawn while the canvas is still translated, so
        // they move with scrollOffset like the candle they mark.
        float left = offset * candleWidth + leftPadding;
        float centerX = candleWidth / 2.0F + left;
        canvas.drawLine(centerX, 0.0F, centerX, viewHeight, crosshairPaint);
        axisTextPaint.setTextAlign(Paint.Align.CENTER);
        String date = DateFormatter.format(getTimeFormat(), chart.getTime());
        float measureText = axisTextPaint.measureText(date);
        // The date label is centred on the line but held inside the chart's left and right edges.
        float min = Math.min(centerX - measureText / 2.0F, viewWidth - rightPadding - measureText);
        float labelLeft = Math.max(leftPadding, min);
        float mainTop = topPadding + topOffset;
        float mainBottom = mainChartHeight + mainTop;
        float labelTop = textHeight / 2.0F + mainBottom;
        float labelBottomBase = mainChartHeight + mainTop;
        // The background covers the date row below the date axis line.
        canvas.drawRect(labelLeft, labelTop, labelLeft + measureText, textHeight * 1.2F + labelBottomBase,
                labelBackgroundPaint);
        canvas.drawText(date, measureText / 2.0F + labelLeft, mainChartHeight + mainTop + textHeight * 1.2F,
                axisTextPaint);
        // Restored before the horizontal line so the price label can be drawn in the left padding,
        // outside the clip.
        canvas.restore();
        // The horizontal line and price label appear only while the touch lies between the view
        // top and the date axis line.
        if (this.touchY >= 0.0F && this.touchY <= mainTop + mainChartHeight) {
            canvas.drawLine(leftPadding, this.touchY, viewWidth - rightPadding, this.touchY, crosshairPaint);
            // Inverts priceToY. Example: topPadding 40, height 600, range 10 to 20 and touchY 190
            // give 1 - 150 / 600 = 0.75, so the price is 17.5.
            float price = (1.0F - (this.touchY - topPadding) / mainChartHeight) * (maxPrice - minPrice) + minPrice;
            float clamped = Math.min(maxPrice, price);
            String priceText = NumberFormatUtil.format(Math.max(minPrice, clamped));
            float priceWidth = axisTextPaint.measureText(priceText);
            float y = this.touchY;
            // The label's y is clamped into the main chart so its background never leaves that
            // band.
            if (y < topPadding) {
                y = topPadding;
            }
            if (y > topPadding + mainChartHeight) {
                y = topPadding + mainChartHeight;
            }
            canvas.drawRect(leftPadding - priceWidth - textHeight / 3.0F, y - textHeight / 2.0F,
                    leftPadding - textHeight / 3.0F, y + textHeight / 2.0F, labelBackgroundPaint);
            axisTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(priceText, leftPadding - textHeight / 3.0F, textHeight / 2.0F + y, axisTextPaint);
        }
        drawInfoBox(canvas, chart);
    }

    @android.support.annotation.x
    private String getTimeFormat() {
        // Period above 2 gives day and time, 1 or 2 gives year and month, and other values give
        // the full date.
        String format = "yyyy/MM/dd";
        if (this.period > 2) {
            format = "MM/dd HH:mm";
        } else if (this.period > 0) {
            format = "yyyy/MM";
        }
        return format;
    }

    private void drawInfoBox(Canvas canvas, KChart chart) {
        float left;
        float right;
        // The box is placed on the side opposite to the touch point.
        if (touchX >= leftPadding + chartWidth / 2.0F) {
            left = leftPadding;
            right = infoBoxWidth + left;
        } else {
            right = viewWidth - rightPadding;
            left = right - infoBoxWidth;
        }
        axisTextPaint.setTextAlign(Paint.Align.LEFT);
        float top = topPadding;
        float bottomBase = topPadding;
        // The box starts at topPadding, so during a long press it covers the legend row.
        canvas.drawRect(left, top, right, infoBoxHeight + bottomBase, infoBackgroundPaint);
        canvas.drawText(DateFormatter.format(getTableTimeFormat(), chart.getTime()), textHeight / 2.0F + left,
                topPadding + textHeight * 1.15F, axisTextPaint);
        // Labels start at 2.3 text heights and step by 1.15, the same heights as the value rows
        // below.
        for (int i = 0; i < infoLabels.length; i++) {
            canvas.drawText(infoLabels[i], textHeight / 2.0F + left, topPadding + textHeight * (i * 1.15F + 2.3F),
                    axisTextPaint);
        }
        axisTextPaint.setTextAlign(Paint.Align.RIGHT);
        float valueRight = right - textHeight / 2.0F;
        float previousClose;
        // The first entry has no previous close, so its open is the reference and its change reads
        // zero.
        if (selectedIndex == 0) {
            previousClose = chart.getOpen();
        } else {
            previousClose = chartData.get(selectedIndex - 1).getClose();
        }
        canvas.drawText(NumberFormatUtil.format(chart.getHigh()), valueRight, topPadding + textHeight * 2.3F,
                getComparePaint(chart.getHigh(), previousClose));
        canvas.drawText(NumberFormatUtil.format(chart.getLow()), valueRight, topPadding + textHeight * 3.45F,
                getComparePaint(chart.getLow(), previousClose));
        canvas.drawText(NumberFormatUtil.format(chart.getOpen()), valueRight, topPadding + textHeight * 4.6F,
                getComparePaint(chart.getOpen(), previousClose));
        canvas.drawText(NumberFormatUtil.format(chart.getClose()), valueRight, topPadding + textHeight * 5.75F,
                getComparePaint(chart.getClose(), previousClose));
        // Change in percent from the previous close. Example: 10 to 10.5 gives 5%, drawn in the
        // rise colour.
        canvas.drawText(NumberFormatUtil.format((chart.getClose() - previousClose) / previousClose * 100.0F) + "%",
                valueRight, topPadding + textHeight * 6.9F, getComparePaint(chart.getClose(), previousClose));
        // Volume is formatted for large numbers, followed by a unit text, and is always drawn in
        // the neutral colour.
        canvas.drawText(NumberFormatUtil.formatLarge((double) chart.getVolume()) + "\u80a1", valueRight,
                topPadding + textHeight * 8.05F, axisTextPaint);
        // In landscape the legends show the touched entry, replacing the newest-entry legend that
        // drawAxisLabels skips during a long press.
        if (orientation != 0) {
            drawLegend(canvas, chart);
        }
    }

    @android.support.annotation.x
    private String getTableTimeFormat() {
        // Intraday periods show day and time; other periods show a full date.
        return period > 2 ? "MM/dd HH:mm" : "yyyy/MM/dd E";
    }

    private void drawRsiLegend(Canvas canvas, KChart chart) {
        // Sub chart legends sit in the topPadding gap above the sub plot area. Each item starts
        // one text height after the measured end of the one before it.
        float y = viewHeight - subChartHeight + topPadding;
        canvas.drawText("RSI(6,12,24)", leftPadding, y, primaryPaint);
        float start = leftPadding;
        float titleEnd = primaryPaint.measureText("RSI(6,12,24)") + start;
        float x = textHeight + titleEnd;
        // A negative value shows as three dashes instead of a number.
        String rsi6 = "6:  " + (chart.getRsi6() < 0.0F ? "---" : NumberFormatUtil.format(chart.getRsi6()));
        canvas.drawText(rsi6, x, y, primaryPaint);
        // Text is measured with the secondary paint even when drawn with another; all these paints
        // copy primaryPaint's text size, so the widths match.
        x = x + (secondaryPaint.measureText(rsi6) + textHeight);
        String rsi12 = "12:  " + (chart.getRsi12() < 0.0F ? "---" : NumberFormatUtil.format(chart.getRsi12()));
        canvas.drawText(rsi12, x, y, secondaryPaint);
        x = x + (secondaryPaint.measureText(rsi12) + textHeight);
        canvas.drawText("24:  " + (chart.getRsi24() < 0.0F ? "---" : NumberFormatUtil.format(chart.getRsi24())), x,
                y, tertiaryPaint);
    }

    private void drawArBrLegend(Canvas canvas, KChart chart) {
        String ar = "AR:  " + (chart.getAr() < 0.0F ? "---" : NumberFormatUtil.format(chart.getAr()));
        float y = viewHeight - subChartHeight + topPadding;
        canvas.drawText(ar, leftPadding, y, secondaryPaint);
        float start = leftPadding;
        float arEnd = secondaryPaint.measureText(ar) + start;
        float x = textHeight + arEnd;
        canvas.drawText("BR:  " + (chart.getBr() < 0.0F ? "---" : NumberFormatUtil.format(chart.getBr())), x, y,
                tertiaryPaint);
    }

    private void drawObvLegend(Canvas canvas, KChart chart) {
        // OBV is rounded to a whole number and then formatted for large values.
        String obv = "OBV:  " + NumberFormatUtil.formatLarge((double) Math.round(chart.getObv()));
        float y = viewHeight - subChartHeight + topPadding;
        canvas.drawText(obv, leftPadding, y, secondaryPaint);
    }

    private void drawWrLegend(Canvas canvas, KChart chart) {
        float y = viewHeight - subChartHeight + topPadding;
        canvas.drawText("WR(10,6)", leftPadding, y, primaryPaint);
        float start = leftPadding;
        float titleEnd = primaryPaint.measureText("WR(10,6)") + start;
        float x = textHeight + titleEnd;
        String wr1 = "10:  " + (chart.getWr1() < 0.0F ? "---" : NumberFormatUtil.format(chart.getWr1()));
        canvas.drawText(wr1, x, y, secondaryPaint);
        x = x + (secondaryPaint.measureText(wr1) + textHeight);
        canvas.drawText("6:  " + (chart.getWr2() < 0.0F ? "---" : NumberFormatUtil.format(chart.getWr2())), x, y,
                tertiaryPaint);
    }

    private void drawEmvLegend(Canvas canvas, KChart chart) {
        String emv = "EMV:  " + NumberFormatUtil.format(chart.getEmv());
        float y = viewHeight - subChartHeight + topPadding;
        canvas.drawText(emv, leftPadding, y, secondaryPaint);
        float start = leftPadding;
        float x = secondaryPaint.measureText(emv) + start + textHeight;
        canvas.drawText("EMVA:  " + NumberFormatUtil.format(chart.getEmva()), x, y, tertiaryPaint);
    }

    private void drawDmaLegend(Canvas canvas, KChart chart) {
        String ddd = "DDD:  " + NumberFormatUtil.format(chart.getDdd());
        float y = viewHeight - subChartHeight + topPadding;
        canvas.drawText(ddd, leftPadding, y, secondaryPaint);
        float start = leftPadding;
        float x = secondaryPaint.measureText(ddd) + start + textHeight;
        canvas.drawText("ANA:  " + NumberFormatUtil.format(chart.getAma()), x, y, tertiaryPaint);
    }

    private void drawDmiLegend(Canvas canvas, KChart chart) {
        String pdi = "PDI:  " + (chart.getPdi() < 0.0F ? "---" : NumberFormatUtil.formatIndicator(chart.getPdi()));
        float y = viewHeight - subChartHeight + topPadding;
        canvas.drawText(pdi, leftPadding, y, whitePaint);
        float start = leftPadding;
        // The first item is measured with the secondary paint; the white paint was copied from the
        // same base, so the text size is the same.
        float pdiEnd = secondaryPaint.measureText(pdi) + start;
        float x = textHeight + pdiEnd;
        String mdi = "MDI:  " + (chart.getMdi() < 0.0F ? "---" : NumberFormatUtil.formatIndicator(chart.getMdi()));
        canvas.drawText(mdi, x, y, primaryPaint);
        x = x + (secondaryPaint.measureText(mdi) + textHeight);
        String adx = "ADX:  " + (chart.getAdx() < 0.0F ? "---" : NumberFormatUtil.formatIndicator(chart.getAdx()));
        canvas.drawText(adx, x, y, secondaryPaint);
        x = x + (secondaryPaint.measureText(adx) + textHeight);
        canvas.drawText("ADXR:  "
                        + (chart.getAdxr() < 0.0F ? "---" : NumberFormatUtil.formatIndicator(chart.getAdxr())), x, y,
                tertiaryPaint);
    }

    private void drawCciLegend(Canvas canvas, KChart chart) {
        String cci = "CCI(14,0,10)  CCI:  "
                + (chart.getCci() < 0.0F ? "---" : NumberFormatUtil.formatIndicator(chart.getCci()));
        float y = viewHeight - subChartHeight + topPadding;
        canvas.drawText(cci, leftPadding, y, secondaryPaint);
    }

    private void drawBiasLegend(Canvas canvas, KChart chart) {
        String bias6 = "BIAS:6  " + NumberFormatUtil.format(chart.getBias6());
        float y = viewHeight - subChartHeight + topPadding;
        canvas.drawText(bias6, leftPadding, y, primaryPaint);
        float start = leftPadding;
        float x = secondaryPaint.measureText(bias6) + start + textHeight;
        String bias12 = "BIAS:12  " + NumberFormatUtil.format(chart.getBias12());
        canvas.drawText(bias12, x, y, secondaryPaint);
        x = x + (secondaryPaint.measureText(bias12) + textHeight);
        canvas.drawText("BIAS:24  " + NumberFormatUtil.format(chart.getBias24()), x, y, tertiaryPaint);
    }

    private void drawSarLegend(Canvas canvas, KChart chart) {
        String sar = "SAR:  " + NumberFormatUtil.format(chart.getSar());
        float y = viewHeight - subChartHeight + topPadding;
        canvas.drawText(sar, leftPadding, y, primaryPaint);
    }

    private void drawMacdLegend(Canvas canvas, KChart chart) {
        // The MACD legend sits slightly higher, at three quarters of topPadding below the sub
        // chart top.
        float y = viewHeight - subChartHeight + topPadding * 0.75F;
        canvas.drawText("MACD(12,26,9)", leftPadding, y, primaryPaint);
        float start = leftPadding;
        float x = primaryPaint.measureText("MACD(12,26,9)") + start + textHeight;
        String dif = "DIFF:  " + NumberFormatUtil.format(chart.getMacdDif());
        canvas.drawText(dif, x, y, primaryPaint);
        x = x + (secondaryPaint.measureText(dif) + textHeight);
        String dea = "DEA:  " + NumberFormatUtil.format(chart.getMacdDea());
        canvas.drawText(dea, x, y, secondaryPaint);
        x = x + (secondaryPaint.measureText(dea) + textHeight);
        canvas.drawText("MACD:  " + NumberFormatUtil.format(chart.getMacd()), x, y, tertiaryPaint);
    }

    private void drawKdjLegend(Canvas canvas, KChart chart) {
        float y = viewHeight - subChartHeight + topPadding;
        canvas.drawText("KDJ(9,3,3)", leftPadding, y, primaryPaint);
        float start = leftPadding;
        float titleEnd = primaryPaint.measureText("KDJ(9,3,3)") + start;
        float x = textHeight + titleEnd;
        String k = "K:  " + (chart.getKdjK() < 0.0F ? "---" : NumberFormatUtil.format(chart.getKdjK()));
        canvas.drawText(k, x, y, primaryPaint);
        x = x + (secondaryPaint.measureText(k) + textHeight);
        String d = "D:  " + (chart.getKdjD() < 0.0F ? "---" : NumberFormatUtil.format(chart.getKdjD()));
        canvas.drawText(d, x, y, secondaryPaint);
        x = x + (secondaryPaint.measureText(d) + textHeight);
        canvas.drawText("J:  " + (chart.getKdjJ() < 0.0F ? "---" : NumberFormatUtil.format(chart.getKdjJ())), x, y,
                tertiaryPaint);
    }

    private void drawEmaLegend(Canvas canvas, KChart chart) {
        String ema5 = "EMA5  " + (chart.getEma5() < 0.0F ? "---" : NumberFormatUtil.format(chart.getEma5()));
        // Main overlay legends use topPadding as the baseline, just above the first grid line.
        canvas.drawText(ema5, leftPadding, topPadding, primaryPaint);
        float start = leftPadding;
        float ema5End = primaryPaint.measureText(ema5) + start;
        float x = textHeight + ema5End;
        String ema10 = "EMA10  " + (chart.getEma10() < 0.0F ? "---" : NumberFormatUtil.format(chart.getEma10()));
        canvas.drawText(ema10, x, topPadding, secondaryPaint);
        x = x + (secondaryPaint.measureText(ema10) + textHeight);
        canvas.drawText("EMA20  " + (chart.getEma20() < 0.0F ? "---" : NumberFormatUtil.format(chart.getEma20())),
                x, topPadding, tertiaryPaint);
    }

    private void drawBollLegend(Canvas canvas, KChart chart) {
        // The Bollinger legend is raised to three quarters of topPadding, like the MACD legend.
        float y = topPadding * 0.75F;
        canvas.drawText("BOLL(20,2)", leftPadding, y, primaryPaint);
        float start = leftPadding;
        float titleEnd = primaryPaint.measureText("BOLL(20,2)") + start;
        float x = textHeight + titleEnd;
        String upper = "UPPER  " + (chart.getBollUp() < 0.0F ? "---" : NumberFormatUtil.format(chart.getBollUp()));
        canvas.drawText(upper, x, y, primaryPaint);
        x = x + (primaryPaint.measureText(upper) + textHeight);
        String mid = "MID  " + (chart.getBollMid() < 0.0F ? "---" : NumberFormatUtil.format(chart.getBollMid()));
        canvas.drawText(mid, x, y, secondaryPaint);
        x = x + (secondaryPaint.measureText(mid) + textHeight);
        canvas.drawText("LOWER  "
                        + (chart.getBollDown() < 0.0F ? "---" : NumberFormatUtil.format(chart.getBollDown())), x, y,
                tertiaryPaint);
    }

    private void drawMaLegend(Canvas canvas, KChart chart) {
        String ma5 = "MA5  " + (chart.getMa5() < 0.0F ? "---" : NumberFormatUtil.format(chart.getMa5()));
        canvas.drawText(ma5, leftPadding, topPadding, primaryPaint);
        float start = leftPadding;
        float ma5End = primaryPaint.measureText(ma5) + start;
        float x = textHeight + ma5End;
        String ma10 = "MA10  " + (chart.getMa10() < 0.0F ? "---" : NumberFormatUtil.format(chart.getMa10()));
        canvas.drawText(ma10, x, topPadding, secondaryPaint);
        x = x + (secondaryPaint.measureText(ma10) + textHeight);
        canvas.drawText("MA20  " + (chart.getMa20() < 0.0F ? "---" : NumberFormatUtil.format(chart.getMa20())), x,
                topPadding, tertiaryPaint);
    }

    @Override
    protected boolean handleTouchDown(MotionEvent event) {
        // A new drag may ask again, for example after a failed request.
        loadMoreTime = Long.MIN_VALUE;
        // In landscape a new touch stops a running fling so the chart comes to rest under the
        // finger.
        if (1 == orientation && flingAnimator != null) {
            flingAnimator.cancel();
        }
        return true;
    }

    @Override
    protected void handleTap(MotionEvent event) {
        // Only portrait passes taps to the base class; landscape ignores them.
        if (orientation == 0) {
            super.handleTap(event);
        }
    }

    /**
     * Moves the touch point only when it changed by at least half a candle, clamped to the visible candles.
     */
    private void updateTouchPoint(MotionEvent event) {
        float x = event.getX();
        touchY = event.getY();
        // Small moves keep the old x so the crosshair does not jump between candles. Example:
        // candleWidth 16 and touchX 100 keep x at 100 for a move to 105 but take 110; the initial
        // -1 is always replaced.
        if (!(Math.abs(touchX - x) < candleWidth / 2.0F)) {
            touchX = x;
            touchX = Math.max(touchX, leftPadding);
            // The right bound is the end of the last visible candle, and the left bound is the
            // chart edge.
            float right = (endIndex - startIndex + 1) * candleWidth + leftPadding;
            touchX = Math.min(touchX, right);
        }
    }

    @Override
    protected boolean handleScroll(MotionEvent start, MotionEvent current, float distanceX, float distanceY) {
        // Scrolling starts only in landscape and once the finger has moved further than touchSlop
        // from where the gesture began.
        if (1 == orientation && Math.abs(current.getX() - start.getX()) > touchSlop) {
            // Also moves the touch point; it has no visible effect unless a long press draws the
            // crosshair.
            scrollChart(distanceX);
            updateTouchPoint(current);
            invalidate();
        }
        // The return value reports whether the scroll was handled, which is true in landscape
        // only.
        return 1 == orientation;
    }

    /**
     * Shifts the visible window by whole candles; reaching the first entry asks the listener for older data.
     */
    private void scrollChart(float distance) {
        // A positive distance makes the offset negative and reveals newer entries; a negative one
        // reveals older ones. Example: candleWidth 16, offset 0 and distance -40 give offset 40,
        // two steps, remainder 8, and startIndex moves back by 2.
        scrollOffset -= distance;
        int steps = (int) (Math.abs(scrollOffset) / candleWidth);
        if (scrollOffset > 0.0F) {
            scrollOffset -= candleWidth * steps;
            // When the move would pass the first entry, the window stops at index 0 and any fling
            // stops.
            if (startIndex <= steps) {
                startIndex = 0;
                updateEndIndex();
                if (flingAnimator != null) {
                    flingAnimator.cancel();
                }
                scrollOffset = 0.0F;
                // Asks once for entries older than the current first one. The listener is called
                // directly, so setCallback has to come before any scroll in landscape.
                long oldestTime = chartData.get(0).getTime();
                if (oldestTime != loadMoreTime) {
                    loadMoreTime = oldestTime;
                    listener.onLoadMore(oldestTime);
                }
            } else {
                startIndex -= steps;
                endIndex -= steps;
            }
            buildPaths();
        }
        if (scrollOffset < 0.0F) {
            scrollOffset += candleWidth * steps;
            // When the move would pass the newest entry, the window is anchored so lastIndex is
            // the last visible candle, and the fling stops.
            if (endIndex >= lastIndex - steps) {
                endIndex = lastIndex;
                startIndex = endIndex - Math.round(chartWidth / candleWidth) + 1;
                startIndex = Math.max(0, startIndex);
                if (flingAnimator != null) {
                    flingAnimator.cancel();
                }
                scrollOffset = 0.0F;
            } else {
                startIndex += steps;
                endIndex += steps;
            }
            buildPaths();
        }
    }

    @Override
    protected boolean handleFling(MotionEvent start, MotionEvent current, float velocityX, float velocityY) {
        if (1 == orientation) {
            // The animator runs from zero to half the fling velocity, so a 2000 px/s fling moves
            // the chart 1000 pixels over one second, slowing down as it goes.
            flingAnimator = ValueAnimator.ofFloat(velocityX / 2.0F);
            flingAnimator.addUpdateListener(this);
            flingAnimator.setDuration(1000L);
            flingAnimator.setInterpolator(new DecelerateInterpolator());
            // onAnimationUpdate turns each frame's change into a scrollChart call.
            flingAnimator.addListener(new FlingAnimatorListener(this));
            flingAnimator.start();
        }
        return 1 == orientation;
    }

    @Override
    protected void handleLongPress(MotionEvent event) {
        // Sets the flag that makes onDraw draw the crosshair.
        setLongPressing(true);
        updateTouchPoint(event);
        invalidate();
    }

    @Override
    protected boolean handleLongPressMove(MotionEvent event) {
        updateTouchPoint(event);
        invalidate();
        return super.handleLongPressMove(event);
    }

    @Override
    protected boolean handleLongPressUp(MotionEvent event) {
        invalidate();
        return super.handleLongPressUp(event);
    }

    @Override
    protected boolean isScaleEnabled() {
        return 1 == orientation;
    }

    @Override
    protected boolean handleScale(float factor) {
        // Width and inset are scaled together, and each is clamped to between 0.2 and 3 times its
        // base. Example: base 16 and factor 4 give 64, clamped to 48, so scale is 3 and about 20
        // candles fit in 972 pixels.
        candleWidth *= factor;
        strokeOffset *= factor;
        candleWidth = Math.min(candleWidth, baseCandleWidth * 3.0F);
        candleWidth = Math.max(candleWidth, minScaleRatio * baseCandleWidth);
        scale = candleWidth / baseCandleWidth;
        strokeOffset = Math.min(strokeOffset, baseStrokeWidth * 3.0F);
        strokeOffset = Math.max(strokeOffset, minScaleRatio * baseStrokeWidth);
        updateEndIndex();
        // At the newest edge the window is anchored on the right, so zooming keeps the last candle
        // at the right edge.
        if (endIndex == lastIndex) {
            startIndex = endIndex - Math.round(chartWidth / candleWidth) + 1;
            startIndex = Math.max(0, startIndex);
        }
        buildPaths();
        // The scroll remainder is cleared because it was measured in the old candle width.
        scrollOffset = 0.0F;
        invalidate();
        return true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float floatValue = (Float) animator.getAnimatedValue();
        // Each frame scrolls by the change since the previous frame, so the total travel is the
        // animator's full range.
        float delta = lastAnimValue - floatValue;
        lastAnimValue = floatValue;
        scrollChart(delta);
        invalidate();
    }

    /**
     * Called with the time of the current oldest entry; the answer is expected through
     * addHistoryData.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(long time);
    }
}
