/*
 * Draws a scrollable, zoomable candlestick chart on a surface view. The upper price section holds
 * candles and one overlay line set chosen by mainIndex, and the lower section holds the series
 * chosen by subIndex. setData stores the list and calls resetData, which picks the newest window
 * of items and calls rebuildPaths. rebuildPaths runs computeBounds for the value ranges and left
 * margin, clears every cached Path, and refills them, so onDraw only strokes cached paths and
 * writes text. Gestures change startIndex, endIndex, candleWidth and scrollOffset, then rebuild
 * and invalidate; scrolling, flinging and pinching act only in orientation 1. A long press or move
 * updates crossX and crossY, and onDraw then adds a crosshair and an info box for the item under
 * the finger.
 */
package com.garvifen.phoenix.views.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.garvifen.common.util.DateUtils;
import com.garvifen.common.util.DensityUtils;
import com.garvifen.common.util.NumberFormatUtils;
import com.garvifen.common.util.NumberParser;
import com.garvifen.domain.model.KChart;
import com.garvifen.phoenix.R;

import java.util.ArrayList;

/**
 * Implements AnimatorUpdateListener so the fling animator created in onFling can feed
 * frame-by-frame distances into scrollBy through onAnimationUpdate.
 */
public class CandlestickChartsViewSurface extends BaseSurfaceView implements ValueAnimator.AnimatorUpdateListener {

    // Indices below this select the main chart overlay, the rest the sub chart indicator.
    private final int indexOffset = 3;

    /**
     * Sized in onSizeChanged: textHeight * 8.5 fits the time row plus the six value rows, which
     * sit 1.15 textHeight apart and end at 8.05 textHeight.
     */
    private float infoBoxHeight;
    private float infoBoxWidth;
    /**
     * Ascent-to-descent height of textPaint, used as the unit for label spacing, legend gaps and
     * box sizes across the drawing methods.
     */
    private float textHeight;

    /**
     * These three line paints are shared by the overlay lines, the indicator lines and the legend
     * text; drawIndicatorLegends switches them to FILL and back to STROKE around its text.
     */
    private Paint primaryLinePaint;
    private Paint secondaryLinePaint;
    private Paint tertiaryLinePaint;
    private Paint whitePaint;

    private Paint crosshairPaint;

    /**
     * textPaint is changed while drawing: drawAxes, drawCrosshair and drawInfoBox each set its
     * alignment and colour before use, so a new drawing step must set both itself.
     */
    private Paint textPaint;
    /**
     * risePaint and fallPaint copy textPaint's size and alignment and differ only in colour;
     * pickPaint chooses between them and textPaint.
     */
    private Paint risePaint;
    private Paint fallPaint;

    /**
     * Rising candle bodies and volume or MACD bars are filled with riseFillPaint; falling bodies
     * are outlined with fallStrokePaint, while falling bars are filled with fallFillPaint.
     */
    private Paint riseFillPaint;
    private Paint fallStrokePaint;
    private Paint fallFillPaint;
    private Paint gridPaint;
    private Paint infoBackgroundPaint;
    private Paint labelBackgroundPaint;

    /**
     * Index 0 is the furthest item reachable by scrolling toward the start; resetData places the
     * first window at the end of the list, next to lastIndex.
     */
    private ArrayList<KChart> chartData;
    /**
     * Selects the price overlay: 0 draws the MA lines, 1 the BOLL bands and 2 the EMA lines; any
     * other value draws no overlay.
     */
    private int mainIndex;
    /**
     * Selects the lower-section series; 0 draws volume bars, 1 draws MACD bars plus two lines, and
     * the other handled values draw only lines.
     */
    private int subIndex;
    /**
     * startIndex and endIndex bound the visible window inclusively; updateEndIndex keeps endIndex
     * at most lastIndex.
     */
    private int startIndex;
    private int endIndex;

    /**
     * Pixel shift of the candles within less than one candle, applied with canvas.translate in
     * onDraw; scrollBy moves whole candles into startIndex and endIndex and keeps only the
     * remainder here.
     */
    private float scrollOffset;

    /**
     * Price and indicator ranges of the visible window, recomputed by computeBounds on every
     * rebuildPaths.
     */
    private float maxPrice;
    private float minPrice;
    private float maxIndicator;
    private float minIndicator;
    /**
     * Starts as a tenth of the view width in onSizeChanged and is then replaced by computeBounds
     * with the width of the widest axis label.
     */
    private float leftMargin;
    // Right inset of the plot area; never assigned, so it stays 0.
    private float rightMargin;
    /**
     * Top inset of the price section and also the room left at the top of the lower section for
     * its legend line.
     */
    private float topPadding;
    private float sectionGap;
    /**
     * chartWidth is the plot width between the margins; priceHeight is three fifths and subHeight
     * one fifth of the view height.
     */
    private float chartWidth;
    private float priceHeight;
    private float subHeight;

    private Path gridPath = new Path();
    /**
     * Zoom keeps candleWidth between minZoomRatio and three times baseCandleWidth; zoomRatio is
     * the current ratio and sets the spacing of the time labels.
     */
    private float minZoomRatio = 0.2f;
    private float zoomRatio = 1.0f;
    /**
     * Crosshair touch position in view pixels; resetData sets both to -1.
     */
    private float crossX;
    private float crossY;
    /**
     * Index of the newest item, chartData.size() - 1, set by resetData.
     */
    private int lastIndex;
    /**
     * Value 1 enables scrolling, flinging, pinching and the top legends without a long press; 0
     * lets single taps through to the base class and hides legends in the info box.
     */
    private int orientation;

    private Path primaryLinePath = new Path();
    private Path secondaryLinePath = new Path();
    private Path tertiaryLinePath = new Path();

    /**
     * Candle bodies and wicks are split by colour so each set can be drawn with one drawPath call.
     */
    private Path riseBodyPath = new Path();
    private Path fallBodyPath = new Path();
    private Path riseBarPath = new Path();
    private Path fallBarPath = new Path();
    /**
     * Up to four lines for the lower section; which ones rebuildPaths fills and onDraw strokes
     * depends on subIndex.
     */
    private Path subLine1Path = new Path();
    private Path subLine2Path = new Path();
    private Path subLine3Path = new Path();
    private Path subLine4Path = new Path();

    /**
     * Current candle slot width and body inset, scaled by pinching; the base values are the
     * unzoomed sizes from onSizeChanged.
     */
    private float candleWidth;
    private float candleGap;
    private float baseCandleWidth;
    private float baseCandleGap;
    /**
     * Number of slots that fit chartWidth at zoom 1, used for baseCandleWidth and the size of the
     * first window.
     */
    private int visibleCount = 60;
    private EdgeCallback callback;
    /**
     * Time of the oldest candle that the edge was last reported for, so one drag or fling reports
     * it once.
     */
    private long edgeTime = Long.MIN_VALUE;
    /**
     * Sets the date pattern: above 2 gives month, day and time, 1 or 2 gives year and month,
     * anything else the full date.
     */
    private int timeGranularity;
    /**
     * Item under the crosshair, set by drawCrosshair and read by drawInfoBox to find the previous
     * item's close.
     */
    private int selectedIndex;
    private ValueAnimator flingAnimator;
    /**
     * Row labels drawn down the left side of the info box, in the same order as the six value rows
     * drawn on its right.
     */
    private String[] infoLabels = new String[]{"最高", "最低", "开盘", "收盘", "涨跌幅", "成交量"};
    /**
     * Animated value of the previous fling frame, so each update scrolls by the change since that
     * frame rather than by the running total.
     */
    private float lastAnimValue;

    public CandlestickChartsViewSurface(Context context) {
        super(context);
    }

    public CandlestickChartsViewSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CandlestickChartsViewSurface(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onSizeChanged() {
        // With a 1080 by 1920 view: leftMargin 108, topPadding 60 (120 in orientation 1),
        // priceHeight 1152, subHeight 384, chartWidth 972 and baseCandleWidth 972 / 60 = 16.2.
        leftMargin = viewWidth / 10f;
        topPadding = viewHeight / 32f;
        sectionGap = topPadding;
        if (1 == orientation) {
            topPadding *= 2;
        }
        chartWidth = viewWidth - leftMargin - rightMargin;
        priceHeight = viewHeight * 3f / 5;
        subHeight = viewHeight / 5f;
        baseCandleWidth = chartWidth / visibleCount;
        candleWidth = baseCandleWidth;

        baseCandleGap = DensityUtils.dpToPx(context, 0.5f);
        candleGap = baseCandleGap;

        // The text height must be known before the info box height below and before any label
        // positions.
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textHeight = Math.abs(fontMetrics.descent - fontMetrics.ascent);

        infoBoxWidth = DensityUtils.dpToPx(context, 120f);
        infoBoxHeight = textHeight * 8.5f;

        // With no data only the grid is rebuilt, after a reset because buildGridPath appends; with
        // data resetData recomputes the window, bounds and all paths for the new size.
        if (hasNoData()) {
            gridPath.reset();
            buildGridPath();
        } else {
            resetData();
        }
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
        // primaryLinePaint serves as the template: the other paints copy it through the copy
        // constructor, so they inherit anti-aliasing, stroke width and text size, and later
        // setters on a copy leave the template unchanged.
        primaryLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        primaryLinePaint.setColor(Color.parseColor("#A83876"));
        primaryLinePaint.setStyle(Paint.Style.STROKE);
        float textSize = DensityUtils.dpToPx(context, 11f);
        primaryLinePaint.setTextSize(textSize);
        float gap = DensityUtils.dpToPx(context, 0.5f);
        primaryLinePaint.setStrokeWidth(gap);

        gridPaint = new Paint(primaryLinePaint);
        gridPaint.setStrokeWidth(gap / 2);
        gridPaint.setColor(Color.parseColor("#4F4D51"));

        secondaryLinePaint = new Paint(primaryLinePaint);
        secondaryLinePaint.setColor(Color.parseColor("#CAA16C"));
        tertiaryLinePaint = new Paint(primaryLinePaint);
        tertiaryLinePaint.setColor(Color.parseColor("#3784B4"));
        whitePaint = new Paint(primaryLinePaint);
        whitePaint.setColor(Color.WHITE);
        crosshairPaint = new Paint(primaryLinePaint);
        crosshairPaint.setColor(Color.parseColor("#FF6E8DB5"));
        crosshairPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        textPaint = new Paint(primaryLinePaint);
        textPaint.setColor(getResources().getColor(R.color.stock_gray_9));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Right alignment lets the axis labels end just left of the plot at leftMargin minus a
        // third of textHeight.
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(textSize);
        risePaint = new Paint(textPaint);
        risePaint.setColor(getResources().getColor(R.color.stock_red_stock));
        fallPaint = new Paint(textPaint);
        fallPaint.setColor(getResources().getColor(R.color.stock_green_stock));

        // riseFillPaint uses FILL_AND_STROKE and fallStrokePaint STROKE, so rising bodies are
        // solid and falling bodies hollow when onDraw strokes them.
        riseFillPaint = new Paint(primaryLinePaint);
        riseFillPaint.setColor(getResources().getColor(R.color.stock_red_stock));
        riseFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        fallFillPaint = new Paint(primaryLinePaint);
        fallFillPaint.setStyle(Paint.Style.FILL);
        fallFillPaint.setColor(getResources().getColor(R.color.stock_green_stock));

        fallStrokePaint = new Paint(fallFillPaint);
        fallStrokePaint.setStyle(Paint.Style.STROKE);
        fallStrokePaint.setColor(getResources().getColor(R.color.stock_green_stock));

        infoBackgroundPaint = new Paint(fallFillPaint);
        infoBackgroundPaint.setColor(Color.parseColor("#CC171717"));

        labelBackgroundPaint = new Paint(fallFillPaint);
        labelBackgroundPaint.setColor(Color.parseColor("#FFB8CCED"));
    }

    @Override
    protected boolean onScale2(float scaleFactor) {
        // Width and gap are scaled together, then each is clamped on its own to 0.2 to 3 times its
        // base. Example: base 16.2 and factor 4 give 64.8, clamped to 48.6, so zoomRatio becomes
        // 3.
        candleWidth *= scaleFactor;
        candleGap *= scaleFactor;
        candleWidth = Math.min(candleWidth, baseCandleWidth * 3);
        candleWidth = Math.max(candleWidth, minZoomRatio * baseCandleWidth);
        zoomRatio = candleWidth / baseCandleWidth;

        candleGap = Math.min(candleGap, baseCandleGap * 3);
        candleGap = Math.max(candleGap, minZoomRatio * baseCandleGap);

        // The window is refitted from startIndex. If it now ends at the newest item, startIndex is
        // pulled back so the window still fills chartWidth. Example: chartWidth 972 and
        // candleWidth 8.1 give 120 slots, so with lastIndex 199 startIndex becomes 80.
        updateEndIndex();
        if (endIndex == lastIndex) {
            startIndex = endIndex - Math.round(chartWidth / candleWidth) + 1;
            startIndex = Math.max(0, startIndex);
        }

        rebuildPaths();
        // The leftover shift was measured in the old candle width, so it is dropped rather than
        // carried into the new scale.
        scrollOffset = 0;

        invalidate();
        return true;
    }

    @Override
    protected boolean onDown(MotionEvent e) {
        // A new drag may report the edge again, for example after a failed request.
        edgeTime = Long.MIN_VALUE;
        // Touching the chart in orientation 1 stops a running fling, so the candles halt under the
        // finger.
        if (1 == orientation) {
            if (flingAnimator != null) {
                flingAnimator.cancel();
            }
        }
        return true;
    }

    @Override
    protected boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (1 == orientation) {
            // Scrolling starts only once the finger has moved more than touchSlop sideways from
            // the gesture start; the event is still consumed in orientation 1 below that distance.
            // updateTouch also moves the crosshair with the finger.
            if (Math.abs(e2.getX() - e1.getX()) > touchSlop) {
                scrollBy(distanceX);
                updateTouch(e2);
                invalidate();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onSingleTap(MotionEvent e) {
        if (orientation == 0) {
            super.onSingleTap(e);
        }
    }

    @Override
    protected boolean hasNoData() {
        return chartData == null || chartData.size() == 0;
    }

    @Override
    protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (1 == orientation) {
            // With one value the animator runs from 0 to velocityX / 2 over one second with
            // deceleration, so a fling moves the chart velocityX / 2 pixels in total. Example:
            // velocityX 2000 scrolls 1000 px.
            flingAnimator = ValueAnimator.ofFloat(velocityX / 2);
            flingAnimator.addUpdateListener(this);
            flingAnimator.setDuration(1000);
            flingAnimator.setInterpolator(new DecelerateInterpolator());
            flingAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    // ValueAnimator also calls onAnimationEnd after cancel, so lastAnimValue is
                    // cleared whether the fling finishes or is stopped, and the next fling starts
                    // counting from 0.
                    lastAnimValue = 0;
                }
            });
            flingAnimator.start();
            return true;
        }
        return false;
    }


    @Override
    protected void onLongPressed(MotionEvent e) {
        // Stops the parent from taking the following moves, so the crosshair keeps following the
        // finger.
        requestDisallowIntercept(true);
        updateTouch(e);
        invalidate();
    }

    @Override
    protected boolean onScaleStart() {
        // Pinch zoom starts only in orientation 1.
        return (1 == orientation);
    }

    @Override
    protected boolean onMove(MotionEvent e) {
        // Each move updates the crosshair and redraws, then lets the base class decide the return
        // value.
        updateTouch(e);
        invalidate();
        return super.onMove(e);
    }

    @Override
    protected boolean onUp(MotionEvent up) {
        // Redraws on release so onDraw picks its branch from the new isLongPressed state.
        invalidate();
        return super.onUp(up);
    }

    @Override
    protected Paint getNoDataPaint() {
        Paint noDataPaint = super.getNoDataPaint();
        noDataPaint.setColor(context.getResources().getColor(R.color.stock_gray_7));
        return noDataPaint;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The change since the last frame becomes the scroll distance. Example: frames with values
        // 120 then 200 call scrollBy(-120) and scrollBy(-80), so scrollOffset grows by 200 in
        // total, the same direction as a finger drag to the right.
        float value = (Float) animator.getAnimatedValue();
        float dx = lastAnimValue - value;
        lastAnimValue = value;

        scrollBy(dx);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasNoData()) {

            // The grid and axis labels are drawn before clipping and translation, so the labels
            // can sit in the left margin and stay fixed while the candles shift.
            canvas.drawPath(gridPath, gridPaint);
            drawAxes(canvas);

            canvas.save();
            // The clip hides candles and lines pushed into the left margin by scrollOffset or by
            // the two extra items that rebuildPaths draws before startIndex.
            canvas.clipRect(leftMargin, 0, viewWidth - rightMargin, viewHeight);
            canvas.translate(scrollOffset, 0);

            canvas.drawPath(riseBodyPath, riseFillPaint);
            canvas.drawPath(fallBodyPath, fallStrokePaint);
            canvas.drawPath(primaryLinePath, primaryLinePaint);
            canvas.drawPath(secondaryLinePath, secondaryLinePaint);
            canvas.drawPath(tertiaryLinePath, tertiaryLinePaint);

            // Only the paths that rebuildPaths filled for this subIndex are stroked; cases 0 and 1
            // add the volume or MACD bars, and values with no case draw nothing in the lower
            // section.
            switch (subIndex) {
                case 8:
                    canvas.drawPath(subLine2Path, secondaryLinePaint);
                    canvas.drawPath(subLine3Path, tertiaryLinePaint);
                    break;
                case 7:
                case 6:
                case 4:
                    canvas.drawPath(subLine2Path, secondaryLinePaint);
                    canvas.drawPath(subLine3Path, tertiaryLinePaint);
                    break;
                case 5:
                case 10:
                    canvas.drawPath(subLine1Path, secondaryLinePaint);
                    break;
                case 2:
                case 3:
                case 11:
                    canvas.drawPath(subLine1Path, primaryLinePaint);
                    canvas.drawPath(subLine2Path, secondaryLinePaint);
                    canvas.drawPath(subLine3Path, tertiaryLinePaint);
                    break;
                case 0:
                    canvas.drawPath(riseBarPath, riseFillPaint);
                    canvas.drawPath(fallBarPath, fallFillPaint);
                    break;
                case 1:
                    canvas.drawPath(riseBarPath, riseFillPaint);
                    canvas.drawPath(fallBarPath, fallFillPaint);
                    canvas.drawPath(subLine2Path, secondaryLinePaint);
                    canvas.drawPath(subLine3Path, tertiaryLinePaint);
                    break;
                case 12:
                    canvas.drawPath(subLine1Path, primaryLinePaint);
                    break;
                case 9:
                    canvas.drawPath(subLine1Path, whitePaint);
                    canvas.drawPath(subLine2Path, primaryLinePaint);
                    canvas.drawPath(subLine3Path, secondaryLinePaint);
                    canvas.drawPath(subLine4Path, tertiaryLinePaint);
                    break;
                default:
                    break;
            }

            // During a long press drawCrosshair ends with the restore for the save above;
            // otherwise it is restored here.
            if (isLongPressed()) {
                drawCrosshair(canvas);
            } else {
                canvas.restore();
            }
        }
    }

    private void drawAxes(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(getResources().getColor(R.color.stock_gray_9));

        // Labels end a third of textHeight left of the plot area, the same gap computeBounds adds
        // when sizing leftMargin.
        float offsetX = leftMargin - textHeight / 3;
        for (int i = 0; i < 5; i++) {
            // Five labels from maxPrice down to minPrice at the same quarter steps as the grid
            // lines. Example: max 12 and min 10 give 12, 11.5, 11, 10.5 and 10.
            float value = maxPrice - i * (maxPrice - minPrice) / 4;
            canvas.drawText(NumberFormatUtils.formatTwoDecimals(value), offsetX, topPadding + textHeight / 2 + priceHeight / 4 * i, textPaint);
        }

        drawSubAxisLabels(canvas, offsetX);

        // In orientation 1 the legend shows the newest item unless a long press is active, in
        // which case drawInfoBox shows the selected item's legend instead.
        if (1 == orientation && !isLongPressed()) {
            drawLatestInfo(canvas);
        }

        textPaint.setTextAlign(Paint.Align.CENTER);
        float subTop = topPadding + sectionGap;
        float y1 = subTop + priceHeight;
        float y2 = y1 + textHeight * 1.2f;

        // About 20 items apart at zoom 1 and more when zoomed out. Example: zoomRatio 0.5 gives
        // 40, so labels go at endIndex - 20, - 60 and - 100, each clamped to startIndex.
        int intervalIndex = Math.round(20 / zoomRatio);
        for (int i = 0; i < 3; i++) {
            int index = endIndex - Math.round((i + 0.5f) * intervalIndex);
            index = Math.max(startIndex, index);

            // scrollOffset is added here because this text is drawn outside the translated canvas,
            // yet it must stay aligned with the shifted candles.
            float x1 = (index - startIndex) * candleWidth + leftMargin + scrollOffset;
            float x = candleWidth / 2 + x1;

            canvas.drawLine(x, topPadding, x, y1, gridPaint);

            KChart kChart = chartData.get(index);
            String timeText = DateUtils.format(getTimeFormat(), kChart.getTime());
            float textWidth = textPaint.measureText(timeText);
            // A label is drawn only if a full text width fits on each side of its centre, which
            // keeps labels well inside the plot edges.
            if ((x + textWidth <= viewWidth - rightMargin) && (x - textWidth >= leftMargin)) {
                canvas.drawText(timeText, x, y2, textPaint);
            }
        }
    }

    private void drawSubAxisLabels(Canvas canvas, float offsetX) {
        switch (subIndex) {
            case 2:
            case 3:
            case 6:
            case 11:
            case 12:
            case 4:
            case 7:
            case 10:
            case 8:
            case 9:
                // Three labels at the top, middle and bottom of the lower section, showing max,
                // midpoint and min. Example: subHeight 384 and topPadding 60 put them at
                // viewHeight - 324, - 162 and viewHeight, matching the grid lines.
                float diff = maxIndicator - minIndicator;
                for (int i = 0; i < 3; i++) {
                    canvas.drawText(NumberFormatUtils.formatTwoDecimals(maxIndicator - diff / 2 * i), offsetX, viewHeight - (subHeight - topPadding) / 2 * (2 - i), textPaint);
                }
                break;
            case 1:
                // The MACD scale is symmetric about zero: max, 0 and -max, where max is the larger
                // magnitude. Example: max 2.5 and min -4 give labels 4, 0 and -4.
                float max = Math.max(maxIndicator, Math.abs(minIndicator));
                for (int i = 0; i < 3; i++) {
                    canvas.drawText(NumberFormatUtils.formatTwoDecimals(max * (1 - i)), offsetX, viewHeight - (subHeight - topPadding) / 2 * (2 - i), textPaint);
                }
                break;
            case 0:
            case 5:
                // Volume labels show only the top and middle, scaled by 10^8 or 10^4 when large
                // with the matching unit string, and the unit goes at the bottom. Example:
                // maxIndicator 250000 gives 25 and round(12.5) = 13 with the 10^4 unit.
                String unit = "股";
                for (int i = 0; i < 2; i++) {
                    String valueText;
                    float value;
                    if (maxIndicator > 100000000) {
                        value = (maxIndicator - (maxIndicator / 2) * i) / 100000000f;
                        valueText = String.valueOf(Math.round(value));
                        unit = "亿股";
                    } else if (maxIndicator > 9999) {
                        value = (maxIndicator - (maxIndicator / 2) * i) / 10000f;
                        valueText = String.valueOf(Math.round(value));
                        unit = "万股";
                    } else {
                        valueText = String.valueOf(Math.round(maxIndicator - (maxIndicator / 2 * i)));
                    }

                    canvas.drawText(valueText, offsetX, viewHeight - (subHeight / 2) * (2 - i), textPaint);
                }
                canvas.drawText(unit, offsetX, viewHeight - textHeight / 5, textPaint);
                break;
        }
    }

    private void drawCrosshair(Canvas canvas) {
        textPaint.setColor(Color.WHITE);

        // Maps the touch x to a slot in the visible range, kept between 0 and the last visible
        // candle. For example, with leftMargin 60, candleWidth 10 and crossX 95: round(3.5 - 0.5)
        // = 3, so selectedIndex = startIndex + 3.
        int crossIndex = Math.round((crossX - leftMargin) / candleWidth - 0.5f);
        // selectedIndex is stored for drawInfoBox, which reads the previous item to colour values
        // and compute the change.
        crossIndex = Math.max(0, Math.min(crossIndex, endIndex - startIndex));
        selectedIndex = startIndex + crossIndex;
        KChart cross = chartData.get(selectedIndex);

        // The canvas is still translated and clipped at this point, so the vertical line and the
        // time label shift with the candles.
        float x = crossIndex * candleWidth + leftMargin;
        float crossCenterX = candleWidth / 2 + x;
        canvas.drawLine(crossCenterX, 0, crossCenterX, viewHeight, crosshairPaint);

        textPaint.setTextAlign(Paint.Align.CENTER);

        String timeText = DateUtils.format(getTimeFormat(), cross.getTime());
        float textWidth = textPaint.measureText(timeText);

        // The time label is centred on the line, pushed left if it passes the right edge, and
        // never starts left of leftMargin.
        float x1 = crossCenterX - (textWidth / 2);
        float x2 = crossCenterX + (textWidth / 2);
        if (x2 > viewWidth - rightMargin) {
            x1 = viewWidth - rightMargin - textWidth;
        }

        x1 = Math.max(leftMargin, x1);

        float subTop = topPadding + sectionGap;
        // The label box spans from half a text height below the price section to the text baseline
        // at 1.2 text heights.
        float y1 = subTop + priceHeight + textHeight / 2;
        float y2 = subTop + priceHeight + textHeight * 1.2f;
        canvas.drawRect(x1, y1, x1 + textWidth, y2, labelBackgroundPaint);
        canvas.drawText(timeText, x1 + textWidth / 2, priceHeight + subTop + textHeight * 1.2f, textPaint);
        // Closes the save made in onDraw; everything after this is drawn without clip or
        // translation.
        canvas.restore();

        // The horizontal line and its price label appear only while the finger is over the price
        // section, including the gap below it.
        if (crossY >= 0 && crossY <= subTop + priceHeight) {
            canvas.drawLine(leftMargin, crossY, viewWidth - rightMargin, crossY, crosshairPaint);

            // Inverts priceToY and clamps the result to the price range. Example: topPadding 60,
            // priceHeight 1152, crossY 348, range 10 to 12: (348 - 60) / 1152 = 0.25 from the top,
            // so the value is 0.75 * 2 + 10 = 11.5.
            float value = (1 - (crossY - topPadding) / priceHeight) * (maxPrice - minPrice) + minPrice;
            float max = Math.min(maxPrice, value);

            String valueText = NumberFormatUtils.formatTwoDecimals(Math.max(minPrice, max));
            float textWidth2 = textPaint.measureText(valueText);

            float centerY = crossY;
            // The label follows the finger but is kept between the top and bottom price grid
            // lines, so it stays beside the plot.
            if (centerY < topPadding) {
                centerY = topPadding;
            }
            if (centerY > topPadding + priceHeight) {
                centerY = topPadding + priceHeight;
            }
            canvas.drawRect(leftMargin - textWidth2 - textHeight / 3, centerY - textHeight / 2, leftMargin - textHeight / 3, centerY + textHeight / 2, labelBackgroundPaint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(valueText, leftMargin - textHeight / 3, centerY + textHeight / 2, textPaint);
        }

        // Drawn last so the info box covers the lines beneath it.
        drawInfoBox(canvas, cross);
    }

    private void drawLatestInfo(Canvas canvas) {
        // Always the newest item, even when the window is scrolled away from it.
        KChart latest = chartData.get(lastIndex);
        drawIndicatorLegends(canvas, latest);
    }

    private void drawInfoBox(Canvas canvas, KChart info) {
        float y1 = topPadding;
        float x1, x2;
        // The box goes to the half away from the finger: the left side when the finger is on the
        // right half of the plot, otherwise the right side.
        if (crossX >= (leftMargin + (chartWidth / 2))) {
            x1 = leftMargin;
            x2 = x1 + infoBoxWidth;
        } else {
            x2 = viewWidth - rightMargin;
            x1 = x2 - infoBoxWidth;
        }

        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawRect(x1, y1, x2, y1 + infoBoxHeight, infoBackgroundPaint);

        String timeString = DateUtils.format(getTableTimeFormat(), info.getTime());
        canvas.drawText(timeString, x1 + textHeight / 2, topPadding + textHeight * 1.15f, textPaint);

        for (int i = 0; i < infoLabels.length; i++) {
            // Row i has its baseline at topPadding + textHeight * (2.3 + 1.15i), the same rows as
            // the values drawn on the right below.
            canvas.drawText(infoLabels[i], x1 + textHeight / 2, topPadding + textHeight * (i * 1.15f + 2.3f), textPaint);
        }

        textPaint.setTextAlign(Paint.Align.RIGHT);
        x2 = x2 - textHeight / 2;
        float preClose;
        // The first item has no previous close, so its own open is used for comparison and for the
        // percentage change.
        if (selectedIndex == 0) {
            preClose = info.getOpen();
        } else {
            preClose = chartData.get(selectedIndex - 1).getClose();
        }
        canvas.drawText(NumberFormatUtils.formatTwoDecimals(info.getHigh()), x2, topPadding + textHeight * 2.3f, pickPaint(info.getHigh(), preClose));
        canvas.drawText(NumberFormatUtils.formatTwoDecimals(info.getLow()), x2, topPadding + textHeight * 3.45f, pickPaint(info.getLow(), preClose));
        canvas.drawText(NumberFormatUtils.formatTwoDecimals(info.getOpen()), x2, topPadding + textHeight * 4.6f, pickPaint(info.getOpen(), preClose));
        canvas.drawText(NumberFormatUtils.formatTwoDecimals(info.getClose()), x2, topPadding + textHeight * 5.75f, pickPaint(info.getClose(), preClose));
        // Change against the previous close in percent. Example: previous close 10 and close 10.5
        // give 5.00%.
        float percentChange = (info.getClose() - preClose) / preClose * 100;
        canvas.drawText(NumberFormatUtils.formatTwoDecimals(percentChange) + "%", x2, topPadding + textHeight * 6.9f, pickPaint(info.getClose(), preClose));
        canvas.drawText(NumberFormatUtils.formatWithUnits(info.getVolume()) + "股", x2, topPadding + textHeight * 8.05f, textPaint);

        // In orientation 0 the info box shows only the table, without legend lines.
        if (0 != orientation) {
            drawIndicatorLegends(canvas, info);
        }


    }

    private void drawIndicatorLegends(Canvas canvas, KChart info) {
        // FILL draws the legend text solid; the STROKE style is restored at the end because the
        // same paints stroke the line paths.
        primaryLinePaint.setStyle(Paint.Style.FILL);
        secondaryLinePaint.setStyle(Paint.Style.FILL);
        tertiaryLinePaint.setStyle(Paint.Style.FILL);

        // Main-section legends go on the line above the price grid; lower-section legends go on
        // the first line of that section, at viewHeight - subHeight + topPadding.
        switch (mainIndex) {
            case 0:
                drawMa(canvas, info);
                break;
            case 1:
                drawBoll(canvas, info);
                break;
            case 2:
                drawEma(canvas, info);
                break;
            default:
                break;
        }

        switch (subIndex) {
            case 2:
                drawKdj(canvas, info);
                break;
            case 1:
                drawMacd(canvas, info);
                break;
            case 3:
                drawRsi(canvas, info);
                break;
            case 6:
                drawWr(canvas, info);
                break;
            case 11:
                drawBias(canvas, info);
                break;
            case 12:
                drawSar(canvas, info);
                break;
            case 4:
                drawArBr(canvas, info);
                break;
            case 5:
                drawObv(canvas, info);
                break;
            case 7:
                drawEmv(canvas, info);
                break;
            case 9:
                drawDmi(canvas, info);
                break;
            case 10:
                drawCci(canvas, info);
                break;
            case 8:
                drawDdd(canvas, info);
                break;
            default:
                break;
        }

        primaryLinePaint.setStyle(Paint.Style.STROKE);
        secondaryLinePaint.setStyle(Paint.Style.STROKE);
        tertiaryLinePaint.setStyle(Paint.Style.STROKE);
    }

    private void drawObv(Canvas canvas, KChart info) {
        String unit = "OBV:  " + NumberFormatUtils.formatWithUnits(Math.round(info.getObv()));
        // OBV is rounded to a whole number before unit formatting.
        float baseY = viewHeight - subHeight + topPadding;
        canvas.drawText(unit, leftMargin, baseY, secondaryLinePaint);
    }

    private void drawRsi(Canvas canvas, KChart info) {
        float baseY = viewHeight - subHeight + topPadding;

        // Each entry starts after the previous one's measured width plus a gap of one textHeight,
        // and a negative value is printed as three dashes instead of a number.
        String rsiTitle = "RSI(6,12,24)";
        canvas.drawText(rsiTitle, leftMargin, baseY, primaryLinePaint);
        float x = leftMargin + primaryLinePaint.measureText(rsiTitle) + textHeight;
        String rsi6 = "6:  " + (info.getRsi6() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(info.getRsi6()));
        canvas.drawText(rsi6, x, baseY, primaryLinePaint);
        x += secondaryLinePaint.measureText(rsi6) + textHeight;
        String rsi12 = "12:  " + (info.getRsi12() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(info.getRsi12()));
        canvas.drawText(rsi12, x, baseY, secondaryLinePaint);
        x += secondaryLinePaint.measureText(rsi12) + textHeight;
        canvas.drawText("24:  " + (info.getRsi24() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(info.getRsi24())), x, baseY, tertiaryLinePaint);
    }

    private void drawWr(Canvas canvas, KChart info) {
        float baseY = viewHeight - subHeight + topPadding;

        String wrTitle = "WR(10,6)";
        float x = leftMargin;
        canvas.drawText(wrTitle, x, baseY, primaryLinePaint);
        x += primaryLinePaint.measureText(wrTitle) + textHeight;
        String wr10 = "10:  " + (info.getWr1() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(info.getWr1()));
        canvas.drawText(wr10, x, baseY, secondaryLinePaint);
        x += secondaryLinePaint.measureText(wr10) + textHeight;
        String wr6 = "6:  " + (info.getWr2() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(info.getWr2()));
        canvas.drawText(wr6, x, baseY, tertiaryLinePaint);
    }

    private void drawBias(Canvas canvas, KChart info) {
        float baseY = viewHeight - subHeight + topPadding;
        // Bias values are always printed as numbers, without the negative-value dashes used by the
        // other legends.
        String bias6 = "BIAS:6  " + NumberFormatUtils.formatTwoDecimals(info.getBias6());
        canvas.drawText(bias6, leftMargin, baseY, primaryLinePaint);
        float x = leftMargin + secondaryLinePaint.measureText(bias6) + textHeight;
        String bias12 = "BIAS:12  " + NumberFormatUtils.formatTwoDecimals(info.getBias12());
        canvas.drawText(bias12, x, baseY, secondaryLinePaint);
        x += secondaryLinePaint.measureText(bias12) + textHeight;
        canvas.drawText("BIAS:24  " + NumberFormatUtils.formatTwoDecimals(info.getBias24()), x, baseY, tertiaryLinePaint);
    }

    private void drawSar(Canvas canvas, KChart info) {
        String sarText = "SAR:  " + NumberFormatUtils.formatTwoDecimals(info.getSar());
        float baseY = viewHeight - subHeight + topPadding;
        canvas.drawText(sarText, leftMargin, baseY, primaryLinePaint);
    }

    private void drawArBr(Canvas canvas, KChart info) {
        String ar = "AR:  " + (info.getAr() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(info.getAr()));
        float baseY = viewHeight - subHeight + topPadding;
        canvas.drawText(ar, leftMargin, baseY, secondaryLinePaint);
        float x = leftMargin + secondaryLinePaint.measureText(ar) + textHeight;
        canvas.drawText("BR:  " + (info.getBr() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(info.getBr())), x, baseY, tertiaryLinePaint);
    }

    private void drawEmv(Canvas canvas, KChart info) {
        String emv = "EMV:  " + NumberFormatUtils.formatTwoDecimals(info.getEmv());
        float baseY = viewHeight - subHeight + topPadding;
        canvas.drawText(emv, leftMargin, baseY, secondaryLinePaint);
        float x = leftMargin + secondaryLinePaint.measureText(emv) + textHeight;
        canvas.drawText("EMVA:  " + NumberFormatUtils.formatTwoDecimals(info.getEmva()), x, baseY, tertiaryLinePaint);
    }

    private void drawDdd(Canvas canvas, KChart info) {
        String ddd = "DDD:  " + NumberFormatUtils.formatTwoDecimals(info.getDdd());
        float baseY = viewHeight - subHeight + topPadding;
        canvas.drawText(ddd, leftMargin, baseY, secondaryLinePaint);
        float x = leftMargin + secondaryLinePaint.measureText(ddd) + textHeight;
        canvas.drawText("ANA:  " + NumberFormatUtils.formatTwoDecimals(info.getAma()), x, baseY, tertiaryLinePaint);
    }

    private void drawDmi(Canvas canvas, KChart info) {
        // Values here are printed with three decimals; a negative value is printed as three
        // dashes.
        String pdi = "PDI:  " + (info.getPdi() < 0 ? "---" : NumberFormatUtils.formatThreeDecimals(info.getPdi()));
        float baseY = viewHeight - subHeight + topPadding;
        canvas.drawText(pdi, leftMargin, baseY, whitePaint);

        float x = leftMargin + secondaryLinePaint.measureText(pdi) + textHeight;
        String mdi = "MDI:  " + (info.getMdi() < 0 ? "---" : NumberFormatUtils.formatThreeDecimals(info.getMdi()));
        canvas.drawText(mdi, x, baseY, primaryLinePaint);

        x += secondaryLinePaint.measureText(mdi) + textHeight;
        String adx = "ADX:  " + (info.getAdx() < 0 ? "---" : NumberFormatUtils.formatThreeDecimals(info.getAdx()));
        canvas.drawText(adx, x, baseY, secondaryLinePaint);

        x += secondaryLinePaint.measureText(adx) + textHeight;
        String adxr = "ADXR:  " + (info.getAdxr() < 0 ? "---" : NumberFormatUtils.formatThreeDecimals(info.getAdxr()));
        canvas.drawText(adxr, x, baseY, tertiaryLinePaint);
    }

    private void drawCci(Canvas canvas, KChart info) {
        // A single legend entry combining the fixed title and the current value.
        String cci = "CCI(14,0,10)  CCI:  " + (info.getCci() < 0 ? "---" : NumberFormatUtils.formatThreeDecimals(info.getCci()));
        float baseY = viewHeight - subHeight + topPadding;
        canvas.drawText(cci, leftMargin, baseY, secondaryLinePaint);
    }

    private void drawKdj(Canvas canvas, KChart chartInfo) {
        float baseY = viewHeight - subHeight + topPadding;

        String kdjTitle = "KDJ(9,3,3)";
        canvas.drawText(kdjTitle, leftMargin, baseY, primaryLinePaint);
        float x = leftMargin + primaryLinePaint.measureText(kdjTitle) + textHeight;
        String kValue = "K:  " + (chartInfo.getKdjK() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(chartInfo.getKdjK()));
        canvas.drawText(kValue, x, baseY, primaryLinePaint);
        x += secondaryLinePaint.measureText(kValue) + textHeight;
        String dValue = "D:  " + (chartInfo.getKdjD() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(chartInfo.getKdjD()));
        canvas.drawText(dValue, x, baseY, secondaryLinePaint);
        x += secondaryLinePaint.measureText(dValue) + textHeight;
        canvas.drawText("J:  " + (chartInfo.getKdjJ() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(chartInfo.getKdjJ())), x, baseY, tertiaryLinePaint);
    }

    private void drawMacd(Canvas canvas, KChart chartInfo) {
        // Uses three quarters of topPadding below the section top, slightly higher than the other
        // lower-section legends.
        float baseY = viewHeight - subHeight + 0.75f * topPadding;

        String macdTitle = "MACD(12,26,9)";
        float x = leftMargin;
        canvas.drawText(macdTitle, x, baseY, primaryLinePaint);
        x += primaryLinePaint.measureText(macdTitle) + textHeight;
        String diffValue = "DIFF:  " + NumberFormatUtils.formatTwoDecimals(chartInfo.getMacdDif());
        canvas.drawText(diffValue, x, baseY, primaryLinePaint);
        x += secondaryLinePaint.measureText(diffValue) + textHeight;
        String deaValue = "DEA:  " + NumberFormatUtils.formatTwoDecimals(chartInfo.getMacdDea());
        canvas.drawText(deaValue, x, baseY, secondaryLinePaint);
        x += secondaryLinePaint.measureText(deaValue) + textHeight;
        canvas.drawText("MACD:  " + NumberFormatUtils.formatTwoDecimals(chartInfo.getMacd()), x, baseY, tertiaryLinePaint);
    }

    private void drawEma(Canvas canvas, KChart chartInfo) {
        String ema5Value = "EMA5  " + (chartInfo.getEma5() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(chartInfo.getEma5()));
        // The baseline sits on the top price grid line at topPadding, so the text appears just
        // above it.
        canvas.drawText(ema5Value, leftMargin, topPadding, primaryLinePaint);
        float x = leftMargin + primaryLinePaint.measureText(ema5Value) + textHeight;
        String ema10Value = "EMA10  " + (chartInfo.getEma10() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(chartInfo.getEma10()));
        canvas.drawText(ema10Value, x, topPadding, secondaryLinePaint);
        x += secondaryLinePaint.measureText(ema10Value) + textHeight;
        canvas.drawText("EMA20  " + (chartInfo.getEma20() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(chartInfo.getEma20())), x, topPadding, tertiaryLinePaint);
    }

    private void drawBoll(Canvas canvas, KChart chartInfo) {
        // BOLL text sits at three quarters of topPadding, slightly higher than the MA and EMA
        // legends.
        float bandY = topPadding * 0.75f;

        String bollTitle = "BOLL(20,2)";
        float x = leftMargin;
        canvas.drawText(bollTitle, x, bandY, primaryLinePaint);
        x += primaryLinePaint.measureText(bollTitle) + textHeight;

        String upperValue = "UPPER  " + (chartInfo.getBollUp() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(chartInfo.getBollUp()));
        canvas.drawText(upperValue, x, bandY, primaryLinePaint);
        x += primaryLinePaint.measureText(upperValue) + textHeight;
        String midValue = "MID  " + (chartInfo.getBollMid() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(chartInfo.getBollMid()));
        canvas.drawText(midValue, x, bandY, secondaryLinePaint);
        x += secondaryLinePaint.measureText(midValue) + textHeight;
        canvas.drawText("LOWER  " + (chartInfo.getBollDown() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(chartInfo.getBollDown())), x, bandY, tertiaryLinePaint);
    }

    private void drawMa(Canvas canvas, KChart chartInfo) {
        String ma5Value = "MA5  " + (chartInfo.getMa5() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(chartInfo.getMa5()));
        canvas.drawText(ma5Value, leftMargin, topPadding, primaryLinePaint);
        float x = leftMargin + primaryLinePaint.measureText(ma5Value) + textHeight;
        String ma10Value = "MA10  " + (chartInfo.getMa10() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(chartInfo.getMa10()));
        canvas.drawText(ma10Value, x, topPadding, secondaryLinePaint);
        x += secondaryLinePaint.measureText(ma10Value) + textHeight;
        canvas.drawText("MA20  " + (chartInfo.getMa20() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(chartInfo.getMa20())), x, topPadding, tertiaryLinePaint);
    }

    private String getTableTimeFormat() {
        // Minute-level patterns above 2; otherwise a full date with the day-of-week pattern letter
        // E.
        return timeGranularity > 2 ? "MM/dd HH:mm" : "yyyy/MM/dd E";
    }

    private String getTimeFormat() {
        String timeFormat = "yyyy/MM/dd";
        if (timeGranularity > 2) {
            timeFormat = "MM/dd HH:mm";
        } else if (timeGranularity > 0) {
            timeFormat = "yyyy/MM";
        }
        return timeFormat;
    }

    /**
     * Equal values keep the neutral text paint; higher uses the rise colour, lower the fall
     * colour.
     */
    private Paint pickPaint(float current, float before) {
        Paint colorPaint = textPaint;
        if (current > before) {
            colorPaint = risePaint;
        } else if (current < before) {
            colorPaint = fallPaint;
        }
        return colorPaint;
    }

    private void rebuildPaths() {
        // Bounds must come first because every y position depends on them, and computeBounds may
        // also change leftMargin, candleWidth and endIndex. resetPaths also clears the grid that
        // computeBounds may have built, so the grid is rebuilt at the end.
        computeBounds();
        resetPaths();

        // Start a little before the visible range so lines enter from the left edge.
        int offset = 2;
        for (int p = Math.max(0, startIndex - offset); p <= endIndex; p++) {
            // Centre of slot p. Example: startIndex 100, candleWidth 16 and leftMargin 108 put
            // item 100 at 116 and item 98 at 84, inside the margin where onDraw clips it.
            float x = (p - startIndex + 0.5f) * candleWidth + leftMargin;
            KChart info = chartData.get(p);

            switch (mainIndex) {
                case 0:
                    addLinePoint(primaryLinePath, x, info.getMa5());
                    addLinePoint(secondaryLinePath, x, info.getMa10());
                    addLinePoint(tertiaryLinePath, x, info.getMa20());
                    break;
                case 1:
                    addLinePoint(primaryLinePath, x, info.getBollUp());
                    addLinePoint(secondaryLinePath, x, info.getBollMid());
                    addLinePoint(tertiaryLinePath, x, info.getBollDown());
                    break;
                case 2:
                    addLinePoint(primaryLinePath, x, info.getEma5());
                    addLinePoint(secondaryLinePath, x, info.getEma10());
                    addLinePoint(tertiaryLinePath, x, info.getEma20());
                    break;
                default:
                    break;
            }

            // The points follow the same subIndex cases as the drawing switch in onDraw, so each
            // filled path is one that onDraw strokes.
            switch (subIndex) {
                case 2:
                    addIndicatorPoint(subLine1Path, x, info.getKdjK());
                    addIndicatorPoint(subLine2Path, x, info.getKdjD());
                    addIndicatorPoint(subLine3Path, x, info.getKdjJ());
                    break;
                case 3:
                    addIndicatorPoint(subLine1Path, x, info.getRsi6());
                    addIndicatorPoint(subLine2Path, x, info.getRsi12());
                    addIndicatorPoint(subLine3Path, x, info.getRsi24());
                    break;
                case 1:
                    addIndicatorPoint(subLine2Path, x, info.getMacdDif());
                    addIndicatorPoint(subLine3Path, x, info.getMacdDea());
                    break;
                case 6:
                    addIndicatorPoint(subLine2Path, x, info.getWr1());
                    addIndicatorPoint(subLine3Path, x, info.getWr2());
                    break;
                case 11:
                    addIndicatorPoint(subLine1Path, x, info.getBias6());
                    addIndicatorPoint(subLine2Path, x, info.getBias12());
                    addIndicatorPoint(subLine3Path, x, info.getBias24());
                    break;
                case 4:
                    addIndicatorPoint(subLine2Path, x, info.getAr());
                    addIndicatorPoint(subLine3Path, x, info.getBr());
                    break;
                case 5:
                    addIndicatorPoint(subLine1Path, x, info.getObv());
                    break;
                case 7:
                    addIndicatorPoint(subLine2Path, x, info.getEmv());
                    addIndicatorPoint(subLine3Path, x, info.getEmva());
                    break;
                case 8:
                    addIndicatorPoint(subLine2Path, x, info.getDdd());
                    addIndicatorPoint(subLine3Path, x, info.getAma());
                    break;
                case 10:
                    addIndicatorPoint(subLine1Path, x, info.getCci());
                    break;
                case 12:
                    addIndicatorPoint(subLine1Path, x, info.getSar());
                    break;
                case 9:
                    addIndicatorPoint(subLine1Path, x, info.getPdi());
                    addIndicatorPoint(subLine2Path, x, info.getMdi());
                    addIndicatorPoint(subLine3Path, x, info.getAdx());
                    addIndicatorPoint(subLine4Path, x, info.getAdxr());
                    break;
                default:
                    break;
            }

            // The colour comes from close against open; only equal open and close fall back to the
            // previous close.
            if (info.getClose() != info.getOpen()) {
                drawCandle(x, info, info.getClose() > info.getOpen());
            } else {
                // Unchanged candles take their colour from the previous close.
                float preClose = p == 0 ? info.getOpen() : chartData.get(p - 1).getClose();
                drawCandle(x, info, info.getClose() >= preClose);
            }
        }

        buildGridPath();
    }


    private void computeBounds() {
        if (chartData == null || chartData.size() == 0)
            return;

        // Both ranges cover only the visible window, so the two extra items drawn before
        // startIndex can fall outside and are clamped by priceToY.
        maxPrice = chartData.get(startIndex).getHigh();
        minPrice = chartData.get(startIndex).getLow();
        // Seeded with integer extremes so the first visible value replaces them; for subIndex 0
        // only the maximum is tracked.
        maxIndicator = Integer.MIN_VALUE;
        minIndicator = Integer.MAX_VALUE;

        for (int i = startIndex; i <= endIndex; i++) {
            KChart info = chartData.get(i);

            maxPrice = Math.max(maxPrice, info.getHigh());
            // includeMinPrice ignores values of zero or below, so a missing overlay value does not
            // pull the price floor to zero.
            includeMinPrice(info.getLow());

            switch (mainIndex) {
                case 0:
                    maxPrice = Math.max(maxPrice, info.getMa5());
                    maxPrice = Math.max(maxPrice, info.getMa10());
                    maxPrice = Math.max(maxPrice, info.getMa20());
                    includeMinPrice(info.getMa5());
                    includeMinPrice(info.getMa10());
                    includeMinPrice(info.getMa20());
                    break;
                case 1:
                    // For BOLL only the upper band can raise the maximum and only the lower band
                    // can lower the minimum.
                    maxPrice = Math.max(maxPrice, info.getBollUp());
                    includeMinPrice(info.getBollDown());
                    break;
                case 2:
                    maxPrice = Math.max(maxPrice, info.getEma5());
                    maxPrice = Math.max(maxPrice, info.getEma10());
                    maxPrice = Math.max(maxPrice, info.getEma20());
                    includeMinPrice(info.getEma5());
                    includeMinPrice(info.getEma10());
                    includeMinPrice(info.getEma20());
                    break;
                default:
                    break;
            }

            switch (subIndex) {
                case 0:
                    maxIndicator = Math.max(maxIndicator, info.getVolume());
                    break;
                case 3:
                    maxIndicator = Math.max(maxIndicator, info.getRsi6());
                    maxIndicator = Math.max(maxIndicator, info.getRsi12());
                    maxIndicator = Math.max(maxIndicator, info.getRsi24());
                    minIndicator = Math.min(minIndicator, info.getRsi6());
                    minIndicator = Math.min(minIndicator, info.getRsi12());
                    minIndicator = Math.min(minIndicator, info.getRsi24());
                    break;
                case 2:
                    maxIndicator = Math.max(maxIndicator, info.getKdjK());
                    maxIndicator = Math.max(maxIndicator, info.getKdjD());
                    maxIndicator = Math.max(maxIndicator, info.getKdjJ());
                    minIndicator = Math.min(minIndicator, info.getKdjK());
                    minIndicator = Math.min(minIndicator, info.getKdjD());
                    minIndicator = Math.min(minIndicator, info.getKdjJ());
                    break;
                case 1:
                    maxIndicator = Math.max(maxIndicator, info.getMacd());
                    maxIndicator = Math.max(maxIndicator, info.getMacdDif());
                    maxIndicator = Math.max(maxIndicator, info.getMacdDea());
                    minIndicator = Math.min(minIndicator, info.getMacd());
                    minIndicator = Math.min(minIndicator, info.getMacdDif());
                    minIndicator = Math.min(minIndicator, info.getMacdDea());
                    break;
                case 6:
                    maxIndicator = Math.max(maxIndicator, info.getWr1());
                    maxIndicator = Math.max(maxIndicator, info.getWr2());
                    minIndicator = Math.min(minIndicator, info.getWr1());
                    minIndicator = Math.min(minIndicator, info.getWr2());
                    break;
                case 11:
                    maxIndicator = Math.max(maxIndicator, info.getBias6());
                    maxIndicator = Math.max(maxIndicator, info.getBias12());
                    maxIndicator = Math.max(maxIndicator, info.getBias24());
                    minIndicator = Math.min(minIndicator, info.getBias6());
                    minIndicator = Math.min(minIndicator, info.getBias12());
                    minIndicator = Math.min(minIndicator, info.getBias24());
                    break;
                case 12:
                    maxIndicator = Math.max(maxIndicator, info.getSar());
                    minIndicator = Math.min(minIndicator, info.getSar());
                    break;
                case 7:
                    maxIndicator = Math.max(maxIndicator, info.getEmv());
                    maxIndicator = Math.max(maxIndicator, info.getEmva());
                    minIndicator = Math.min(minIndicator, info.getEmv());
                    minIndicator = Math.min(minIndicator, info.getEmva());
                    break;
                case 4:
                    maxIndicator = Math.max(maxIndicator, info.getAr());
                    maxIndicator = Math.max(maxIndicator, info.getBr());
                    minIndicator = Math.min(minIndicator, info.getAr());
                    minIndicator = Math.min(minIndicator, info.getBr());
                    break;
                case 5:
                    maxIndicator = Math.max(maxIndicator, info.getObv());
                    minIndicator = Math.min(minIndicator, info.getObv());
                    break;
                case 9:
                    maxIndicator = Math.max(maxIndicator, info.getPdi());
                    maxIndicator = Math.max(maxIndicator, info.getMdi());
                    maxIndicator = Math.max(maxIndicator, info.getAdx());
                    maxIndicator = Math.max(maxIndicator, info.getAdxr());
                    minIndicator = Math.min(minIndicator, info.getPdi());
                    minIndicator = Math.min(minIndicator, info.getMdi());
                    minIndicator = Math.min(minIndicator, info.getAdx());
                    minIndicator = Math.min(minIndicator, info.getAdxr());
                    break;
                case 10:
                    maxIndicator = Math.max(maxIndicator, info.getCci());
                    minIndicator = Math.min(minIndicator, info.getCci());
                    break;
                case 8:
                    maxIndicator = Math.max(maxIndicator, info.getDdd());
                    maxIndicator = Math.max(maxIndicator, info.getAma());
                    minIndicator = Math.min(minIndicator, info.getDdd());
                    minIndicator = Math.min(minIndicator, info.getAma());
                    break;
                default:
                    break;
            }
        }

        // The left margin is sized to fit the widest axis label.
        String maxPriceText = NumberFormatUtils.formatTwoDecimals(maxPrice);
        String maxValueText;
        // The indicator label is scaled the same way drawSubAxisLabels scales it, so the measured
        // width matches the printed text. For subIndex 0 it is rounded to a whole number. Example:
        // 123456789 becomes "1.23", then "1".
        if (maxIndicator > 100000000) {
            maxValueText = NumberFormatUtils.formatTwoDecimals(maxIndicator / 100000000);
        } else if (maxIndicator > 9999) {
            maxValueText = NumberFormatUtils.formatTwoDecimals(maxIndicator / 10000);
        } else {
            maxValueText = NumberFormatUtils.formatTwoDecimals(maxIndicator);
        }
        maxValueText = subIndex == 0 ? String.valueOf(Math.round(NumberParser.parseDouble(maxValueText))) : maxValueText;

        float textWidth = Math.max(textPaint.measureText(maxPriceText), textPaint.measureText(maxValueText));
        // leftMargin is the wider of the price and indicator labels plus the same
        // third-of-textHeight gap that drawAxes leaves.
        leftMargin = textWidth + textHeight / 3;

        float calculatedWidth = viewWidth - leftMargin - rightMargin;
        // A new plot width scales the base and current candle widths by the same ratio, so the
        // number of visible slots stays the same. Example: chartWidth 972 growing to 1000 gives a
        // ratio of about 1.029. candleGap is not scaled.
        float ratio = calculatedWidth / chartWidth;
        if (1.0f != ratio) {
            baseCandleWidth *= ratio;
            chartWidth = calculatedWidth;
            candleWidth *= ratio;
            updateEndIndex();

            buildGridPath();
        }
    }

    private void buildGridPath() {
        float y = 0;
        // Appends to gridPath without resetting it; callers reset first through onSizeChanged or
        // resetPaths.
        gridPath.moveTo(leftMargin, y);
        gridPath.lineTo(viewWidth - rightMargin, y);
        for (int i = 0; i < 5; i++) {
            // Five lines at quarter steps from topPadding to topPadding + priceHeight, the same
            // heights as the price labels in drawAxes.
            y = topPadding + priceHeight / 4 * i;
            gridPath.moveTo(leftMargin, y);
            gridPath.lineTo(viewWidth - rightMargin, y);
        }

        y = topPadding + sectionGap + priceHeight;
        gridPath.moveTo(leftMargin, y);
        gridPath.lineTo(viewWidth - rightMargin, y);

        float step;
        // The volume section uses half of subHeight per step. Other series leave topPadding free
        // at the top for their legend and add a top border line. Example: subHeight 384 and
        // topPadding 60 give steps of 162, or 192 for volume.
        if (0 == subIndex) {
            step = (subHeight) / 2;
        } else {
            step = (subHeight - topPadding) / 2;

            y = viewHeight - subHeight;
            gridPath.moveTo(leftMargin, y);
            gridPath.lineTo(viewWidth - rightMargin, y);
        }

        for (int i = 0; i < 3; i++) {
            float signedIndex = i;
            y = viewHeight - signedIndex * step;
            gridPath.moveTo(leftMargin, y);
            gridPath.lineTo(viewWidth - rightMargin, y);
        }
    }

    private void resetPaths() {
        // Clears the grid as well, so rebuildPaths must call buildGridPath again afterwards.
        gridPath.reset();

        primaryLinePath.reset();
        secondaryLinePath.reset();
        tertiaryLinePath.reset();

        riseBodyPath.reset();
        fallBodyPath.reset();
        riseBarPath.reset();
        fallBarPath.reset();
        subLine1Path.reset();
        subLine2Path.reset();
        subLine3Path.reset();
        subLine4Path.reset();
    }

    private void scrollBy(float distance) {
        // A positive distance shifts the candles left, toward newer items. Each whole candle of
        // offset becomes a one-index move of the window. Example: candleWidth 16 and scrollOffset
        // 40 give offset 2 and a remainder of 8.
        scrollOffset -= distance;
        int offset = (int) (Math.abs(scrollOffset) / candleWidth);

        if (scrollOffset > 0) {
            scrollOffset -= candleWidth * offset;
            // Reaching the first item pins the range to index 0, stops any fling and reports the
            // first item's time once through callback. setCallback must have been called before the
            // view can be scrolled this far.
            if (startIndex <= offset) {
                startIndex = 0;
                updateEndIndex();
                if (flingAnimator != null) {
                    flingAnimator.cancel();
                }
                scrollOffset = 0;
                long oldestTime = chartData.get(0).getTime();
                if (oldestTime != edgeTime) {
                    edgeTime = oldestTime;
                    callback.onEdgeReached(oldestTime);
                }
            } else {
                // The window moves toward older items; the positive remainder keeps the candles
                // shifted right by less than one slot.
                startIndex -= offset;
                endIndex -= offset;
            }
            rebuildPaths();
        }

        if (scrollOffset < 0) {
            scrollOffset += candleWidth * offset;
            // Reaching the newest item pins endIndex to lastIndex, refills the window back from it
            // and drops any remainder, so the chart cannot scroll past the newest item. Otherwise
            // the window moves toward newer items.
            if (endIndex >= (lastIndex - offset)) {
                endIndex = lastIndex;
                startIndex = endIndex - Math.round(chartWidth / candleWidth) + 1;
                startIndex = Math.max(0, startIndex);
                if (flingAnimator != null) {
                    flingAnimator.cancel();
                }
                scrollOffset = 0;
            } else {
                startIndex += offset;
                endIndex += offset;
            }
            // Paths are rebuilt for every scroll step, including steps below one candle width,
            // because the bounds depend on the window.
            rebuildPaths();
        }
    }

    private void updateTouch(MotionEvent e) {
        float crossNextX = e.getX();
        crossY = e.getY();

        // crossY always follows the finger, but crossX changes only after a move of at least half
        // a candle. After resetData sets crossX to -1, the first touch always passes this test.
        if ((Math.abs(crossX - crossNextX) < (candleWidth / 2))) {
            return;
        }
        crossX = crossNextX;
        crossX = Math.max(crossX, leftMargin);
        float maxCrossX = (endIndex - startIndex + 1) * candleWidth + leftMargin;
        // Keeps crossX between leftMargin and the right edge of the last visible slot.
        crossX = Math.min(crossX, maxCrossX);
    }

    private void drawCandle(float x, KChart info, boolean rise) {
        // The body is inset by candleGap on each side. Example: x 116, candleWidth 16 and gap 1
        // give edges at 109 and 123.
        float x1 = x - candleWidth / 2 + candleGap;
        float x2 = x1 + candleWidth - 2 * candleGap;
        float y1, y2;

        // y1 is the upper edge of the body and y2 the lower edge; equal open and close get a
        // one-pixel body so the candle stays visible.
        if (info.getClose() > info.getOpen()) {
            y1 = priceToY(info.getClose());
            y2 = priceToY(info.getOpen());
        } else if (info.getClose() < info.getOpen()) {
            y1 = priceToY(info.getOpen());
            y2 = priceToY(info.getClose());
        } else {
            y1 = priceToY(info.getOpen());
            y2 = y1 - 1;
        }

        if (rise) {
            addCandlePath(riseBodyPath, x, info, x1, y1, y2);
        } else {
            addCandlePath(fallBodyPath, x, info, x1, y1, y2);
        }

        // The volume bar height is the share of maxIndicator times subHeight. For example, volume
        // 500 with maxIndicator 1000 fills half of subHeight. A zero maximum gives no bar.
        y1 = 0f == maxIndicator ? viewHeight : viewHeight - subHeight * info.getVolume() / maxIndicator;
        switch (subIndex) {
            case 0:
                if (rise) {
                    riseBarPath.addRect(x1, y1, x2, viewHeight, Path.Direction.CCW);
                } else {
                    fallBarPath.addRect(x1, y1, x2, viewHeight, Path.Direction.CCW);
                }
                break;
            case 1:
                // MACD bars grow from the middle of the lower section, upward when positive and
                // downward when negative. Example: max 4, half-height 162, MACD 2 gives rateY 1.5
                // and a bar from viewHeight - 243 to viewHeight - 162; MACD -2 reaches viewHeight
                // - 81.
                float max = Math.max(maxIndicator, Math.abs(minIndicator));

                if (info.getMacd() >= 0) {
                    float rateY = info.getMacd() / max + 1;
                    y1 = viewHeight - (subHeight - topPadding) / 2 * rateY;
                    y2 = viewHeight - (subHeight - topPadding) / 2;
                    riseBarPath.addRect(x1, y1, x2, y2, Path.Direction.CCW);
                } else {
                    float rateY = info.getMacd() / max + 1;
                    y1 = viewHeight - (subHeight - topPadding) / 2;
                    y2 = viewHeight - (subHeight - topPadding) / 2 * rateY;
                    fallBarPath.addRect(x1, y1, x2, y2, Path.Direction.CCW);
                }
                break;
            default:
                break;
        }
    }

    private void addCandlePath(Path bodyPath, float x, KChart info, float x1, float y1, float y2) {
        float x2 = x1 + candleWidth - 2 * candleGap;
        bodyPath.addRect(x1, y1, x2, y2, Path.Direction.CCW);
        // Wicks run from the body top up to the high and from the body bottom down to the low,
        // both on the candle centre line.
        float maxY = priceToY(info.getHigh());
        bodyPath.moveTo(x, y1);
        bodyPath.lineTo(x, maxY);
        float minY = priceToY(info.getLow());
        bodyPath.moveTo(x, y2);
        bodyPath.lineTo(x, minY);
    }

    private void addIndicatorPoint(Path path, float x, float value) {
        float y = indicatorToY(value);
        // The first point starts the line and later points extend it; unlike addLinePoint, every
        // value is plotted, including negative ones.
        if (path.isEmpty()) {
            path.moveTo(x, y);
        } else {
            path.lineTo(x, y);
        }
    }

    private void addLinePoint(Path path, float x, float value) {
        // Values of zero or below are skipped, so the line starts at the first positive value and
        // joins across any skipped items.
        if (value > 0) {
            float y = priceToY(value);
            if (path.isEmpty()) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
    }

    private float indicatorToY(float value) {
        float y;
        switch (subIndex) {
            case 1:
                // The MACD scale is symmetric: zero maps to the middle of the section and ±max to
                // its ends. Example: max 4 and value -2 give 0.5, or viewHeight - 81 with a
                // half-height of 162.
                float max = Math.max(maxIndicator, Math.abs(minIndicator));
                if (value >= 0) {
                    y = value / max + 1;
                    y = viewHeight - (subHeight - topPadding) / 2 * y;
                } else {
                    y = value / max + 1;
                    y = viewHeight - (subHeight - topPadding) / 2 * y;
                }
                break;
            default:
                // Linear from minIndicator at the bottom edge to maxIndicator at topPadding below
                // the section top. Example: range 20 to 80 and value 50 give 0.5, or viewHeight -
                // 162.
                float rate = (value - minIndicator) / (maxIndicator - minIndicator);
                y = viewHeight - (subHeight - topPadding) * rate;
                break;
        }
        return y;
    }

    private float priceToY(float value) {
        // Inverted so higher prices sit higher, and clamped to the price section. Example: range
        // 10 to 12 with value 11.5 gives 0.25 from the top, or topPadding + 288 with priceHeight
        // 1152.
        float rate = (value - minPrice) / (maxPrice - minPrice);
        rate = 1 - rate;
        rate = Math.max(0, Math.min(1, rate));
        return topPadding + priceHeight * rate;
    }

    private void includeMinPrice(float value) {
        if (value > 0) {
            minPrice = Math.min(minPrice, value);
        }
    }

    /**
     * Resets the view to the newest visibleCount items at base width, gap and zoom, with no
     * crosshair or scroll shift. setData calls it.
     */
    private void resetData() {
        int size = chartData.size();
        candleWidth = baseCandleWidth;
        candleGap = baseCandleGap;
        zoomRatio = 1.0f;
        edgeTime = Long.MIN_VALUE;
        // Shows the newest visibleCount items. Example: 200 items start at 140; 50 items start at
        // 0.
        startIndex = size <= visibleCount ? 0 : size - visibleCount;
        lastIndex = size - 1;

        updateEndIndex();

        // The -1 values place the crosshair off the plot until the next touch.
        crossX = -1;
        crossY = -1;
        scrollOffset = 0;
        rebuildPaths();
        invalidate();
    }

    private void updateEndIndex() {
        // Slots that fit in chartWidth, minus one for the inclusive end. Example: 972 / 16.2 = 60
        // slots, so endIndex = startIndex + 59, capped at lastIndex.
        endIndex = startIndex + Math.round(chartWidth / candleWidth) - 1;
        endIndex = Math.min(lastIndex, endIndex);
    }

    public void setData(ArrayList<KChart> data, int unit) {
        // The time unit is stored even when the list is null or empty; in that case the previous
        // data and window are kept.
        this.timeGranularity = unit;
        if (data == null || data.size() == 0)
            return;
        chartData = data;
        resetData();
    }

    public void setIndex(int index) {
        // Values below 3 select the main overlay and the rest select the lower series after
        // subtracting 3. Example: 1 sets mainIndex 1, and 5 sets subIndex 2. rebuildPaths reads
        // items of chartData, so this expects data to have been set.
        if (index < indexOffset) {
            this.mainIndex = index;
        } else {
            this.subIndex = index - indexOffset;
        }
        rebuildPaths();
        invalidate();
    }

    public void setOrientation(int orientation) {
        // Only stores the value; topPadding reads it in the next onSizeChanged, and the gesture
        // handlers read it on each event.
        this.orientation = orientation;
    }

    public void setCallback(EdgeCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the time of item 0 when scrolling reaches the start of the list, at most once per
     * touch sequence because edgeTime is cleared in onDown and resetData.
     */
    public interface EdgeCallback {
        void onEdgeReached(long date);
    }
}
