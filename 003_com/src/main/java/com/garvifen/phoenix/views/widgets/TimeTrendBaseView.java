/*
 * Draws an intraday price chart for one or more days of TimeTrend points. It shows a grid, per-day
 * trend lines, volume bars in stock mode, axis labels, and a crosshair with a tooltip while a long
 * press is active. setIndex has to run before data arrives: it chooses index or stock mode and
 * creates one TrendLineAnimator and one VolumeChart per day. It also sizes the areas through
 * onLayoutChanged. setData and setNewPoint both go through updateRange, which scans the price and
 * volume extremes and refits the label column, step and grid, and then layoutTrends, which gives
 * each day its horizontal slice. Touch callbacks move touchX, and onDraw turns it into the
 * crosshair.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvifen.common.util.DateUtils;
import com.garvifen.common.util.DensityUtils;
import com.garvifen.common.util.NumberFormatUtils;
import com.garvifen.domain.model.TimeTrend;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.prefs.StockColors;

import java.util.ArrayList;
import java.util.List;

public abstract class TimeTrendBaseView extends BaseView {

    /**
     * Five horizontal grid lines split the price area into quarters; in multi-day mode the area is
     * also split into five columns.
     */
    private static final int GRID_SIZE = 5;
    /**
     * Used only as the divisor that places the single-day divider and middle time label at 6/13 of
     * chartWidth.
     */
    private static final int HEIGHT_RATIO = 13;

    private static final String CHANGE_PERCENT = "涨跌幅";
    private static final String TIME = "时间";
    private static final String PRICE = "价格";
    private static final String AVG = "均价";
    private static final String VOL = "成交量";

    private static final String DEFAULT_TOP = "09:30";
    private static final String AM_BOTTOM = "12:30";
    private static final String PM_BOTTOM = "16:00";

    /**
     * Cleared at the start of onDraw and set again only after a frame that had data, so
     * updateTouchX ignores touches until the first data frame has been drawn.
     */
    boolean drawComplete;

    private int orientation;
    private boolean indexMode;

    private int textColor, tooltipTextColor, gradientStart, gradientEnd;

    private Path gridPath = new Path();
    private Paint gridPaint, linePaint, fillPaint, crosshairPaint, avgPointPaint, textPaint,
            fallPaint, risePaint, tooltipBgPaint, tooltipPaint,
            averageLinePaint, volumePaintUp, volumePaintDown, dashPaint;

    /**
     * touchX is -1 while nothing is touched; onDraw draws the crosshair only when it is above 0.
     */
    private float leftEdge, topPadding, bottomMargin, chartWidth, chartHeight, volumeHeight, tooltipHeight, tooltipWidth,
            seriesWidth, strokeWidth, pointRadius, cornerRadius, rightMargin, labelPadding, textHeight,
            pointStep, touchX = -1;

    /**
     * preClose is the reference price: labels are coloured against it, change percentages are
     * computed from it, and the price range always includes it.
     */
    private float maxPrice, minPrice, preClose;
    private long maxVolume;

    /* labels of tooltip */
    private String[] labels = new String[]{TIME, PRICE, AVG, CHANGE_PERCENT, VOL};

    private RectF tooltipRect;
    private List<TrendLineAnimator> trendSeries;
    private List<VolumeChart> volumeSeries;
    private List<List<TimeTrend>> data;

    private int totalPoints;
    private Callback2 callback;

    public TimeTrendBaseView(Context context) {
        this(context, null);
    }

    public TimeTrendBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeTrendBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void drawAxisLabels(Canvas canvas) {
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The baseline sits one text height below the price area, which ends at topPadding * 2 +
        // chartHeight.
        float bottomY = chartHeight + topPadding * 2 + textHeight;
        if (1 == getNumber()) {
            canvas.drawText(DEFAULT_TOP, leftEdge, bottomY, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(AM_BOTTOM, leftEdge + 6 * chartWidth / HEIGHT_RATIO, bottomY, textPaint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(PM_BOTTOM, width - rightMargin, bottomY, textPaint);
        } else {
            textPaint.setTextAlign(Paint.Align.CENTER);
            // For multi-day data each day's date goes at the centre of one of the GRID_SIZE
            // columns: day 0 at leftEdge + chartWidth / 10, day 2 at leftEdge + chartWidth / 2.
            // Days with no points get no label.
            for (int i = 0; i < data.size(); i++) {
                if (0 != data.get(i).size()) {
                    String date = DateUtils.format("MM/dd", data.get(i).get(0).getTime());
                    float x = chartWidth / GRID_SIZE / 2 * (i * 2 + 1) + leftEdge;
                    canvas.drawText(date, x, bottomY, textPaint);
                }
            }
        }

        float leftX = leftEdge - labelPadding;
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // Price labels
        for (int i = 0; i < GRID_SIZE; i++) {
            // The five labels step down by a quarter of the range, so i = 4 gives minPrice. With a
            // range of 9..11 the labels read 11, 10.5, 10, 9.5 and 9.
            float price = maxPrice - i * (maxPrice - minPrice) / 4;
            float y = textHeight / 3 + topPadding + chartHeight / 4 * i;
            canvas.drawText(NumberFormatUtils.formatTwoDecimals(price), leftX, y, paintForPrice(price));
        }

        // Labels for volume
        if (!indexMode) {
            String unit, amount;
            // The thresholds pick a scale for the largest volume. 250,000,000 gives "2.50" with
            // the first unit string, 35,000 gives "3.50" with the second, and 9,999 is printed
            // raw.
            if (maxVolume > 100000000 - 1) {
                float amountShares = maxVolume * 1.0f / 100000000;
                amount = NumberFormatUtils.formatTwoDecimals(amountShares);
                unit = "亿股";
            } else if (maxVolume > 10000 - 1) {
                float amountShares = maxVolume * 1.0f / 10000;
                amount = NumberFormatUtils.formatTwoDecimals(amountShares);
                unit = "万股";
            } else {
                amount = String.valueOf(maxVolume);
                unit = "股";
            }
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(amount, leftX, height - volumeHeight + textHeight - DensityUtils.dpToPx(context, 4), textPaint);
            canvas.drawText(unit, leftX, height - DensityUtils.dpToPx(context, 1), textPaint);
        }

        // Change ratio labels
        canvas.drawText(formatChangePercent(maxPrice), width - rightMargin, topPadding + textHeight / 3,
                paintForPrice(maxPrice));
        canvas.drawText(formatChangePercent(minPrice), width - rightMargin, topPadding + chartHeight + textHeight / 3,
                paintForPrice(minPrice));
    }

    private void drawTooltip(Canvas canvas, TimeTrend point) {
        float left, right;
        // When the finger is in the right half of the chart the box goes to the left edge,
        // otherwise to the right edge, so it sits on the side away from the touch.
        if (touchX >= leftEdge + chartWidth / 2) {
            left = leftEdge;
            right = leftEdge + tooltipWidth;
        } else {
            right = width - rightMargin;
            left = right - tooltipWidth;
        }

        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawRect(left, 0, right, tooltipHeight, tooltipBgPaint);
        for (int i = 0; i < labels.length; i++) {
            // Row i has its baseline at 1.15 * textHeight * (i + 1). The last baseline falls at
            // 5.75 text heights for five rows and 3.45 for three, which is inside the 6.25 and 3.9
            // set as tooltipHeight in onLayoutChanged.
            canvas.drawText(labels[i], left + textHeight / 2, textHeight * 1.15f * (i + 1), textPaint);
        }

        textPaint.setTextAlign(Paint.Align.RIGHT);
        float rightX = right - textHeight / 2;
        for (int i = 0; i < labels.length; i++) {
            switch (labels[i]) {
                case TIME:
                    canvas.drawText(DateUtils.format("HH:mm", point.getTime()), rightX, textHeight * 1.15f * (i + 1), textPaint);
                    break;
                case PRICE:
                    canvas.drawText(NumberFormatUtils.formatTwoDecimals(point.getPrice()), rightX, textHeight * 1.15f * (i + 1), paintForPrice(point.getPrice()));
                    break;
                case AVG:
                    canvas.drawText(NumberFormatUtils.formatTwoDecimals(point.getAvgPrice()), rightX, textHeight * 1.15f * (i + 1), paintForPrice(point.getAvgPrice()));
                    break;
                case CHANGE_PERCENT:
                    canvas.drawText(formatChangePercent(point.getPrice()), rightX, textHeight * 1.15f * (i + 1), paintForPrice(point.getPrice()));
                    break;
                case VOL:
                    canvas.drawText(NumberFormatUtils.formatWithUnits(point.getVolume()), rightX, textHeight * 1.15f * (i + 1), textPaint);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * minPrice starts at preClose, so the range always reaches down to it; maxPrice and maxVolume
     * start at 0.
     */
    private void updateRange(List<List<TimeTrend>> trendsList) {
        maxPrice = 0;
        minPrice = preClose;
        maxVolume = 0;
        for (List<TimeTrend> list : trendsList) {
            for (TimeTrend point : list) {
                maxPrice = Math.max(point.getPrice(), maxPrice);
                minPrice = Math.min(point.getPrice(), minPrice);
                if (!indexMode) {
                    maxPrice = Math.max(point.getAvgPrice(), maxPrice);
                    minPrice = Math.min(point.getAvgPrice(), minPrice);
                }
                maxVolume = Math.max(point.getVolume(), maxVolume);
            }
        }

        // Resize chart size
        String priceLabel = NumberFormatUtils.formatTwoDecimals(maxPrice);
        String volumeLabel = NumberFormatUtils.formatWithUnits(maxVolume);
        float priceWidth = textPaint.measureText(priceLabel);
        float volumeWidth = textPaint.measureText(volumeLabel);
        // The label column is as wide as the wider of the formatted max-price and max-volume
        // labels, plus padding. The chart width, step and grid are therefore rebuilt from it on
        // every range update.
        leftEdge = Math.max(priceWidth, volumeWidth) + labelPadding;
        chartWidth = width - leftEdge - rightMargin;
        pointStep = chartWidth / (totalPoints - getNumber());

        buildGrid();

        // This is evaluated before maxPrice is raised to preClose, so top is topPadding, or
        // mid-height when max equals min. The gradient spans from there to the bottom of the price
        // area.
        float top = priceToY(maxPrice);
        float bottom = chartHeight + topPadding;
        Shader shader = new LinearGradient(0, top, 0, bottom, new int[]{gradientStart, gradientEnd}, null,
                Shader.TileMode.MIRROR);
        fillPaint.setShader(shader);
        // The top of the range is never below the previous close
        maxPrice = Math.max(preClose, maxPrice);
        // drawCrosshair reuses this single rect for both the time box and the price box.
        tooltipRect = new RectF();
    }

    /**
     * maxPrice maps to topPadding, minPrice to topPadding + chartHeight; in a 9..11 range, 10
     * falls halfway. Equal max and min put every price halfway, where TrendLineAnimator draws a
     * flat line.
     */
    private float priceToY(float price) {
        float ratio = maxPrice == minPrice ? 0.5f : (price - minPrice) / (maxPrice - minPrice);
        return topPadding + (1 - ratio) * chartHeight;
    }

    private void drawCrosshair(Canvas canvas) {
        int seriesIndex, pointIndex;
        float x;
        // Touches are clamped to the last loaded point of the last day, so the rounded pointInt
        // never goes past that day's size.
        seriesIndex = data.size() - 1;
        float startTouchX = seriesWidth * seriesIndex;
        float endTouchX = startTouchX + (data.get(seriesIndex).size() - 1) * pointStep + leftEdge;
        float tempTouchX = Math.min(touchX, endTouchX);
        float pointFloat = (tempTouchX - leftEdge) / pointStep;
        int pointInt = Math.round(pointFloat);

        // pointStep makes each day span getPerPointNumber() - 1 steps, so day i's last point and
        // day i+1's first point share an x. When pointInt falls on such a shared x, the check
        // picks a side from the fraction. For example, with 3 points per day, pointInt 3 gives
        // dayIndex 1 and takes the else branch, which is day 1, point 1.
        int dayIndex = pointInt / (getPerPointNumber() - 1);
        if ((pointInt + dayIndex) % getPerPointNumber() == 0) { // exactly
            if (pointFloat % 1 > 0.5) { // left day
                seriesIndex = pointInt / getPerPointNumber();
                pointIndex = getPerPointNumber() - 1;
                // On a shared boundary, a fraction above 0.5 picks the earlier day's last point
                // and shifts the line left by one stroke width. Otherwise the later day's first
                // point is used and the line shifts right.
                x = pointInt * pointStep - strokeWidth + leftEdge;
            } else { // right day
                seriesIndex = pointInt / getPerPointNumber() + 1;
                pointIndex = 0;
                x = leftEdge + (pointInt * pointStep + strokeWidth);
            }
        } else {
            seriesIndex = dayIndex;
            pointIndex = pointInt % (getPerPointNumber() - 1);
            x = leftEdge + pointInt * pointStep;
        }

        // On the last boundary, the later day does not exist, so the last point of the last day is
        // used instead.
        if (seriesIndex > data.size() - 1) {
            seriesIndex = data.size() - 1;
            pointIndex = data.get(seriesIndex).size() - 1;
            x -= strokeWidth;
        }

        // At pointInt 0 the first day's first point is used, overriding the right-day branch and
        // the clamp to the last point that a single day hits.
        if (pointInt == 0) {
            seriesIndex = 0;
            pointIndex = 0;
        }
        TimeTrend point = data.get(seriesIndex).get(pointIndex);

        // Draw point indicator
        canvas.drawLine(x, 0, x, height, crosshairPaint);

        // Draw date
        textPaint.setTextAlign(Paint.Align.CENTER);
        String dateText = DateUtils.format("HH:mm", point.getTime());
        float padding = DensityUtils.dpToPx(context, 2.5f);
        float dateLabelWidth = textPaint.measureText(dateText) + 2 * padding;
        // Despite its name, centerX is the left edge of the time box; the two clamps keep the box
        // between leftEdge and the right margin.
        float centerX = x - dateLabelWidth / 2;
        // Make box in screen
        centerX = Math.min(centerX, width - rightMargin - dateLabelWidth);
        centerX = Math.max(centerX, leftEdge);
        tooltipRect.left = centerX;
        tooltipRect.top = topPadding * 2 + chartHeight;
        tooltipRect.right = centerX + dateLabelWidth;
        tooltipRect.bottom = topPadding * 2 + chartHeight + textHeight;
        canvas.drawRoundRect(tooltipRect, cornerRadius, cornerRadius, tooltipPaint);
        // The colour change stays on textPaint: drawTooltip, called afterwards, draws its labels
        // in tooltipTextColor, and drawAxisLabels restores textColor at the start of the next
        // frame.
        textPaint.setColor(tooltipTextColor);
        canvas.drawText(dateText, centerX + dateLabelWidth / 2, topPadding * 2 + chartHeight + textHeight - padding, textPaint);

        // Draw price/division indicator
        float y = priceToY(point.getPrice());
        canvas.drawLine(leftEdge, y, width - rightMargin, y, crosshairPaint);
        String priceText = NumberFormatUtils.formatTwoDecimals(point.getPrice());
        float priceLabelWidth = textPaint.measureText(priceText) + 2 * padding;
        // The price box sits in the label column, ending at leftEdge, centred on the horizontal
        // line at y.
        tooltipRect.left = leftEdge - priceLabelWidth;
        tooltipRect.top = y - textHeight * 0.5f;
        tooltipRect.right = leftEdge;
        tooltipRect.bottom = y + textHeight * 0.5f;
        canvas.drawRoundRect(tooltipRect, cornerRadius, cornerRadius, tooltipPaint);
        canvas.drawText(priceText, leftEdge - priceLabelWidth / 2, y + textHeight * 0.5f - padding, textPaint);
        canvas.drawCircle(x, y, pointRadius, crosshairPaint);
        if (!indexMode) {
            y = priceToY(point.getAvgPrice());
            canvas.drawCircle(x, y, pointRadius, avgPointPaint);
        }
        drawTooltip(canvas, point);
    }

    private Paint paintForPrice(float price) {
        Paint result;
        // Equal to preClose falls back to textPaint, which keeps whatever alignment was last set
        // on it. risePaint and fallPaint are always right-aligned.
        if (price > preClose) {
            result = risePaint;
        } else if (price < preClose) {
            result = fallPaint;
        } else {
            result = textPaint;
        }
        return result;
    }

    private String formatChangePercent(float price) {
        // The percentage is relative to preClose: a price of 10.5 against a preClose of 10 gives
        // "+5.00%". Zero and negative changes get no added plus sign.
        final float changePercent = (price - preClose) / preClose * 100;
        if (changePercent > 0) {
            return "+" + NumberFormatUtils.formatTwoDecimals(changePercent) + "%";
        } else {
            return NumberFormatUtils.formatTwoDecimals(changePercent) + "%";
        }
    }

    private void updateTouchX(MotionEvent e) {
        float x = e.getX();
        float deltaX = Math.abs(touchX - x);
        // A move shorter than half a step is ignored. The accepted x is clamped to the chart's
        // horizontal extent, so touchX is never below leftEdge.
        if (drawComplete && !(deltaX < pointStep / 2)) {
            touchX = x;
            touchX = Math.max(touchX, leftEdge);
            touchX = Math.min(touchX, width - rightMargin);
        }
    }

    private void buildGrid() {
        // The path is rebuilt from scratch each time, because leftEdge and chartWidth change
        // whenever updateRange refits the label column.
        gridPath.reset();
        gridPath.addRect(leftEdge, 0, width - rightMargin, topPadding * 2 + chartHeight, Path.Direction.CCW);
        // Create path for mesh
        for (int i = 0; i < GRID_SIZE; i++) {
            float y = topPadding + chartHeight / 4 * i;
            gridPath.moveTo(leftEdge, y);
            gridPath.lineTo(width - rightMargin, y);
        }

        if (1 == getNumber()) {
            // The single-day divider is drawn both through the price area and through the volume
            // strip at the bottom.
            gridPath.moveTo(leftEdge + 6 * chartWidth / HEIGHT_RATIO, 0);
            gridPath.lineTo(leftEdge + 6 * chartWidth / HEIGHT_RATIO, topPadding * 2 + chartHeight);
            gridPath.moveTo(leftEdge + 6 * chartWidth / HEIGHT_RATIO, height - volumeHeight);
            gridPath.lineTo(leftEdge + 6 * chartWidth / HEIGHT_RATIO, height);
        } else {
            float top = topPadding * 2;
            float bottom = chartHeight + top;
            for (int i = 1; i < GRID_SIZE; i++) {
                // In multi-day mode, four vertical lines at fifths of chartWidth split the areas
                // into the five date columns that drawAxisLabels labels.
                float x = leftEdge + chartWidth / GRID_SIZE * i;
                gridPath.moveTo(x, 0);
                gridPath.lineTo(x, bottom);
                gridPath.moveTo(x, height - volumeHeight);
                gridPath.lineTo(x, height);
            }
        }
        if (!indexMode) {
            gridPath.addRect(leftEdge, height - volumeHeight, width - rightMargin, height, Path.Direction.CCW);
        }
    }

    private void redraw() {
        invalidate();
    }

    @Override
    protected void onLayoutChanged() {
        // This leftEdge is only a starting width; updateRange replaces it with a measured label
        // width once data arrives.
        leftEdge = width / 8f;
        topPadding = height / 32f;
        bottomMargin = height / 16f;
        chartWidth = width - leftEdge - rightMargin;
        // There are getNumber() * (perPoint - 1) steps because adjacent days share a boundary x. A
        // single day of 391 points gives chartWidth / 390.
        pointStep = chartWidth / (totalPoints - getNumber());

        tooltipWidth = DensityUtils.dpToPx(context, 110);

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so descent - ascent is the full glyph height; leading is added to
        // it.
        textHeight = Math.abs(metrics.descent - metrics.ascent + metrics.leading);

        // In index mode there is no volume strip, so the price area takes 75% of the height. Stock
        // mode uses 65% for prices and the bottom fifth for volume.
        if (indexMode) {
            chartHeight = height * 0.75f;
            tooltipHeight = textHeight * 3.9f;
        } else {
            chartHeight = height * 0.65f;
            volumeHeight = height / 5f;
            tooltipHeight = textHeight * 6.25f;
        }
        buildGrid();
    }

    @Override
    protected void initAttributes(AttributeSet attrs) {
        int lineColor = Color.parseColor("#007AFF");
        int gridColor = Color.parseColor("#DDDDDD");
        int avgColor = Color.parseColor("#F5A623");
        int bgColor = Color.parseColor("#CC26323F");
        int tipsColor = Color.parseColor("#5D9CEC");
        gradientStart = Color.parseColor("#FFA1CEFE");
        gradientEnd = Color.parseColor("#4CE8F1FD");
        textColor = getResources().getColor(R.color.stock_gray_9);
        tooltipTextColor = Color.WHITE;

        int fallColor = StockColors.getStockColor(context, -1);
        int riseColor = StockColors.getStockColor(context, 1);

        // Most paints are copies of linePaint, so they keep anti-aliasing, stroke style and width
        // unless a copy overrides them.
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        strokeWidth = DensityUtils.dpToPx(context, 0.5f);
        linePaint.setStrokeWidth(strokeWidth);

        gridPaint = new Paint(linePaint);
        gridPaint.setStrokeWidth(strokeWidth / 2);
        gridPaint.setColor(gridColor);

        averageLinePaint = new Paint(linePaint);
        averageLinePaint.setColor(avgColor);

        volumePaintUp = new Paint(linePaint);
        volumePaintUp.setColor(riseColor);

        volumePaintDown = new Paint(linePaint);
        volumePaintDown.setColor(fallColor);

        dashPaint = new Paint(linePaint);
        DashPathEffect dashPathEffect = new DashPathEffect(
                new float[]{3 * strokeWidth, 3 * strokeWidth}, 0);
        dashPaint.setPathEffect(dashPathEffect);
        dashPaint.setColor(textColor);

        fillPaint = new Paint(linePaint);
        fillPaint.setStyle(Paint.Style.FILL);

        crosshairPaint = new Paint(linePaint);
        crosshairPaint.setColor(lineColor);
        crosshairPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        avgPointPaint = new Paint(crosshairPaint);
        avgPointPaint.setColor(avgColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(DensityUtils.dpToPx(context, 12));

        fallPaint = new Paint(textPaint);
        fallPaint.setColor(fallColor);
        fallPaint.setTextAlign(Paint.Align.RIGHT);

        // risePaint is copied from fallPaint, so it keeps fallPaint's right alignment and text
        // size.
        risePaint = new Paint(fallPaint);
        risePaint.setColor(riseColor);

        tooltipBgPaint = new Paint(fillPaint);
        tooltipBgPaint.setColor(bgColor);
        tooltipPaint = new Paint(fillPaint);
        tooltipPaint.setColor(tipsColor);

        pointRadius = DensityUtils.dpToPx(context, 3f);
        cornerRadius = DensityUtils.dpToPx(context, 2f);
        labelPadding = DensityUtils.dpToPx(context, 16);

        // This runs from the constructor, before subclass field initialisers, so getNumber and
        // getPerPointNumber must not depend on a subclass's own fields.
        totalPoints = getNumber() * getPerPointNumber();
    }

    @Override
    protected boolean onTouchDown(MotionEvent e) {
        // Only orientation 1 moves the crosshair on touch-down and scroll; otherwise scrolling
        // goes to BaseView.
        if (1 == orientation) {
            updateTouchX(e);
            invalidate();
        }
        return true;
    }

    @Override
    protected boolean onScroll(MotionEvent e1, MotionEvent e2, float disX, float disY) {
        if (1 == orientation) {
            updateTouchX(e2);
            invalidate();
        } else {
            return super.onScroll(e1, e2, disX, disY);
        }
        return true;
    }

    @Override
    protected boolean shouldShowNoData() {
        return null == data || 0 == data.size();
    }

    @Override
    protected boolean onSingleTap(MotionEvent e) {
        if (orientation == 0) {
            // Orientation 0 hands taps to BaseView, 1 moves touchX without redrawing, and any
            // other value just consumes the tap.
            return super.onSingleTap(e);
        } else if (1 == orientation) {
            updateTouchX(e);
        }
        return true;
    }


    @Override
    protected void onLongPress(MotionEvent e) {
        updateTouchX(e);
        requestDisallowIntercept(true);
        redraw();
    }

    @Override
    protected boolean onLongPressMove(MotionEvent e) {
        updateTouchX(e);
        redraw();
        return true;
    }

    public void layoutTrends() {
        // Each day's slice is seriesWidth wide, which is (perPoint - 1) * pointStep.
        seriesWidth = chartWidth / getNumber();

        // data may hold at most getNumber() days, because trendSeries and volumeSeries have
        // exactly that many entries from setIndex.
        for (int i = 0; i < data.size(); i++) {
            // Only the last day is drawn with the pulse variant, and it is told whether the view
            // is single-day.
            if (i == data.size() - 1) {
                trendSeries.get(i).updateDataWithPulse(data.get(i), leftEdge + seriesWidth * i,
                        leftEdge + seriesWidth * (i + 1), topPadding, chartHeight,
                        maxPrice, minPrice, preClose, pointStep, isSingleDay());
            } else {
                trendSeries.get(i).updateData(data.get(i), leftEdge + seriesWidth * i,
                        leftEdge + seriesWidth * (i + 1), topPadding, chartHeight,
                        maxPrice, minPrice, preClose, pointStep);
            }
            if (!indexMode) {
                volumeSeries.get(i).build(data.get(i), leftEdge + seriesWidth * i,
                        leftEdge + seriesWidth * (i + 1), height, volumeHeight,
                        maxVolume, preClose, pointStep);
            }
        }
    }

    @Override
    protected boolean onTouchUp(MotionEvent e) {
        // Resetting to -1 hides the crosshair on the next frame.
        touchX = -1;
        redraw();
        return super.onTouchUp(e);
    }

    protected boolean isSingleDay() {
        return false;
    }

    protected abstract int getNumber();

    protected abstract int getPerPointNumber();

    public float getPreClose() {
        return preClose;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawComplete = false;
        super.onDraw(canvas);
        canvas.drawPath(gridPath, gridPaint);
        if (!shouldShowNoData()) {
            for (TrendLineAnimator trendSeries : trendSeries) {
                trendSeries.draw(canvas, fillPaint, linePaint, averageLinePaint, dashPaint);
            }

            if (!indexMode) {
                for (VolumeChart volumeReal : volumeSeries) {
                    volumeReal.draw(canvas, volumePaintUp, volumePaintDown);
                }
            }
            drawAxisLabels(canvas);

            // The crosshair needs both an active long press and a recorded touch; touchX of -1
            // after a touch-up or a visibility change blocks it.
            if (isLongPressed() && touchX > 0) {
                drawCrosshair(canvas);
            }
            drawComplete = true;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            // Becoming visible again clears any leftover crosshair position.
            touchX = -1;
        }
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public void setData(List<List<TimeTrend>> trendsList, float preClose) {
        setData(trendsList, preClose, true);
    }

    /**
     * Null, empty, or an empty first day is ignored and the old data stays. preClose is set before
     * updateRange, which seeds minPrice with it; the range is built before layoutTrends, which
     * reads it.
     */
    public void setData(List<List<TimeTrend>> trendsList, float preClose, boolean postInvalidate) {
        if (trendsList == null || trendsList.size() == 0 || trendsList.get(0) == null
                || trendsList.get(0).size() == 0) {
            return;
        }

        // The caller's lists are kept without copying, so setNewPoint appends to and edits the
        // lists and points the caller passed in.
        data = trendsList;
        this.preClose = preClose;
        updateRange(data);
        layoutTrends();
        if (postInvalidate) {
            invalidate();
        }
    }

    //@formatter:off
    /**
     * 设置K线类型，true for 指数, false for 个股
     *
     * @param isIndex true for 指数, false for 个股
     */
    //@formatter:on
    public void setIndex(boolean isIndex) {
        // This has to run before setData and setNewPoint, because layoutTrends and setNewPoint
        // index the lists built here.
        this.indexMode = isIndex;
        // Index mode shows time, price and change only; stock mode shows all five labels.
        this.labels = isIndex ? new String[]{TIME, PRICE, CHANGE_PERCENT}
                : new String[]{TIME, PRICE, AVG, CHANGE_PERCENT, VOL};
        trendSeries = new ArrayList<>();
        volumeSeries = new ArrayList<>();
        for (int i = 0; i < getNumber(); i++) {
            trendSeries.add(new TrendLineAnimator(this, isIndex));
            volumeSeries.add(new VolumeChart());
        }
        onLayoutChanged();
        invalidate();
    }

    //@formatter:off
    /**
     * 更新最新数据
     */
    //@formatter:on
    public void setNewPoint(TimeTrend trend) {
        // Updates are dropped while there is no data or while the view is not visible.
        if (data == null || data.size() == 0 || getVisibility() != View.VISIBLE) {
            return;
        }

        // get last trend points and last point time; a last day without points yet takes this
        // one as its first
        List<TimeTrend> lastTrends = data.get(data.size() - 1);
        TimeTrend lastTrend = lastTrends.isEmpty() ? null : lastTrends.get(lastTrends.size() - 1);

        // An empty last day gives a time of 0, so any new point is appended as that day's first
        // point.
        long lastTrendTime = lastTrend == null ? 0 : lastTrend.getTime();
        long newTrendTime = trend.getTime();

        // A point older than the last one is ignored.
        if (newTrendTime >= lastTrendTime) {
            TrendLineAnimator trendLineAnimator = trendSeries.get(data.size() - 1);

            // compare with minute
            boolean sameMinute = lastTrend != null && DateUtils.format("yyyyMMddHHmm", lastTrendTime)
                    .equals(DateUtils.format("yyyyMMddHHmm", newTrendTime));
            if (sameMinute) {
                lastTrend.setTime(trend.getTime());
                lastTrend.setVolume(trend.getVolume());

                // The range is rescanned with the old price still in place so the check below can
                // tell whether that price defined an extreme.
                updateRange(data);

                // If the old price or average was the max or min, changing it can shrink the
                // range, so the range is rescanned after the update. With a range of 9..11 and an
                // old last price of 11, a new price of 10.8 makes the rescan find the next highest
                // value.
                if (maxPrice == lastTrend.getPrice()
                        || maxPrice == lastTrend.getAvgPrice()
                        || minPrice == lastTrend.getAvgPrice()
                        || minPrice == lastTrend.getPrice()) {
                    lastTrend.setPrice(trend.getPrice());
                    lastTrend.setAvgPrice(trend.getAvgPrice());
                    updateRange(data);
                } else {
                    lastTrend.setPrice(trend.getPrice());
                    lastTrend.setAvgPrice(trend.getAvgPrice());
                    // The old values were not extremes, so the range can only widen, and widening
                    // with the new values is enough.
                    maxPrice = Math.max(maxPrice, trend.getPrice());
                    minPrice = Math.min(minPrice, trend.getPrice());
                    if (!indexMode) {
                        maxPrice = Math.max(maxPrice, trend.getAvgPrice());
                        minPrice = Math.min(minPrice, trend.getAvgPrice());
                    }
                    maxVolume = Math.max(maxVolume, trend.getVolume());
                }

                // An in-place update uses non-path mode; an appended point, below, uses path mode.
                trendLineAnimator.setPathMode(false);
                layoutTrends();

                // The point animation starts only when the last day has more than one point.
                if (data.get(data.size() - 1).size() > 1) {
                    trendLineAnimator.startPointAnimation();
                }
            } else {
                long intervalTime = newTrendTime - lastTrendTime;
                // The point is added to the caller's list, which setData stored without copying.
                data.get(data.size() - 1).add(trend);
                updateRange(data);

                trendLineAnimator.setPathMode(true);
                layoutTrends();

                if (data.get(data.size() - 1).size() > 1) {
                    trendLineAnimator.startPointAnimation();
                }
            }
        }
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public interface Callback2 {
    }
}
