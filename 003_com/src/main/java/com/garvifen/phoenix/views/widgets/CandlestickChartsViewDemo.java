/*
 * Draws a candlestick chart from a list of KChart bars, with a price area holding the candles and
 * one of three overlay line sets, and a lower area holding volume bars or one of twelve other
 * indicator series. setData stores the list, and triggerLongPress writes the indicator values into
 * each bar, selects the newest bars that fit and calls rebuildPaths, which turns the visible index
 * range into reusable Path objects. onDraw then paints those paths and the axis text, and adds a
 * crosshair and tooltip while a long press is active. In orientation 1, scroll, fling and pinch
 * change startIndex, endIndex, candleWidth and scrollOffset and then rebuild the paths. The layout
 * sizes from onLayoutChanged and the value ranges from computeRange are shared by every coordinate
 * conversion, so both must be current before any path is built.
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
import com.garvifen.domain.model.KChart;
import com.garvifen.phoenix.R;

import java.util.ArrayList;

public class CandlestickChartsViewDemo extends BaseView implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Horizontal inset on each side of a candle body and of its volume bar. onScale scales it
     * together with candleWidth and keeps it between minZoom and three times basePadding.
     */
    private float padding;
    /**
     * Pixel size of the tooltip box drawn by drawSelectedInfo, converted from dp in
     * onLayoutChanged.
     */
    private float highlightHeight;
    private float highlightWidth;
    /**
     * Ascent-to-descent height of textPaint. It is used as the line spacing of the tooltip rows
     * and as the horizontal gap between consecutive indicator value texts.
     */
    private float textHeight;
    private Paint gridPaint;
    private Paint primaryPaint;
    private Paint secondaryPaint;
    private Paint tertiaryPaint;
    private Paint whitePaint;
    private Paint textPaint;
    private Paint risePaint;
    private Paint fallPaint;
    private Paint riseStrokePaint;
    private Paint fallStrokePaint;
    private Paint riseFillPaint;
    private Paint crosshairPaint;
    private Paint tooltipBackgroundPaint;
    private Paint labelBackgroundPaint;
    /**
     * Bars in index order. The compute methods write indicator values into these same objects
     * through their setters, so the list handed to setData is changed in place.
     */
    private ArrayList<KChart> chartData;
    /**
     * Last touch position in view pixels. triggerLongPress sets both to -1, and updateTouch keeps
     * touchX between leftBound and the right edge of the last visible bar.
     */
    private float touchX;
    private float touchY;
    /**
     * Pixel remainder of a scroll, smaller than one candle width after each scrollBy. onDraw
     * translates the canvas by it, while whole candles of movement are moved into startIndex and
     * endIndex instead.
     */
    private float scrollOffset;
    /**
     * Price range of the visible bars including the active overlay lines. computeRange recomputes
     * it on every rebuild, and valueToY maps it onto the chartHeight band.
     */
    private float maxValue;
    private float minValue;
    /**
     * Range of the active lower series over the visible bars. For volume only maxIndicator is
     * used; MACD uses the larger magnitude of the two.
     */
    private float maxIndicator;
    private float minIndicator;
    /**
     * Inclusive index range of the bars currently laid out. clampEndIndex keeps endIndex at most
     * lastIndex.
     */
    private int startIndex;
    private int endIndex;
    private int lastIndex;
    /**
     * Index into chartData of the bar under the crosshair. drawCrosshair writes it before
     * drawSelectedInfo reads it for the previous-close comparison.
     */
    private int selectedIndex;
    private OnTimeChangeListener callback;
    private ValueAnimator scrollAnimator;
    /**
     * Value of the fling animator at the previous frame, so each frame scrolls by only the change
     * since then. It is set back to zero when the animation ends.
     */
    private float lastAnimValue;
    /**
     * Chooses between a date-and-time format and a date-only format for the crosshair and tooltip.
     * setData always sets it to false.
     */
    private boolean showTime;
    /**
     * Overlay in the price area, by the switches below: 0 MA, 1 BOLL, 2 EMA.
     */
    private int mainIndicator;
    /**
     * Series in the lower area: 0 volume, 1 MACD, and 2 to 12 the remaining indicators in the
     * order of the switches in computeRange and rebuildPaths.
     */
    private int subIndicator;
    /**
     * Value 1 enables scrolling, fling, multi-touch and the indicator value texts, and doubles
     * contentTop in onLayoutChanged; value 0 disables them.
     */
    private int orientation;
    /**
     * Candle width at zoom 1, equal to contentWidth divided by maxVisibleCount. The zoom limits in
     * onScale are multiples of it.
     */
    private float baseCandleWidth;
    private float basePadding;
    private float candleWidth;
    /**
     * X coordinate where the plot starts; the strip to its left holds the right-aligned axis
     * labels.
     */
    private float leftBound;
    private float rightMargin;
    private float contentTop;
    /**
     * Holds the unscaled height / 32 even when contentTop is doubled, and adds a gap between the
     * price area and the time label row.
     */
    private float volumeTop;
    private float unitWidth;
    private float contentWidth;
    private float chartHeight;
    private float subChartHeight;
    /**
     * Number of bars that fit across contentWidth at zoom 1, and the number shown after setData.
     */
    private int maxVisibleCount = 60;
    private final int maxScale = 3;
    /**
     * Lower zoom bound as a fraction of the base candle width and padding.
     */
    private float minZoom = 0.2F;
    private Path gridPath = new Path();
    /**
     * The three overlay paths are reused by every main indicator: for BOLL they hold upper, middle
     * and lower bands, for EMA the 5, 10 and 20 averages.
     */
    private Path ma5Path = new Path();
    private Path ma10Path = new Path();
    private Path ma20Path = new Path();
    private Path risingCandlePath = new Path();
    private Path fallingCandlePath = new Path();
    private Path volumeRisePath = new Path();
    private Path volumeFallPath = new Path();
    /**
     * Up to four lower-area line series. Which of them a sub indicator fills, and with which paint
     * onDraw strokes it, is fixed per case in rebuildPaths and onDraw.
     */
    private Path indicatorPath1 = new Path();
    private Path indicatorPath2 = new Path();
    private Path indicatorPath3 = new Path();
    private Path indicatorPath4 = new Path();
    /**
     * Row titles for the tooltip, in the same order as the high, low, open, close, change and
     * volume values drawSelectedInfo writes beside them.
     */
    private String[] labels = {"最高", "最低", "开盘", "收盘", "涨跌幅", "成交量"};

    public CandlestickChartsViewDemo(Context context) {
        super(context);
    }

public CandlestickChartsViewDemo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

public CandlestickChartsViewDemo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

/**
 * Returns the rise paint when now is above compareWith, the fall paint when below, and the neutral
 * text paint when equal.
 */
private Paint choosePaint(float now, float compareWith) {
        return now > compareWith ? risePaint : now < compareWith ? fallPaint : textPaint;
    }

private void drawCandle(float x, KChart chart, boolean riseOrStay) {
        //左边坐标
        float left = x - candleWidth / 2 + padding;
        // Screen y grows downward, so the larger of open and close gives the smaller y and becomes
        // the top of the body.
        float top;
        float bottom;

        if (chart.getClose() > chart.getOpen()) {
            top = valueToY(chart.getClose());
            bottom = valueToY(chart.getOpen());
        } else if (chart.getClose() < chart.getOpen()) {
            top = valueToY(chart.getOpen());
            bottom = valueToY(chart.getClose());
        } else {
            top = valueToY(chart.getOpen());
            bottom = top - 1;
        }

        // Candles are split into two paths by direction so each set can be drawn with its own
        // paint in a single drawPath call.
        if (riseOrStay) {
            drawCandleShape(risingCandlePath, x, chart, left, top, bottom);
        } else {
            drawCandleShape(fallingCandlePath, x, chart, left, top, bottom);
        }

        // Volume bar top, scaled so maxIndicator fills the whole lower area. Example:
        // subChartHeight 400 and a volume half of maxIndicator gives a bar spanning the lower 200
        // pixels.
        float volumeTop = height - subChartHeight * chart.getVolume() / maxIndicator;
        switch (subIndicator) {
            case 0://成交量
                if (riseOrStay) {
                    volumeRisePath.addRect(left, volumeTop, left + candleWidth - padding * 2, height, Path.Direction.CCW);
                } else {
                    volumeFallPath.addRect(left, volumeTop, left + candleWidth - padding * 2, height, Path.Direction.CCW);
                }
                break;
            case 1://MACD
                // MACD bars share a zero line in the middle of the lower band. With height 1600,
                // subChartHeight 400 and contentTop 100 the band is 300 high, the zero line sits
                // at 1450, and a value equal to max reaches up to 1300.
                float max = Math.max(maxIndicator, Math.abs(minIndicator));
                if (chart.getMacd() >= 0) {
                    float riseTop = height - (chart.getMacd() / max + 1) * ((subChartHeight - contentTop) / 2);
                    volumeRisePath.addRect(left, riseTop, left + candleWidth - padding * 2, height - (subChartHeight - contentTop) / 2, Path.Direction.CCW);
                } else {
                    float fallTop = height - (chart.getMacd() / max + 1) * ((subChartHeight - contentTop) / 2);
                    // Negative bars run downward from the zero line, so the zero line is passed as
                    // the rectangle top and the computed y as its bottom.
                    volumeFallPath.addRect(left, height - (subChartHeight - contentTop) / 2, left + candleWidth - padding * 2, fallTop, Path.Direction.CCW);
                }
                break;
        }
    }

private void drawAxisLabels(Canvas canvas) {
        // Labels are right-aligned at this x, just left of the plot. Each drawing pass leaves
        // textPaint right-aligned at its end, which these labels rely on.
        float x = leftBound - textHeight / 3;

        //五条主网格的价格刻度
        for (int i = 0; i < 5; i++) {
            // Five evenly spaced price labels, one per price grid line. Example: maxValue 20 and
            // minValue 10 give 20, 17.5, 15, 12.5 and 10.
            String text = NumberFormatUtils.formatTwoDecimals(maxValue - i * (maxValue - minValue) / 4);
            canvas.drawText(text, x, contentTop + textHeight / 2 + (chartHeight / 4f) * i, textPaint);
        }

        switch (subIndicator) {
            case 0:
                for (int i = 0; i < 2; i++) {
                    // Volumes above 9999 are shown in units of ten thousand with the matching unit
                    // label below. Example: maxIndicator 250000 gives 25 at the top and
                    // round(12.5) = 13 at the middle line.
                    if (maxIndicator > 9999f) {
                        canvas.drawText(String.valueOf(Math.round((maxIndicator - maxIndicator / 2f * i) / 10000f)), x, height - subChartHeight / 2 * (2 - i), textPaint);
                    } else {
                        canvas.drawText(String.valueOf(maxIndicator - maxIndicator / 2f * i), x, height - subChartHeight / 2 * (2 - i), textPaint);
                    }
                }
                canvas.drawText(maxIndicator > 9999f ? "万股" : "股", x, height - textHeight / 2, textPaint);
                break;
            case 1://MACD
                // MACD labels are symmetric: max, 0 and -max on the top, middle and bottom sub
                // grid lines, matching the scale used by indicatorToY.
                float max = Math.max(maxIndicator, Math.abs(minIndicator));
                for (int i = 0; i < 3; i++) {
                    canvas.drawText(NumberFormatUtils.formatTwoDecimals((1 - i) * max), x, height - (subChartHeight - contentTop) / 2 * (2 - i), textPaint);
                }
                break;
            case 2://KDJ
            case 3://RSI
            case 4://BR/AR
            case 5://obv
            case 6://WR
            case 7://EMV
            case 8://DDD
            case 9://DMI
            case 10://CCI
            case 11://BIAS
            case 12://SAR
                // Despite its name this is the full range, so the three labels are max, the
                // midpoint and min. Example: max 100 and min 0 give 100, 50 and 0.
                float half = maxIndicator - minIndicator;
                for (int i = 0; i < 3; i++) {
                    canvas.drawText(NumberFormatUtils.formatTwoDecimals(maxIndicator - half / 2 * i), x, height - (subChartHeight - contentTop) / 2 * (2 - i), textPaint);
                }
                break;
        }
        // 未在长按时, 绘制最后一条数据的指标值
        if (1 == orientation && !isLongPressed()) {
            // Reads chartData at lastIndex, which needs non-empty data; onDraw returns early
            // through shouldShowNoData before reaching this call when there is none.
            switch (mainIndicator) {
                case 0://MA
                    drawMa(canvas, chartData.get(lastIndex));
                    break;
                case 1://BOLL
                    drawBoll(canvas, chartData.get(lastIndex));
                    break;
                case 2://EMA
                    drawEma(canvas, chartData.get(lastIndex));
                    break;
            }
            switch (subIndicator) {
                case 1://MACD
                    drawMacd(canvas, chartData.get(lastIndex));
                    break;
                case 2://KDJ
                    drawKdj(canvas, chartData.get(lastIndex));
                    break;
                case 3:
                    drawRsi(canvas, chartData.get(lastIndex));
                    break;
                case 4:
                    drawArBr(canvas, chartData.get(lastIndex));
                    break;
                case 5:
                    drawObv(canvas, chartData.get(lastIndex));
                    break;
                case 6:
                    drawWr(canvas, chartData.get(lastIndex));
                    break;
                case 7:
                    drawEmv(canvas, chartData.get(lastIndex));
                    break;
                case 8:
                    drawDdd(canvas, chartData.get(lastIndex));
                    break;
                case 9:
                    drawDmi(canvas, chartData.get(lastIndex));
                    break;
                case 10:
                    drawCci(canvas, chartData.get(lastIndex));
                    break;
                case 11:
                    drawBias(canvas, chartData.get(lastIndex));
                    break;
                case 12:
                    drawSar(canvas, chartData.get(lastIndex));
                    break;
            }
        }
    }

private void drawSelectedInfo(Canvas canvas, KChart selected) {
        float left;
        float right;

        // The tooltip goes in the half away from the touch: a touch in the right half puts it at
        // the left edge, a touch in the left half puts it against the right margin.
        if (touchX >= leftBound + contentWidth / 2) {
            left = leftBound;
            right = left + highlightWidth;
        } else {
            right = width - rightMargin;
            left = right - highlightWidth;
        }

        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawRect(left, contentTop, right, contentTop + highlightHeight, tooltipBackgroundPaint);
        // Date line on the first row, then the label titles on rows two to seven, all left-aligned
        // at the box's left edge.
        canvas.drawText(DateUtils.formatTime(showTime ? "MM/dd HH:mm" : "yyyy/MM/dd E", selected.getTime()), left, contentTop + textHeight, textPaint);
        for (int i = 0; i < labels.length; i++) {
            canvas.drawText(labels[i], left, contentTop + textHeight * (i + 2), textPaint);
        }

        textPaint.setTextAlign(Paint.Align.RIGHT);
        float compare;
        // Values are colored against the previous bar's close; the first bar has no previous one
        // and is compared with its own open.
        if (selectedIndex == 0) {
            compare = chartData.get(selectedIndex).getOpen();
        } else {
            compare = chartData.get(selectedIndex - 1).getClose();
        }
        canvas.drawText(NumberFormatUtils.formatTwoDecimals(selected.getHigh()), right, contentTop + textHeight * 2, choosePaint(selected.getHigh(), compare));
        canvas.drawText(NumberFormatUtils.formatTwoDecimals(selected.getLow()), right, contentTop + textHeight * 3, choosePaint(selected.getLow(), compare));
        canvas.drawText(NumberFormatUtils.formatTwoDecimals(selected.getOpen()), right, contentTop + textHeight * 4, choosePaint(selected.getOpen(), compare));
        canvas.drawText(NumberFormatUtils.formatTwoDecimals(selected.getClose()), right, contentTop + textHeight * 5, choosePaint(selected.getClose(), compare));
        // Change percent relative to compare. Example: previous close 10 and close 11 give (11 -
        // 10) / 10 * 100 = 10.00%.
        canvas.drawText(NumberFormatUtils.formatTwoDecimals((selected.getClose() - compare) / compare * 100) + "%", right, contentTop + textHeight * 6, choosePaint(selected.getClose(), compare));
        canvas.drawText(NumberFormatUtils.formatWithUnits((double) selected.getVolume()) + "股", right, contentTop + textHeight * 7, textPaint);

        // In orientation 0 only the tooltip is drawn; the indicator value texts follow in
        // orientation 1 only, for the selected bar instead of the last one.
        if (orientation == 0) {
            return;
        }

        switch (mainIndicator) {
            case 0://MA
                drawMa(canvas, selected);
                break;
            case 1://BOLL
                drawBoll(canvas, selected);
                break;
            case 2://EMA
                drawEma(canvas, selected);
                break;
        }
        switch (subIndicator) {
            case 1://MACD
                drawMacd(canvas, selected);
                break;
            case 2://KDJ
                drawKdj(canvas, selected);
                break;
            case 3:
                drawRsi(canvas, selected);
                break;
            case 4:
                drawArBr(canvas, selected);
                break;
            case 5:
                drawObv(canvas, selected);
                break;
            case 6:
                drawWr(canvas, selected);
                break;
            case 7:
                drawEmv(canvas, selected);
                break;
            case 8:
                drawDdd(canvas, selected);
                break;
            case 9:
                drawDmi(canvas, selected);
                break;
            case 10:
                drawCci(canvas, selected);
                break;
            case 11:
                drawBias(canvas, selected);
                break;
            case 12:
                drawSar(canvas, selected);
                break;
        }
    }

/**
 * Adds a point only for positive values, so a line starts at the first bar with a positive average
 * and later non-positive values are skipped, with the line joining straight across them.
 */
private void addLinePoint(Path path, float x, float value) {
        if (value > 0) {
            if (path.isEmpty()) {
                path.moveTo(x, valueToY(value));
            } else {
                path.lineTo(x, valueToY(value));
            }
        }
    }

/**
 * Body and both wicks go into one path; the wicks run from the body's top and bottom edges to the
 * high and low, at the candle's centre x.
 */
private void drawCandleShape(Path candlePath, float x, KChart chart, float left, float top, float bottom) {
        //上影线,实体,下影线
        //实体
        candlePath.addRect(left, top, left + candleWidth - padding * 2, bottom, Path.Direction.CCW);
        //上影线
        candlePath.moveTo(x, top);
        candlePath.lineTo(x, valueToY(chart.getHigh()));
        //下影线
        candlePath.moveTo(x, bottom);
        candlePath.lineTo(x, valueToY(chart.getLow()));
    }

/**
 * Ignores non-positive values so averages that are zero or negative on early bars cannot drag the
 * price range down.
 */
private void includeMin(float value) {
        if (value > 0) {
            minValue = Math.min(minValue, value);
        }
    }

/**
 * Maps touchX to a visible bar. Example: leftBound 108, candleWidth 16 and touchX 150 give
 * round(42 / 16 - 0.5) = round(2.125) = 2, the bar spanning 140 to 156.
 */
private void drawCrosshair(Canvas canvas) {
        // 获取选中点
        int touchedIndex = Math.round((touchX - leftBound) / candleWidth - 0.5f);
        // Clamps to the visible bars so touches left of the plot or past the last bar pick the
        // first or last visible one.
        touchedIndex = Math.max(0, Math.min(touchedIndex, endIndex - startIndex));
        selectedIndex = startIndex + touchedIndex;
        KChart selected = chartData.get(selectedIndex);
        // The vertical line goes through the bar's centre, not the touch point, so it snaps from
        // bar to bar.
        float leftX = touchedIndex * candleWidth + leftBound;
        float centerX = candleWidth / 2 + leftX;
        // 画竖线
        canvas.drawLine(centerX, 0, centerX, height, crosshairPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 时间文本
        String time = DateUtils.formatTime(showTime ? "MM/dd HH:mm" : "yyyy/MM/dd", selected.getTime());
        float timeWidth = textPaint.measureText(time);
        // 时间文本居中于竖线, 但不超出右边界
        float timeX = Math.min(centerX - timeWidth / 2, width - rightMargin - timeWidth);

        // 画时间背景
        canvas.drawRect(timeX, contentTop + volumeTop + chartHeight + textHeight / 2, timeX + timeWidth, contentTop + volumeTop + chartHeight + textHeight * 1.5F, labelBackgroundPaint);
        // 画时间文本
        canvas.drawText(time, timeWidth / 2 + timeX, contentTop + volumeTop + chartHeight + textHeight * 1.5F, textPaint);
        // Undoes the clip and translation saved in onDraw, so the horizontal line, price label and
        // tooltip are drawn in untranslated coordinates.
        canvas.restore();
        // 画金额背景
        float y = touchY;
        // 只在K线区域才画十字横线和金额背景
        if (touchY >= 0 && touchY <= contentTop + volumeTop + chartHeight) {
            // 画横线
            canvas.drawLine(leftBound, touchY, width - rightMargin, touchY, crosshairPaint);
            // 当前金额
            float text = (1 - (touchY - contentTop) / chartHeight) * (maxValue - minValue) + minValue;
            // Inverse of valueToY, clamped into the price range. Example: contentTop 50,
            // chartHeight 800, range 10 to 20 and touchY 450 give (1 - 0.5) * 10 + 10 = 15.
            text = Math.min(maxValue, text);
            String num = NumberFormatUtils.formatTwoDecimals(Math.max(minValue, text));
            float textWidth = textPaint.measureText(num);
            // 金额背景限制在K线区域内
            if (y < contentTop) {
                y = contentTop;
            }
            if (y > contentTop + chartHeight) {
                y = contentTop + chartHeight;
            }
            // Price label box centred on the clamped y and ending where the axis labels end, so it
            // covers the axis label column.
            canvas.drawRect(leftBound - textWidth - textHeight / 3, y - textHeight / 2, leftBound - textHeight / 3, y + textHeight / 2, labelBackgroundPaint);

            textPaint.setTextAlign(Paint.Align.RIGHT);

            canvas.drawText(num, leftBound - textHeight / 3, textHeight / 2 + y, textPaint);
        }
        // Drawn last so the tooltip lies over the crosshair lines; it reads selectedIndex, which
        // was set above.
        drawSelectedInfo(canvas, selected);
    }

/**
 * Draws the three RSI values on one baseline at the top of the lower area, each starting one
 * textHeight after the previous text's measured width.
 */
private void drawRsi(Canvas canvas, KChart selected) {
        String first = "RSI:6  " + (selected.getRsi6() < 0 ? "---" : NumberFormatUtils.formatThreeDecimals(selected.getRsi6()));
        // Baseline of the lower-area value texts: contentTop below the top of the lower band.
        float height = this.height - subChartHeight + contentTop;
        canvas.drawText(first, leftBound, height, primaryPaint);
        // Widths are measured with secondaryPaint even for text drawn with other paints; all line
        // paints are copies of primaryPaint with only the color changed, so their text sizes
        // match.
        float secondLeft = leftBound + secondaryPaint.measureText(first) + textHeight;
        String next = "RSI:12  " + (selected.getRsi12() < 0 ? "---" : NumberFormatUtils.formatThreeDecimals(selected.getRsi12()));
        canvas.drawText(next, secondLeft, height, secondaryPaint);
        float thirdLeft = secondLeft + (secondaryPaint.measureText(next) + textHeight);
        next = "RSI:24  " + (selected.getRsi24() < 0 ? "---" : NumberFormatUtils.formatThreeDecimals(selected.getRsi24()));
        canvas.drawText(next, thirdLeft, height, tertiaryPaint);

    }

/**
 * Unlike addLinePoint this keeps zero and negative values, since series such as MACD, BIAS or EMV
 * cross zero.
 */
private void addIndicatorPoint(Path path, float x, float value) {
        if (path.isEmpty()) {
            path.moveTo(x, indicatorToY(value));
        } else {
            path.lineTo(x, indicatorToY(value));
        }
    }

/**
 * Linear map from price to y. Example: contentTop 50, chartHeight 800, range 10 to 20 and value 15
 * give 50 + 800 * 0.5 = 450.
 */
private float valueToY(float value) {
        return contentTop + chartHeight * (1 - (value - minValue) / (maxValue - minValue));
    }


/**
 * Draws AR then BR on the lower-area baseline, showing three dashes for a negative value.
 */
private void drawArBr(Canvas canvas, KChart selected) {
        String first = "AR:  " + (selected.getAr() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(selected.getAr()));
        float height = this.height - subChartHeight + contentTop;
        canvas.drawText(first, leftBound, height, secondaryPaint);
        float secondLeft = leftBound + secondaryPaint.measureText(first) + textHeight;
        String next = "BR:  " + (selected.getBr() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(selected.getBr()));
        canvas.drawText(next, secondLeft, height, tertiaryPaint);
    }

/**
 * Maps a lower-area value to y using the band height subChartHeight - contentTop.
 */
private float indicatorToY(float value) {
        float max, range;
        switch (subIndicator) {
            case 1:
                // MACD uses a symmetric scale around the middle of the band, so a value of max
                // reaches the band top and -max its bottom.
                max = Math.max(maxIndicator, Math.abs(minIndicator));
                range = subChartHeight - contentTop;
                if (value >= 0) {
                    return height - (value / max + 1) * (range / 2);
                } else {
                    return height - (value / max + 1) * (range / 2);
                }
            default:
                range = subChartHeight - contentTop;
                // Other series map minIndicator to the bottom of the view and maxIndicator to the
                // top of the band. Example: range 0 to 100, band 300 and value 50 give height -
                // 150.
                return height - range * (value - minIndicator) / (maxIndicator - minIndicator);
        }
    }

private void drawObv(Canvas canvas, KChart selected) {
        // OBV is rounded to a whole number before unit formatting.
        String first = "OBV:  " + NumberFormatUtils.formatWithUnits((double) Math.round(selected.getObv()));
        float height = this.height - subChartHeight + contentTop;
        canvas.drawText(first, leftBound, height, secondaryPaint);
    }

/**
 * Resets the view for new data: computes the indicators, returns to zoom 1 and shows the newest
 * bars. Example: 100 bars give startIndex 40, lastIndex 99 and, with 60 bars fitting, endIndex 99.
 */
private void triggerLongPress() {
        computeIndicators();
        int total = chartData.size();
        candleWidth = baseCandleWidth;
        startIndex = total <= maxVisibleCount ? 0 : total - maxVisibleCount;
        lastIndex = total - 1;
        clampEndIndex();
        // Clears the touch point and scroll remainder so no stale crosshair position or
        // translation carries over.
        touchX = -1;
        touchY = -1;
        scrollOffset = 0;
        // Paths are rebuilt here because scrolling and zooming only rebuild them on their own
        // events.
        rebuildPaths();
        invalidate();
    }

/**
 * Subtracts offset and moves whole candle widths into the index range, keeping only the remainder.
 * Example: candleWidth 16 and scrollOffset 40 give 2 bars of movement and a remainder of 8.
 */
private void scrollBy(float offset) {
        scrollOffset = scrollOffset - offset;
        int totalScroll = (int) (Math.abs(scrollOffset) / candleWidth);
        // 向右滚动
        if (scrollOffset > 0) {
            scrollOffset = scrollOffset - candleWidth * totalScroll;
            // Reaching the first bar pins startIndex at 0, stops any fling, clears the remainder
            // and reports the first bar's time to the callback.
            if (startIndex <= totalScroll) {
                startIndex = 0;
                clampEndIndex();
                if (scrollAnimator != null) {
                    scrollAnimator.cancel();
                }
                scrollOffset = 0;
                if (callback != null) {
                    callback.onTimeChanged(chartData.get(0).getTime());
                }
            } else {
                startIndex = startIndex - totalScroll;
                endIndex = endIndex - totalScroll;
            }
            rebuildPaths();
        }
        // 向左滚动
        if (scrollOffset < 0) {
            scrollOffset = scrollOffset + candleWidth * totalScroll;
            // Reaching the last bar pins endIndex at lastIndex and recomputes startIndex so the
            // visible count still fills contentWidth, never below 0.
            if (endIndex >= lastIndex - totalScroll) {
                endIndex = lastIndex;
                startIndex = endIndex - Math.round(contentWidth / candleWidth) + 1;
                startIndex = Math.max(0, startIndex);
                if (scrollAnimator != null) {
                    scrollAnimator.cancel();
                }
                scrollOffset = 0;
            } else {
                startIndex = startIndex + totalScroll;
                endIndex = endIndex + totalScroll;
            }
            rebuildPaths();
        }
    }

/**
 * Draws WR1 then WR2 on the lower-area baseline, showing three dashes for a negative value.
 */
private void drawWr(Canvas canvas, KChart selected) {
        String first = "WR1:  " + (selected.getWr1() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(selected.getWr1()));
        float height = this.height - subChartHeight + contentTop;
        canvas.drawText(first, leftBound, height, secondaryPaint);
        float secondLeft = leftBound + secondaryPaint.measureText(first) + textHeight;
        String next = "WR2:  " + (selected.getWr2() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(selected.getWr2()));
        canvas.drawText(next, secondLeft, height, tertiaryPaint);
    }

/**
 * Fits as many bars as the width holds after startIndex. Example: contentWidth 960 and candleWidth
 * 16 give 60 bars, so startIndex 40 yields endIndex 99 unless lastIndex is smaller.
 */
private void clampEndIndex() {
        endIndex = startIndex + Math.round(contentWidth / candleWidth) - 1;
        endIndex = Math.min(lastIndex, endIndex);
    }

/**
 * Draws EMV and EMVA; both are formatted even when negative, as EMV can be below zero.
 */
private void drawEmv(Canvas canvas, KChart selected) {
        String first = "EMV:  " + NumberFormatUtils.formatTwoDecimals(selected.getEmv());
        float height = this.height - subChartHeight + contentTop;
        canvas.drawText(first, leftBound, height, secondaryPaint);
        float secondLeft = secondaryPaint.measureText(first) + leftBound + textHeight;
        first = "EMVA:  " + NumberFormatUtils.formatTwoDecimals(selected.getEmva());
        canvas.drawText(first, secondLeft, height, tertiaryPaint);
    }

private void updateTouch(MotionEvent e) {
        float x = e.getX();
        // touchY is updated on every event, while touchX only changes when the rule below allows.
        touchY = e.getY();
        // 移动不足半根蜡烛时不更新横坐标
        if (Math.abs(touchX - x) < candleWidth / 2) {
            return;
        }
        touchX = x;
        // Keeps the crosshair from landing left of the plot area.
        touchX = Math.max(touchX, leftBound);
        // Right cap for touchX: n = endIndex - startIndex + 1 visible bars. At the cap,
        // drawCrosshair computes round(n - 0.5) = n and clamps it to n - 1, landing on the last
        // visible bar.
        float max = (endIndex - startIndex + 1) * candleWidth + leftBound;
        touchX = Math.min(touchX, max);
    }

/**
 * Order matters: MA runs before BOLL, DDD and CCI, which read its averages; EMA before MACD; RSI
 * before OBV, which reads the rate RSI stores.
 */
private void computeIndicators() {
        computeMa();
        computeBoll();
        computeEma();
        computeMacd();
        computeKdj();
        computeRsi();
        computeAr();
        computeObv();
        computeWr();
        computeEmv();
        computeDdd();
        computeSar();
        computeDmi();
        computeCci();
        computeBias();
    }

/**
 * Second value shown is the 10-bar average of DDD that computeDdd stores as ama.
 */
private void drawDdd(Canvas canvas, KChart selected) {
        String first = "DDD:  " + NumberFormatUtils.formatTwoDecimals(selected.getDdd());
        float height = this.height - subChartHeight + contentTop;
        canvas.drawText(first, leftBound, height, secondaryPaint);
        float secondLeft = secondaryPaint.measureText(first) + leftBound + textHeight;
        first = "ANA:  " + NumberFormatUtils.formatTwoDecimals(selected.getAma());
        canvas.drawText(first, secondLeft, height, tertiaryPaint);
    }

/**
 * Each window sum adds the new close, stores sum / n once n closes are in, then removes the oldest
 * close. Bars before the first full window are never assigned, so they keep whatever value KChart
 * holds.
 */
private void computeMa() {
        // 用滑动窗口的累加和计算各均线
        float totalMa5 = 0;
        float totalMa50 = 0;
        float totalMa20 = 0;
        float totalMa14 = 0;
        float totalMa10 = 0;
        for (int i = 0; i < chartData.size(); i++) {
            KChart kLineData = chartData.get(i);
            // Example for MA5: at i = 4 the sum holds closes 0 to 4, MA5 is that sum / 5, and
            // close 0 is removed so the sum is ready for i = 5.
            if (i > 3) {
                // 前5的总和
                totalMa5 = totalMa5 + kLineData.getClose();
                kLineData.setMa5(totalMa5 / 5);
                // 减去出列的第一个元素值
                totalMa5 = totalMa5 - chartData.get(i - 4).getClose();
            } else {
                totalMa5 = totalMa5 + kLineData.getClose();
            }
            if (i > 8) {
                totalMa10 = totalMa10 + kLineData.getClose();
                kLineData.setMa10(totalMa10 / 10);
                totalMa10 = totalMa10 - chartData.get(i - 9).getClose();
            } else {
                totalMa10 = totalMa10 + kLineData.getClose();
            }
            if (i > 12) {
                totalMa14 = totalMa14 + kLineData.getClose();
                kLineData.setMa14(totalMa14 / 14);
                totalMa14 = totalMa14 - chartData.get(i - 13).getClose();
            } else {
                totalMa14 = totalMa14 + kLineData.getClose();
            }
            if (i > 18) {
                totalMa20 = totalMa20 + kLineData.getClose();
                kLineData.setMa20(totalMa20 / 20);
                totalMa20 = totalMa20 - chartData.get(i - 19).getClose();
            } else {
                totalMa20 = totalMa20 + kLineData.getClose();
            }
            if (i > 48) {
                totalMa50 = totalMa50 + kLineData.getClose();
                kLineData.setMa50(totalMa50 / 50);
                totalMa50 = totalMa50 - chartData.get(i - 49).getClose();
            } else {
                totalMa50 = totalMa50 + kLineData.getClose();
            }
        }
    }

/**
 * Draws PDI, MDI, ADX and ADXR with four different paints, matching the four DMI line colors
 * onDraw uses.
 */
private void drawDmi(Canvas canvas, KChart selected) {
        String first = "PDI:  " + (selected.getPdi() < 0 ? "---" : NumberFormatUtils.formatThreeDecimals(selected.getPdi()));
        float height = this.height - subChartHeight + contentTop;
        canvas.drawText(first, leftBound, height, whitePaint);
        float secondLeft = leftBound + secondaryPaint.measureText(first) + textHeight;
        String next = "MDI:  " + (selected.getMdi() < 0 ? "---" : NumberFormatUtils.formatThreeDecimals(selected.getMdi()));
        canvas.drawText(next, secondLeft, height, primaryPaint);
        float thirdLeft = secondLeft + (secondaryPaint.measureText(next) + textHeight);
        next = "ADX:  " + (selected.getAdx() < 0 ? "---" : NumberFormatUtils.formatThreeDecimals(selected.getAdx()));
        canvas.drawText(next, thirdLeft, height, secondaryPaint);
        float fourthLeft = thirdLeft + (secondaryPaint.measureText(next) + textHeight);
        next = "ADXR:  " + (selected.getAdxr() < 0 ? "---" : NumberFormatUtils.formatThreeDecimals(selected.getAdxr()));
        canvas.drawText(next, fourthLeft, height, tertiaryPaint);
    }

/**
 * Needs Ma20 already stored on each bar, so it must run after computeMa; it starts at index 19,
 * the first bar with a full 20-bar window.
 */
private void computeBoll() {
        //中轨 - 收盘价20天的简单移动平均
        //上轨 - 中轨 + 两倍标准差
        //下轨 - 中轨 - 两倍的标准差
        for (int i = 19; i < chartData.size(); i++) {
            KChart kLineData = chartData.get(i);
            float avg = kLineData.getMa20();
            float sum = 0f;
            // Sums squared deviations of the 20 closes ending at i from that bar's own MA20.
            for (int j = i - 19; j <= i; j++) {
                KChart kLineData2 = chartData.get(j);
                float m = kLineData2.getClose() - avg;
                sum += (kLineData2.getClose() - avg) * m;
            }

            kLineData.setBollMid(avg);

            // Population standard deviation over 20 closes. Example: a squared-deviation sum of 80
            // gives sqrt(4) = 2, so the bands are MA20 plus and minus 4.
            float md = (float) Math.sqrt(sum / 20f);

            kLineData.setBollUp(avg + 2 * md);
            kLineData.setBollDown(avg - md * 2);
        }
    }

/**
 * Draws the single CCI value on the lower-area baseline, showing three dashes for a negative
 * value.
 */
private void drawCci(Canvas canvas, KChart selected) {
        String first = "CCI(14,0,10)  CCI:  " + (selected.getCci() < 0 ? "---" : NumberFormatUtils.formatThreeDecimals(selected.getCci()));
        float height = this.height - subChartHeight + contentTop;
        canvas.drawText(first, leftBound, height, secondaryPaint);
    }

/**
 * Each average is prev * (n - 1) / (n + 1) + close * 2 / (n + 1), starting one bar before the
 * n-bar mark; EMA5 starts at index 4.
 */
private void computeEma() {
        //12日EMA的计算：EMA12 = 前一日EMA12 X 11/13 + 今日收盘 X 2/13 
        //26日EMA的计算：EMA26 = 前一日EMA26 X 25/27 + 今日收盘 X 2/27 
        for (int i = 4; i < chartData.size(); i++) {
            KChart lastKLine = chartData.get(i - 1);
            KChart kLineData = chartData.get(i);
            float ema5 = lastKLine.getEma5();
            // A negative previous value means not yet set, so the previous close seeds the
            // average.
            ema5 = ema5 < 0 ? lastKLine.getClose() : ema5;
            // Example for EMA5: previous EMA 10 and close 13 give (10 * 4 + 13 * 2) / 6 = 11.
            kLineData.setEma5((ema5 * 4 + kLineData.getClose() * 2) / 6f);
            if (i > 8) {
                float ema10 = lastKLine.getEma10();
                ema10 = ema10 < 0 ? lastKLine.getClose() : ema10;
                kLineData.setEma10((ema10 * 9 + kLineData.getClose() * 2) / 11f);
            }
            if (i > 10) {
                float ema12 = lastKLine.getEma12();
                ema12 = ema12 < 0 ? lastKLine.getClose() : ema12;
                kLineData.setEma12((ema12 * 11 + kLineData.getClose() * 2) / 13f);
            }

            if (i > 18) {
                float ema20 = lastKLine.getEma20();
                ema20 = ema20 < 0 ? lastKLine.getClose() : ema20;
                kLineData.setEma20((ema20 * 19 + kLineData.getClose() * 2) / 21f);
            }
            if (i > 24) {
                float ema26 = lastKLine.getEma26();
                ema26 = ema26 < 0 ? lastKLine.getClose() : ema26;
                kLineData.setEma26((ema26 * 25 + kLineData.getClose() * 2) / 27f);
            }
        }
    }

/**
 * Draws BIAS6, BIAS12 and BIAS24 as signed values, since bias can be negative.
 */
private void drawBias(Canvas canvas, KChart selected) {
        String first = "BIAS:6  " + NumberFormatUtils.formatTwoDecimals(selected.getBias6());
        float height = this.height - subChartHeight + contentTop;
        canvas.drawText(first, leftBound, height, primaryPaint);
        float secondLeft = secondaryPaint.measureText(first) + leftBound + textHeight;
        String next = "BIAS:12  " + NumberFormatUtils.formatTwoDecimals(selected.getBias12());
        canvas.drawText(next, secondLeft, height, secondaryPaint);
        float thirdLeft = secondLeft + (secondaryPaint.measureText(next) + textHeight);
        next = "BIAS:24  " + NumberFormatUtils.formatTwoDecimals(selected.getBias24());
        canvas.drawText(next, thirdLeft, height, tertiaryPaint);
    }

/**
 * Starts at index 25 because EMA26 is first set there, so DIF = EMA12 - EMA26 has both terms.
 */
private void computeMacd() {
        //差离值（DIF）的计算： DIF = EMA12 - EMA26  
        //DEA = 前一日DEA X 4/5 + 今日DIF X 1/5（首日DEA取今日DIF）
        //用(DIF-DEA)*2,可得MACD柱。

        for (int i = 25; i < chartData.size(); i++) {
            KChart lastKLine = chartData.get(i - 1);
            KChart kLineData = chartData.get(i);
            float curMacdDif = kLineData.getEma12() - kLineData.getEma26();
            kLineData.setMacdDif(curMacdDif);
            float dea;
            // The first DEA is seeded with that bar's DIF. Example later: DIF 1.0 and previous DEA
            // 0.5 give DEA 0.6 and a MACD bar of (1.0 - 0.6) * 2 = 0.8.
            if (i == 25) {
                dea = curMacdDif;
            } else {
                dea = lastKLine.getMacdDea() * 4 / 5 + curMacdDif / 5;
            }
            kLineData.setMacdDea(dea);
            float macd = (curMacdDif - dea) * 2;
            kLineData.setMacd(macd);
        }
    }

/**
 * Draws only the stored SAR value on the lower-area baseline.
 */
private void drawSar(Canvas canvas, KChart selected) {
        String first = "SAR:  " + NumberFormatUtils.formatTwoDecimals(selected.getSar());
        float height = this.height - subChartHeight + contentTop;
        canvas.drawText(first, leftBound, height, primaryPaint);
    }

private void computeKdj() {
        //1、计算未成熟随机值RSV：(当日收盘价－9日内最低价)÷(9日内最高价－9日内最低价)×100 
        //2、K = 前一日K X 2/3 + RSV X 1/3
        //3、D = 前一日D X 2/3 + K X 1/3, J = 3K - 2D
        for (int i = 0; i < chartData.size(); i++) {
            KChart kLineData = chartData.get(i);
            float low = kLineData.getLow(),
                    high = kLineData.getHigh();
            // Bars before index 8 use every bar from 0 as the window; later bars use the nine bars
            // ending at i.
            if (i < 8) {
                for (int j = 0; j < i + 1; j++) {
                    KChart kLineData2 = chartData.get(j);
                    low = Math.min(low, kLineData2.getLow());
                    high = Math.max(high, kLineData2.getHigh());
                }
            } else {
                for (int j = i - 8; j <= i; j++) {
                    KChart kLineData2 = chartData.get(j);
                    low = Math.min(low, kLineData2.getLow());
                    high = Math.max(high, kLineData2.getHigh());
                }
            }
            // RSV places the close within the window's low-high span; a flat window gives 0.
            // Example: low 10, high 20 and close 15 give 50.
            float rsv = high == low ? 0 : 100 * ((kLineData.getClose() - low) / (high - low));

            float k, d, j;
            // K and D both start at 50 on the first bar; after that each is two thirds the
            // previous value plus one third of the new input. Example: previous K 50 and RSV 80
            // give K 60.
            if (i == 0) {
                k = d = 50;
            } else {
                k = rsv / 3 + chartData.get(i - 1).getKdjK() * 2 / 3;
                d = chartData.get(i - 1).getKdjD() * 2 / 3 + k / 3;
            }
            j = 3 * k - 2 * d;

            kLineData.setKdjK(k);
            kLineData.setKdjD(d);
            kLineData.setKdjJ(j);
        }
    }

/**
 * Draws DIF, DEA and MACD with the same three paints that rebuildPaths and onDraw use for the MACD
 * lines and bars.
 */
private void drawMacd(Canvas canvas, KChart selected) {
        String first = "DIF:  " + NumberFormatUtils.formatTwoDecimals(selected.getMacdDif());
        float height = this.height - subChartHeight + contentTop;
        canvas.drawText(first, leftBound, height, primaryPaint);
        float secondLeft = leftBound + secondaryPaint.measureText(first) + textHeight;
        first = "DEA:  " + NumberFormatUtils.formatTwoDecimals(selected.getMacdDea());
        canvas.drawText(first, secondLeft, height, secondaryPaint);
        float thirdLeft = secondLeft + (secondaryPaint.measureText(first) + textHeight);
        first = "MACD:  " + NumberFormatUtils.formatTwoDecimals(selected.getMacd());
        canvas.drawText(first, thirdLeft, height, tertiaryPaint);
    }

private void computeRsi() {
        for (int i = 0; i < chartData.size(); i++) {
            KChart kLineData = chartData.get(i);
            // The first bar has no previous close, so its rate is close minus open; later rates
            // are close minus previous close.
            if (i == 0) {
                kLineData.setRate(kLineData.getClose() - kLineData.getOpen());
            } else {
                kLineData.setRate(kLineData.getClose() - chartData.get(i - 1).getClose());
            }
        }
        // RSI6 sums gains and losses over the six rates ending at i; RSI12 and RSI24 below repeat
        // this with 12 and 24 rates.
        for (int i = 6; i < chartData.size(); i++) {
            float incSum = 0, decSum = 0;
            KChart kLineData = chartData.get(i);
            for (int j = i - 5; j <= i; j++) {
                KChart data = chartData.get(j);
                if (data.getRate() > 0) {
                    incSum += data.getRate();
                } else if (data.getRate() < 0) {
                    decSum += Math.abs(data.getRate());
                }
            }
            // RSI is the gain share of total movement. Example: gains 3 and losses 1 give 75; when
            // no rate is nonzero both sums are 0 and the float division yields NaN.
            kLineData.setRsi6(incSum / (incSum + decSum) * 100);
        }
        for (int i = 12; i < chartData.size(); i++) {
            float incSum = 0, decSum = 0;
            KChart kLineData = chartData.get(i);
            for (int j = i - 11; j <= i; j++) {
                KChart data = chartData.get(j);
                if (data.getRate() > 0) {
                    incSum += data.getRate();
                } else if (data.getRate() < 0) {
                    decSum += Math.abs(data.getRate());
                }
            }
            kLineData.setRsi12(incSum / (incSum + decSum) * 100);
        }
        for (int i = 24; i < chartData.size(); i++) {
            float incSum = 0, decSum = 0;
            KChart kLineData = chartData.get(i);
            for (int j = i - 23; j <= i; j++) {
                KChart data = chartData.get(j);
                if (data.getRate() > 0) {
                    incSum += data.getRate();
                } else if (data.getRate() < 0) {
                    decSum += Math.abs(data.getRate());
                }
            }
            kLineData.setRsi24(incSum / (incSum + decSum) * 100);
        }
    }

/**
 * Draws K, D and J; a negative value is shown as three dashes, which also applies to J when it
 * drops below zero.
 */
private void drawKdj(Canvas canvas, KChart selected) {
        String first = "K:9  " + (selected.getKdjK() < 0 ? "---" : NumberFormatUtils.formatThreeDecimals(selected.getKdjK()));
        float height = this.height - subChartHeight + contentTop;
        canvas.drawText(first, leftBound, height, primaryPaint);
        float secondLeft = leftBound + secondaryPaint.measureText(first) + textHeight;
        String next = "D:3  " + (selected.getKdjD() < 0 ? "---" : NumberFormatUtils.formatThreeDecimals(selected.getKdjD()));
        canvas.drawText(next, secondLeft, height, secondaryPaint);
        float thirdLeft = secondLeft + (secondaryPaint.measureText(next) + textHeight);
        next = "J:3  " + (selected.getKdjJ() < 0 ? "---" : NumberFormatUtils.formatThreeDecimals(selected.getKdjJ()));
        canvas.drawText(next, thirdLeft, height, tertiaryPaint);
    }

private void computeAr() {
        /*NH=当日最高价, NL=当日最低价, NO=当日开盘价, NC=昨日收盘价; 
         AR=N日内（NH-NO）之和除以N日内（NO-NL）之和; 
         BR=N天内（NH-NC）之和除以N天内（NC-NL）之和 
         N为天数，这里取26日 
         */
        for (int i = 0; i < chartData.size(); i++) {
            KChart kLineData = chartData.get(i);
            float ho = 0f, ol = 0f, hc = 0f, co = 0f;
            // Window of up to 26 bars ending at i; early bars use all bars from index 0.
            int start = Math.max(i - 25, 0);
            for (int j = start; j <= i; j++) {
                KChart data = chartData.get(j);
                float lc;
                // Previous close for the first bar falls back to its own open.
                if (j == 0) {
                    lc = data.getOpen();
                } else {
                    lc = chartData.get(j - 1).getClose();
                }
                ho += data.getHigh() - data.getOpen();
                ol += data.getOpen() - data.getLow();
                hc += data.getHigh() - lc;
                co += lc - data.getLow();
            }
            // AR compares high-above-open to open-above-low sums; BR does the same against the
            // previous close. Example: ho 30 and ol 20 give AR 150.
            kLineData.setAr(ho / ol * 100);
            kLineData.setBr(hc / co * 100);
        }
    }

/**
 * Draws EMA5, EMA10 and EMA20 at the top of the price area with the same paints as the three
 * overlay lines.
 */
private void drawEma(Canvas canvas, KChart selected) {
        String first = "EMA5  " + (selected.getEma5() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(selected.getEma5()));
        canvas.drawText(first, leftBound, contentTop, primaryPaint);
        float secondLeft = leftBound + primaryPaint.measureText(first) + textHeight;
        String next = "EMA10  " + (selected.getEma10() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(selected.getEma10()));
        canvas.drawText(next, secondLeft, contentTop, secondaryPaint);
        float thirdLeft = secondLeft + (secondaryPaint.measureText(next) + textHeight);
        next = "EMA20  " + (selected.getEma20() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(selected.getEma20()));
        canvas.drawText(next, thirdLeft, contentTop, tertiaryPaint);
    }

/**
 * Running total starting from whatever OBV bar 0 holds: volume is added on a zero or rising rate
 * and subtracted on a falling one. It reads rate, so computeRsi must run first.
 */
private void computeObv() {
        for (int i = 1; i < chartData.size(); i++) {
            KChart kLineData = chartData.get(i);
            long obv = chartData.get(i - 1).getObv();
            if (kLineData.getRate() >= 0) {
                obv += kLineData.getVolume();
            } else {
                obv -= kLineData.getVolume();
            }
            kLineData.setObv(obv);
        }
    }

/**
 * Draws the upper, middle and lower band values with the paints used for ma5Path, ma10Path and
 * ma20Path.
 */
private void drawBoll(Canvas canvas, KChart selected) {
        String first = "UPPER  " + (selected.getBollUp() < 0 ? "---" : NumberFormatUtils.formatThreeDecimals(selected.getBollUp()));
        canvas.drawText(first, leftBound, contentTop, primaryPaint);
        float secondLeft = leftBound + primaryPaint.measureText(first) + textHeight;
        String next = "MID  " + (selected.getBollMid() < 0 ? "---" : NumberFormatUtils.formatThreeDecimals(selected.getBollMid()));
        canvas.drawText(next, secondLeft, contentTop, secondaryPaint);
        float thirdLeft = secondLeft + (secondaryPaint.measureText(next) + textHeight);
        next = "LOWER  " + (selected.getBollDown() < 0 ? "---" : NumberFormatUtils.formatThreeDecimals(selected.getBollDown()));
        canvas.drawText(next, thirdLeft, contentTop, tertiaryPaint);
    }

private void computeWr() {
        for (int i = 0; i < chartData.size(); i++) {
            KChart kLineData = chartData.get(i);
            float high = kLineData.getHigh(), low = kLineData.getLow();
            // WR2 uses the six bars ending at i, or fewer near the start.
            for (int j = Math.max(i - 5, 0); j <= i; j++) {
                high = Math.max(high, chartData.get(j).getHigh());
                low = Math.min(low, chartData.get(j).getLow());
            }
            // Williams %R as distance of the close below the window high. Example: high 20, low 10
            // and close 15 give 50.
            kLineData.setWr2((high - kLineData.getClose()) * 100 / (high - low));
            // WR1 widens the same high and low to ten bars; reusing the six-bar extremes is valid
            // because the ten-bar window contains them.
            for (int j = Math.max(0, i - 9); j <= i; j++) {
                high = Math.max(high, chartData.get(j).getHigh());
                low = Math.min(low, chartData.get(j).getLow());
            }
            kLineData.setWr1((high - kLineData.getClose()) * 100 / (high - low));
        }
    }

/**
 * Draws MA5, MA10 and MA20 at the top of the price area, showing three dashes for a negative
 * value.
 */
private void drawMa(Canvas canvas, KChart selected) {
        String first = "MA5  " + (selected.getMa5() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(selected.getMa5()));
        canvas.drawText(first, leftBound, contentTop, primaryPaint);
        float secondLeft = leftBound + primaryPaint.measureText(first) + textHeight;
        String next = "MA10  " + (selected.getMa10() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(selected.getMa10()));
        canvas.drawText(next, secondLeft, contentTop, secondaryPaint);
        float thirdLeft = secondLeft + (secondaryPaint.measureText(next) + textHeight);
        next = "MA20  " + (selected.getMa20() < 0 ? "---" : NumberFormatUtils.formatTwoDecimals(selected.getMa20()));
        canvas.drawText(next, thirdLeft, contentTop, tertiaryPaint);
    }

private void computeEmv() {
        for (int i = 14; i < chartData.size(); i++) {
            KChart kLineData = chartData.get(i);
            float emv = 0;
            // Starting at i = 14 keeps j - 1 at index 0 or above for the previous bar.
            for (int j = i - 13; j <= i; j++) {
                KChart data = chartData.get(j);
                KChart dataa = chartData.get(j - 1);
                float MID = (data.getHigh() + data.getLow() - dataa.getHigh() - dataa.getLow()) / 2;
                float BRO = data.getHigh() - data.getLow();
                // Each term is midpoint move times bar range divided by volume, scaled by 10000000
                // before summing over 14 bars.
                emv += MID * BRO / data.getVolume() * 10000000;
            }
            kLineData.setEmv(emv);
        }
        // EMVA averages nine EMV values; starting at 22 makes the first window, bars 14 to 22, all
        // hold EMV.
        for (int i = 9 * 2 + 4; i < chartData.size(); i++) {
            KChart kLineData = chartData.get(i);
            float emva = 0;
            int len = 9;
            for (int j = i - len + 1; j <= i; j++) {
                KChart data = chartData.get(j);
                emva += data.getEmv();
            }
            emva /= len;
            kLineData.setEmva(emva);
        }
    }

/**
 * DDD is MA10 minus MA50 for every bar, so it reads averages computeMa has set, and bars before
 * those windows use whatever values the fields hold.
 */
private void computeDdd() {
        for (int i = 0; i < chartData.size(); i++) {
            KChart kLineData = chartData.get(i);
            float v = kLineData.getMa10() - kLineData.getMa50();
            kLineData.setDdd(v);
        }
        // AMA averages the ten DDD values ending at i, starting at index 9, the first full window.
        for (int i = 9; i < chartData.size(); i++) {
            KChart kLineData = chartData.get(i);
            float ama = 0;
            int len = 10;
            for (int j = i - len + 1; j <= i; j++) {
                KChart data2 = chartData.get(j);
                ama += data2.getDdd();
            }
            ama /= len;
            kLineData.setAma(ama);
        }
    }

private void computeSar() {
    }

/**
 * PDI and MDI come from 14-bar sums of directional movement and true range, starting at index 14
 * so each bar has a previous bar.
 */
private void computeDmi() {
        for (int i = 14; i < chartData.size(); i++) {
            float pdm = 0, mdm = 0, tr = 0;
            for (int j = i - 13; j <= i; j++) {
                KChart data = chartData.get(j);
                KChart dataPre = chartData.get(j - 1);
                // Only the larger move counts and ties count for neither. Example: high up 2 and
                // low down 1 give pdm0 2 and mdm0 0.
                float pdm0 = Math.max(0, data.getHigh() - dataPre.getHigh());
                float mdm0 = Math.max(0, dataPre.getLow() - data.getLow());
                if (pdm0 > mdm0) {
                    mdm0 = 0;
                } else if (pdm0 < mdm0) {
                    pdm0 = 0;
                } else {
                    mdm0 = pdm0 = 0;
                }
                // True range is the largest of the bar range and the distances from high and low
                // to the previous close.
                float tr0 = Math.max(data.getHigh() - data.getLow(), Math.abs(data.getHigh() - dataPre.getClose()));
                tr0 = Math.max(tr0, Math.abs(data.getLow() - dataPre.getClose()));
                tr += tr0;
                mdm += mdm0;
                pdm += pdm0;
            }
            KChart kLineData = chartData.get(i);
            float avgTr = tr / 14;
            // pdm / 14 / (tr / 14) * 100 reduces to pdm / tr * 100. Example: pdm 7 and tr 28 give
            // PDI 25.
            kLineData.setPdi(pdm / 14 / avgTr * 100);
            kLineData.setMdi(mdm / 14 / avgTr * 100);
        }
        // ADX averages the six DX values ending at i; starting at 19 makes the earliest, bar 14,
        // hold PDI and MDI.
        for (int i = 5 + 14; i < chartData.size(); i++) {
            float adx = 0;
            for (int j = i - 5; j <= i; j++) {
                KChart data = chartData.get(j);
                adx += 100 * (Math.abs(data.getPdi() - data.getMdi()) / (data.getMdi() + data.getPdi()));
            }
            KChart kLineData = chartData.get(i);
            kLineData.setAdx(adx / 6);
        }
        // ADXR is the mean of this bar's ADX and the previous bar's, starting at 20 where both
        // exist.
        for (int i = 6 + 14; i < chartData.size(); i++) {
            KChart data = chartData.get(i - 1);
            KChart data2 = chartData.get(i);
            float adxr = (data.getAdx() + data2.getAdx()) / 2;
            data2.setAdxr(adxr);
        }
    }

/**
 * Reads Ma14 from computeMa; the first result is at index 13, the first bar whose 14-bar window
 * fits in the list.
 */
private void computeCci() {
        // CCI = (TP - MA14) / MD / 0.015, TP = (H + L + C) / 3
        // MD 为14日内 |MA14 - 收盘价| 的平均值
        for (int i = 13; i < chartData.size(); i++) {
            float ma = 0;
            for (int j = i - 13; j <= i; j++) {
                KChart data = chartData.get(j);
                ma += Math.abs(data.getMa14() - data.getClose());
            }
            KChart data = chartData.get(i);
            // Typical price minus MA14, divided by the mean absolute deviation and by 0.015.
            // Example: TP 11, MA14 10 and deviation 2 give 1 / 2 / 0.015, about 33.3.
            float cci = ((data.getHigh() + data.getLow() + data.getClose()) / 3 - data.getMa14()) / (ma / 14) / 0.015f;
            data.setCci(cci);
        }
    }

private void computeBias() {
        for (int i = 5; i < chartData.size(); i++) {
            float sum = 0;
            for (int j = i - 5; j <= i; j++) {
                KChart data = chartData.get(j);
                sum += data.getClose();
            }
            KChart data = chartData.get(i);
            float mean = sum / 6;
            // Bias is the percent gap between close and the six-bar mean that includes it.
            // Example: mean 10 and close 11 give 10.
            float bias = (data.getClose() - mean) / mean * 100;
            data.setBias6(bias);
        }
        for (int i = 11; i < chartData.size(); i++) {
            float sum = 0;
            for (int j = i - 11; j <= i; j++) {
                KChart data = chartData.get(j);
                sum += data.getClose();
            }
            KChart data = chartData.get(i);
            float mean = sum / 12;
            float bias12 = (data.getClose() - mean) / mean * 100;
            data.setBias12(bias12);
        }
        for (int i = 23; i < chartData.size(); i++) {
            float sum = 0;
            for (int j = i - 23; j <= i; j++) {
                KChart data = chartData.get(j);
                sum += data.getClose();
            }
            KChart data = chartData.get(i);
            float mean = sum / 24;
            float bias24 = (data.getClose() - mean) / mean * 100;
            data.setBias24(bias24);
        }
    }

/**
 * Scans only startIndex to endIndex, so ranges change while scrolling and the lines rescale to the
 * visible bars.
 */
private void computeRange() {
        // 获取最大值和最小值
        maxValue = chartData.get(startIndex).getHigh();
        minValue = chartData.get(startIndex).getLow();
        // Start values far outside any expected series value, so the first visible bar replaces
        // them.
        maxIndicator = -2.1474836E9F;
        minIndicator = 2.1474836E9F;

        for (int i = startIndex; i <= endIndex; i++) {
            KChart item = chartData.get(i);

            maxValue = Math.max(maxValue, item.getHigh());
            includeMin(item.getLow());

            switch (mainIndicator) {
                case 0://MA
                    maxValue = Math.max(maxValue, item.getMa5());
                    maxValue = Math.max(maxValue, item.getMa10());
                    maxValue = Math.max(maxValue, item.getMa20());

                    includeMin(item.getMa5());
                    includeMin(item.getMa10());
                    includeMin(item.getMa20());
                    break;
                case 1://BOLL
                    maxValue = Math.max(maxValue, item.getBollUp());
                    includeMin(item.getBollDown());
                    break;
                case 2://EMA
                    maxValue = Math.max(maxValue, item.getEma5());
                    maxValue = Math.max(maxValue, item.getEma10());
                    maxValue = Math.max(maxValue, item.getEma20());

                    includeMin(item.getEma5());
                    includeMin(item.getEma10());
                    includeMin(item.getEma20());
                    break;
            }
            // Folds in every series the lower chart will draw for the active indicator, so no line
            // leaves the band.
            switch (subIndicator) {
                case 0://成交量
                    maxIndicator = Math.max(maxIndicator, item.getVolume());
                    break;
                case 1://MACD
                    maxIndicator = Math.max(maxIndicator, item.getMacd());
                    maxIndicator = Math.max(maxIndicator, item.getMacdDif());
                    maxIndicator = Math.max(maxIndicator, item.getMacdDea());

                    minIndicator = Math.min(minIndicator, item.getMacd());
                    minIndicator = Math.min(minIndicator, item.getMacdDif());
                    minIndicator = Math.min(minIndicator, item.getMacdDea());
                    break;
                case 2://KDJ
                    maxIndicator = Math.max(maxIndicator, item.getKdjK());
                    maxIndicator = Math.max(maxIndicator, item.getKdjD());
                    maxIndicator = Math.max(maxIndicator, item.getKdjJ());

                    minIndicator = Math.min(minIndicator, item.getKdjK());
                    minIndicator = Math.min(minIndicator, item.getKdjD());
                    minIndicator = Math.min(minIndicator, item.getKdjJ());
                    break;
                case 3:
                    maxIndicator = Math.max(maxIndicator, item.getRsi6());
                    maxIndicator = Math.max(maxIndicator, item.getRsi12());
                    maxIndicator = Math.max(maxIndicator, item.getRsi24());

                    minIndicator = Math.min(minIndicator, item.getRsi6());
                    minIndicator = Math.min(minIndicator, item.getRsi12());
                    minIndicator = Math.min(minIndicator, item.getRsi24());
                    break;
                case 4:
                    maxIndicator = Math.max(maxIndicator, item.getAr());
                    maxIndicator = Math.max(maxIndicator, item.getBr());

                    minIndicator = Math.min(minIndicator, item.getAr());
                    minIndicator = Math.min(minIndicator, item.getBr());
                    break;
                case 5:
                    maxIndicator = Math.max(maxIndicator, item.getObv());
                    minIndicator = Math.min(minIndicator, item.getObv());
                    break;
                case 6:
                    maxIndicator = Math.max(maxIndicator, item.getWr1());
                    maxIndicator = Math.max(maxIndicator, item.getWr2());

                    minIndicator = Math.min(minIndicator, item.getWr1());
                    minIndicator = Math.min(minIndicator, item.getWr2());
                    break;
                case 7:
                    maxIndicator = Math.max(maxIndicator, item.getEmv());
                    maxIndicator = Math.max(maxIndicator, item.getEmva());

                    minIndicator = Math.min(minIndicator, item.getEmv());
                    minIndicator = Math.min(minIndicator, item.getEmva());
                    break;
                case 8:
                    maxIndicator = Math.max(maxIndicator, item.getDdd());
                    maxIndicator = Math.max(maxIndicator, item.getAma());

                    minIndicator = Math.min(minIndicator, item.getDdd());
                    minIndicator = Math.min(minIndicator, item.getAma());
                    break;
                case 9:
                    maxIndicator = Math.max(maxIndicator, item.getPdi());
                    maxIndicator = Math.max(maxIndicator, item.getMdi());
                    maxIndicator = Math.max(maxIndicator, item.getAdx());
                    maxIndicator = Math.max(maxIndicator, item.getAdxr());

                    minIndicator = Math.min(minIndicator, item.getPdi());
                    minIndicator = Math.min(minIndicator, item.getMdi());
                    minIndicator = Math.min(minIndicator, item.getAdx());
                    minIndicator = Math.min(minIndicator, item.getAdxr());
                    break;
                case 10:
                    maxIndicator = Math.max(maxIndicator, item.getCci());
                    minIndicator = Math.min(minIndicator, item.getCci());
                    break;
                case 11:
                    maxIndicator = Math.max(maxIndicator, item.getBias6());
                    maxIndicator = Math.max(maxIndicator, item.getBias12());
                    maxIndicator = Math.max(maxIndicator, item.getBias24());

                    minIndicator = Math.min(minIndicator, item.getBias6());
                    minIndicator = Math.min(minIndicator, item.getBias12());
                    minIndicator = Math.min(minIndicator, item.getBias24());
                    break;
                case 12:
                    maxIndicator = Math.max(maxIndicator, item.getSar());
                    minIndicator = Math.min(minIndicator, item.getSar());
                    break;
            }
        }
    }

/**
 * Appended to the freshly reset gridPath on each rebuild; onDraw strokes it before the clip, so it
 * is not shifted by scrollOffset.
 */
private void buildGrid() {
        // 顶部边线
        gridPath.moveTo(leftBound, 0);
        gridPath.lineTo(width - rightMargin, 0);

        for (int i = 0; i < 5; i++) {
            // Five price lines at quarter steps of chartHeight, matching the five price labels in
            // drawAxisLabels.
            float y = contentTop + (chartHeight / 4f) * i;
            gridPath.moveTo(leftBound, y);
            gridPath.lineTo(width - rightMargin, y);
        }
        // Bottom edge of the time label row; the central vertical line stops here and resumes in
        // the lower area.
        float y = contentTop + volumeTop + chartHeight;
        gridPath.moveTo(leftBound, y);
        gridPath.lineTo(width - rightMargin, y);

        // 中间竖线
        gridPath.moveTo(leftBound + contentWidth / 2, 0);
        gridPath.lineTo(leftBound + contentWidth / 2, y);
        gridPath.moveTo(leftBound + contentWidth / 2, height - subChartHeight);
        gridPath.lineTo(leftBound + contentWidth / 2, height);
        // Volume spaces its three lines over the whole lower area; other series use the band below
        // contentTop and also get a top border line.
        float sub;
        if (subIndicator == 0) {
            sub = subChartHeight / 2;
        } else {
            sub = (subChartHeight - contentTop) / 2;
            gridPath.moveTo(leftBound, height - subChartHeight);
            gridPath.lineTo(width - rightMargin, height - subChartHeight);
        }
        // 绘制副网格
        for (int i = 0; i < 3; i++) {
            float hh = height - i * sub;
            gridPath.moveTo(leftBound, hh);
            gridPath.lineTo(width - rightMargin, hh);
        }
    }

/**
 * Recomputes ranges first, because every point conversion below reads them, then resets and
 * refills all paths for the visible bars.
 */
private void rebuildPaths() {
        computeRange();
        resetPaths();
        float left;
        // Starts two bars left of startIndex so lines and candles extend into the clipped area and
        // still cover the left edge when the canvas is translated by scrollOffset.
        int from = Math.max(0, startIndex - 2);
        for (int i = from; i <= endIndex; i++) {
            // Centre x of bar i. Example: i = startIndex gives leftBound + candleWidth / 2.
            left = (i - startIndex + 0.5f) * candleWidth + leftBound;
            KChart item = chartData.get(i);
            switch (mainIndicator) {
                case 0://ma
                    addLinePoint(ma5Path, left, item.getMa5());
                    addLinePoint(ma10Path, left, item.getMa10());
                    addLinePoint(ma20Path, left, item.getMa20());
                    break;
                case 1://boll
                    addLinePoint(ma5Path, left, item.getBollUp());
                    addLinePoint(ma10Path, left, item.getBollMid());
                    addLinePoint(ma20Path, left, item.getBollDown());
                    break;
                case 2://ema
                    addLinePoint(ma5Path, left, item.getEma5());
                    addLinePoint(ma10Path, left, item.getEma10());
                    addLinePoint(ma20Path, left, item.getEma20());
                    break;
            }
            switch (subIndicator) {
                case 1://macd
                    addIndicatorPoint(indicatorPath2, left, item.getMacdDif());
                    addIndicatorPoint(indicatorPath3, left, item.getMacdDea());
                    break;
                case 2://kdj
                    addIndicatorPoint(indicatorPath1, left, item.getKdjK());
                    addIndicatorPoint(indicatorPath2, left, item.getKdjD());
                    addIndicatorPoint(indicatorPath3, left, item.getKdjJ());
                    break;
                case 3://rsi
                    addIndicatorPoint(indicatorPath1, left, item.getRsi6());
                    addIndicatorPoint(indicatorPath2, left, item.getRsi12());
                    addIndicatorPoint(indicatorPath3, left, item.getRsi24());
                    break;
                case 4://ar/br
                    addIndicatorPoint(indicatorPath2, left, item.getAr());
                    addIndicatorPoint(indicatorPath3, left, item.getBr());
                    break;
                case 5://obv
                    addIndicatorPoint(indicatorPath1, left, item.getObv());
                    break;
                case 6://wr
                    addIndicatorPoint(indicatorPath2, left, item.getWr1());
                    addIndicatorPoint(indicatorPath3, left, item.getWr2());
                    break;
                case 7://emv
                    addIndicatorPoint(indicatorPath2, left, item.getEmv());
                    addIndicatorPoint(indicatorPath3, left, item.getEmva());
                    break;
                case 8://ddd
                    addIndicatorPoint(indicatorPath2, left, item.getDdd());
                    addIndicatorPoint(indicatorPath3, left, item.getAma());
                    break;
                case 9://dmi
                    addIndicatorPoint(indicatorPath1, left, item.getPdi());
                    addIndicatorPoint(indicatorPath2, left, item.getMdi());
                    addIndicatorPoint(indicatorPath3, left, item.getAdx());
                    addIndicatorPoint(indicatorPath4, left, item.getAdxr());
                    break;
                case 10://cci
                    addIndicatorPoint(indicatorPath1, left, item.getCci());
                    break;
                case 11://BIAS
                    addIndicatorPoint(indicatorPath1, left, item.getBias6());
                    addIndicatorPoint(indicatorPath2, left, item.getBias12());
                    addIndicatorPoint(indicatorPath3, left, item.getBias24());
                    break;
            }
            // A bar with equal open and close takes its direction from the previous close, or
            // counts as rising on the first bar.
            if (item.getClose() == item.getOpen()) {
                float lc;
                if (i == 0) {
                    lc = item.getOpen();
                } else {
                    lc = chartData.get(i - 1).getClose();
                }
                drawCandle(left, item, item.getClose() >= lc);
            } else if (item.getClose() > item.getOpen()) {
                drawCandle(left, item, true);
            } else {
                drawCandle(left, item, false);
            }
        }
        buildGrid();
    }

/**
 * Must run before any path is refilled, since each add call appends to what the path already
 * holds.
 */
private void resetPaths() {
        gridPath.reset();
        ma5Path.reset();
        ma10Path.reset();
        ma20Path.reset();
        risingCandlePath.reset();
        fallingCandlePath.reset();
        volumeRisePath.reset();
        volumeFallPath.reset();
        indicatorPath1.reset();
        indicatorPath2.reset();
        indicatorPath3.reset();
        indicatorPath4.reset();
    }

/**
 * Recomputes all layout sizes from the view size; it reads textPaint, so initAttributes must
 * already have run.
 */
@Override
    protected void onLayoutChanged() {
        // Example: width 1080 and height 1600 give leftBound 108, contentTop 50 (100 in
        // orientation 1), chartHeight 800 and subChartHeight 400.
        leftBound = width / 10f;
        contentTop = height / 32f;
        volumeTop = contentTop;
        if (1 == orientation) {
            contentTop = contentTop * 2;
        }
        unitWidth = height / 16f;
        rightMargin = DensityUtils.dpToPx(context, 20);
        contentWidth = width - leftBound - rightMargin;
        chartHeight = height / 2f;
        subChartHeight = height / 4f;
        // Zoom 1 fits exactly maxVisibleCount bars. Example: contentWidth 960 gives 16 pixels per
        // bar.
        baseCandleWidth = contentWidth / maxVisibleCount;
        candleWidth = baseCandleWidth;
        basePadding = DensityUtils.dpToPx(context, 0.5f);
        padding = basePadding;
        highlightWidth = DensityUtils.dpToPx(context, 100);
        highlightHeight = DensityUtils.dpToPx(context, 85);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textHeight = Math.abs(fm.descent - fm.ascent);
    }

/**
 * Each paint is created from an earlier one with the Paint copy constructor, inheriting its style,
 * stroke width and text size before its own changes.
 */
@Override
    protected void initAttributes(AttributeSet attrs) {
        primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        primaryPaint.setColor(Color.parseColor("#a83876"));
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setTextSize(DensityUtils.dpToPx(context, 10));
        float strokeWidth = DensityUtils.dpToPx(context, 0.5f);
        primaryPaint.setStrokeWidth(strokeWidth);

        // Grid lines use half the stroke width of the indicator lines.
        gridPaint = new Paint(primaryPaint);
        gridPaint.setStrokeWidth(strokeWidth / 2);
        gridPaint.setColor(Color.parseColor("#4f4d51"));

        secondaryPaint = new Paint(primaryPaint);
        secondaryPaint.setColor(Color.parseColor("#caa16c"));

        tertiaryPaint = new Paint(primaryPaint);
        tertiaryPaint.setColor(Color.parseColor("#3784b4"));

        whitePaint = new Paint(primaryPaint);
        whitePaint.setColor(Color.WHITE);

        crosshairPaint = new Paint(primaryPaint);
        crosshairPaint.setColor(Color.WHITE);
        crosshairPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        textPaint = new Paint(primaryPaint);
        textPaint.setColor(getResources().getColor(R.color.stock_gray_7));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        float textSize = DensityUtils.dpToPx(context, 10f);
        textPaint.setTextSize(textSize);

        risePaint = new Paint(textPaint);
        risePaint.setColor(getResources().getColor(R.color.stock_green_stock));

        fallPaint = new Paint(textPaint);
        fallPaint.setColor(getResources().getColor(R.color.stock_red_stock));

        // Rising candles use a stroke-only paint, so their bodies are outlines, while falling
        // candles use fill-and-stroke and appear solid.
        riseStrokePaint = new Paint(primaryPaint);
        riseStrokePaint.setColor(getResources().getColor(R.color.stock_green_stock));

        riseFillPaint = new Paint(primaryPaint);
        riseFillPaint.setColor(getResources().getColor(R.color.stock_green_stock));
        riseFillPaint.setStyle(Paint.Style.FILL);

        fallStrokePaint = new Paint(riseStrokePaint);
        fallStrokePaint.setColor(getResources().getColor(R.color.stock_red_stock));
        fallStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Tooltip background is partly transparent, alpha 210 of 255, so candles behind it stay
        // faintly visible.
        tooltipBackgroundPaint = new Paint(riseFillPaint);
        tooltipBackgroundPaint.setColor(Color.parseColor("#1D1B24"));
        tooltipBackgroundPaint.setAlpha(210);

        labelBackgroundPaint = new Paint(riseFillPaint);
        labelBackgroundPaint.setColor(Color.BLACK);
    }

/**
 * Scales width and padding by the pinch factor, then clamps both. Example: base width 16 and
 * factor 4 give 64, clamped to 48.
 */
@Override
    protected boolean onScale(float scale) {
        candleWidth = candleWidth * scale;
        padding = padding * scale;
        candleWidth = Math.min(candleWidth, baseCandleWidth * 3);
        candleWidth = Math.max(candleWidth, minZoom * baseCandleWidth);
        padding = Math.min(padding, basePadding * 3);
        padding = Math.max(padding, minZoom * basePadding);
        clampEndIndex();
        // When the last bar is visible the right edge stays anchored and startIndex is recomputed,
        // so zooming keeps the newest bar in view.
        if (endIndex == lastIndex) {
            startIndex = endIndex - Math.round(contentWidth / candleWidth) + 1;
            startIndex = Math.max(0, startIndex);
        }
        rebuildPaths();
        // The remainder is cleared because it was measured in the old candle width.
        scrollOffset = 0;
        invalidate();
        return true;
    }

/**
 * A new touch in orientation 1 stops any running fling.
 */
@Override
    protected boolean onTouchDown(MotionEvent e) {
        if (1 == orientation && scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        return true;
    }

/**
 * Scrolls only in orientation 1; returning false in orientation 0 leaves the gesture unhandled
 * here.
 */
@Override
    protected boolean onScroll(MotionEvent from, MotionEvent to, float disX, float disY) {
        if (1 != orientation) {
            return false;
        }
        float dx = to.getX() - from.getX();
        // Horizontal travel within touchSlop is ignored, so small jitter does not scroll.
        if (Math.abs(dx) > touchSlop) {
            scrollBy(disX);
            updateTouch(to);
            invalidate();
        }
        return true;
    }

@Override
    protected boolean shouldShowNoData() {
        return chartData == null || chartData.size() == 0;
    }

@Override
    protected boolean onSingleTap(MotionEvent e) {
        if (orientation == 0) {
            super.onSingleTap(e);
        }
        return super.onSingleTap(e);
    }

/**
 * Starts a one-second decelerating animation toward velocityX / 2; onAnimationUpdate turns each
 * frame's change into a scrollBy call.
 */
@Override
    protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (1 != orientation) {
            return false;
        }
        scrollAnimator = ValueAnimator.ofFloat(velocityX / 2);
        scrollAnimator.addUpdateListener(this);
        scrollAnimator.setDuration(1000);
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset so the next fling's first frame measures from zero; scrollBy's cancel at
                // either data end also reaches this.
                lastAnimValue = 0;
            }
        });
        scrollAnimator.start();
        return true;
    }

@Override
    protected void onLongPress(MotionEvent e) {
        // Keeps parent views from taking over the gesture while the crosshair follows the finger.
        requestDisallowIntercept(true);
        updateTouch(e);
        invalidate();
    }

@Override
    protected boolean isMultiTouchEnabled() {
        return 1 == orientation;
    }

@Override
    protected boolean onLongPressMove(MotionEvent e) {
        updateTouch(e);
        invalidate();
        return super.onLongPressMove(e);
    }

/**
 * Example: animated values 0, 100 and 180 give diffs -100 and -80; scrollBy subtracts them, so
 * scrollOffset grows by 100 and then 80.
 */
@Override
public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        float diff = lastAnimValue - value;
        lastAnimValue = value;
        scrollBy(diff);
        invalidate();
    }

/**
 * Receives a bar time when scrolling reaches the first bar.
 */
public interface OnTimeChangeListener {

        void onTimeChanged(long time);
    }

@Override
    protected boolean onTouchUp(MotionEvent e) {
        // Redraws after the finger lifts so the crosshair state is reflected.
        invalidate();
        return super.onTouchUp(e);
    }

/**
 * Grid and labels are drawn before the clip; candles and lines are drawn clipped to the plot and
 * shifted by scrollOffset; the crosshair comes last so it lies on top.
 */
@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shouldShowNoData()) {
            return;
        }

        canvas.drawPath(gridPath, gridPaint);
        drawAxisLabels(canvas);
        // 平移画布
        canvas.save();
        // Clipping to the plot hides the extra bars rebuildPaths adds left of startIndex.
        canvas.clipRect(leftBound, 0, width - rightMargin, height);
        canvas.translate(scrollOffset, 0);

        // 画蜡烛图
        canvas.drawPath(risingCandlePath, riseStrokePaint);
        canvas.drawPath(fallingCandlePath, fallStrokePaint);

        // 画主图线
        canvas.drawPath(ma5Path, primaryPaint);
        canvas.drawPath(ma10Path, secondaryPaint);
        canvas.drawPath(ma20Path, tertiaryPaint);

        // 画副图线
        switch (subIndicator) {
            case 0:
                canvas.drawPath(volumeRisePath, riseFillPaint);
                canvas.drawPath(volumeFallPath, fallStrokePaint);
                break;
            // MACD draws its bars and then falls through to draw DIF and DEA from indicatorPath2
            // and indicatorPath3.
            case 1://macd
                canvas.drawPath(volumeRisePath, riseFillPaint);
                canvas.drawPath(volumeFallPath, fallStrokePaint);
            case 7://emv
            case 6://wr
            case 4://ar/br
            case 8://ddd
                canvas.drawPath(indicatorPath2, secondaryPaint);
                canvas.drawPath(indicatorPath3, tertiaryPaint);
                break;
            case 5://obv
            case 10://cci
                canvas.drawPath(indicatorPath1, secondaryPaint);
                break;
            case 2://kdj
            case 3://rsi
            case 11://BIAS
                canvas.drawPath(indicatorPath1, primaryPaint);
                canvas.drawPath(indicatorPath2, secondaryPaint);
                canvas.drawPath(indicatorPath3, tertiaryPaint);
                break;
            case 9://dmi
                canvas.drawPath(indicatorPath1, whitePaint);
                canvas.drawPath(indicatorPath2, primaryPaint);
                canvas.drawPath(indicatorPath3, secondaryPaint);
                canvas.drawPath(indicatorPath4, tertiaryPaint);
                break;
        }

        // Long-press state comes from the base class; drawCrosshair also restores the canvas saved
        // above.
        if (isLongPressed()) {
            drawCrosshair(canvas);
        }
    }

public void setCallback(OnTimeChangeListener callback) {
        this.callback = callback;
    }

/**
 * Null or empty data is ignored and the current list and view stay as they are, although showTime
 * is still reset.
 */
public void setData(ArrayList<KChart> data) {
        this.showTime = false;
        if (data == null || data.size() == 0) {
            return;
        }
        chartData = data;

        triggerLongPress();
    }

/**
     * 设置画线指标指标
     *
     * @param indicator 指标
     */
public void setIndex(int indicator) {
        // Values 0 to 2 set the main overlay; 3 and above set the lower series as indicator - 3,
        // so 4 selects MACD. Rebuilding reads chartData, so data must be set first.
        if (indicator < 3) {
            mainIndicator = indicator;
        } else {
            subIndicator = indicator - 3;
        }
        rebuildPaths();
        invalidate();
    }

/**
     * 设置图表的方向
     */
public void setOrientation(int orientation) {
        // Only stored here; the contentTop doubling applies at the next onLayoutChanged, while
        // touch handling reads it right away.
        this.orientation = orientation;
    }
}
