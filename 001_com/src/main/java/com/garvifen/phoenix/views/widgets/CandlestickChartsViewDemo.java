/*
 * Renders a scrollable candlestick chart on a canvas: an upper price panel with candles and one of
 * three overlay sets, and a lower panel with volume bars or one of the other indicators. Incoming
 * bars go through calculateIndicators, which writes every indicator value into the KChart objects
 * themselves, and then startIndex, endIndex and barWidth pick the visible window. rebuildPaths
 * turns that window into cached Path objects using the scale from computeValueRange, and onDraw
 * only draws those paths and text, shifted by scrollOffset. Touch handlers change the same window
 * state (dragging, flinging and pinching only in landscape, long press for a crosshair and detail
 * box), so any window change is followed by rebuildPaths before the view is invalidated. Layout
 * values from onSizeReady feed every coordinate, so orientation has to be set before sizing.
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
import com.garvifen.common.util.ToastUtil;
import com.garvifen.domain.model.KChart;
import com.garvifen.mobile.R;

import java.util.ArrayList;

/**
 * 蜡烛图View，
 */
public class CandlestickChartsViewDemo extends BaseView implements ValueAnimator.AnimatorUpdateListener {

    /**
     * 竖屏
     */
    public static final int ORIENTATION_PORTRAIT = 0;

    /**
     * 横屏
     */
    public static final int ORIENTATION_LANDSCAPE = 1;

    /**
     * 可显示数量
     */
    private int visibleCount = 60;

    /**
     * 拖动回调
     */
    private TimeCallback callback;

    /**
     * 方向。0代表竖屏，1代表横屏
     */
    private int orientation;

    /**
     * 设置拖动回调
     * @param callback
     */
    public void setCallback(TimeCallback callback) {
        // Must be set before a landscape drag or fling can reach the first bar, because scrollBy
        // calls onTimeChanged on it directly when the window hits index 0.
        this.callback = callback;
    }

    /**
     * 拖动回调
     * 滑动到最左时回调，参数为最左边数据的时间
     */
    public interface TimeCallback {
        /**
         * Receives getTime() of chartData element 0, the oldest bar loaded, so a listener can
         * fetch older bars and hand them to prependData.
         */
        public void onTimeChanged(long time);
    }

    /**
     * 主k线图。0-MA、1-BOLL、2-EMA
     */
    private int mainIndicator;

    /**
     * 主k线图指标数量
     */
    private final int mainIndicatorCount = 3;

    /**
     * 从0算起，0-成交量、1-MACD、2-KDJ、3-RSI、4--AR/BR、5--OBV、6-WR、7-EMV、8-DDD、9-DMI、10-CCI、11-BIAS、12-SAR
     */
    private int subIndicator;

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
     * Builds every paint by copying one that is already configured, so each copy inherits
     * antialiasing, stroke width and the 10dp text size unless overridden; the order of these
     * statements matters, because a paint copied before a setter runs would miss that setting.
     * Every line paint keeps primaryPaint's text size, which is why the legend methods can measure
     * text with one paint and draw it with another.
     */
    @Override
    protected void initAttributes(AttributeSet attrs) {
        primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        primaryPaint.setColor(Color.parseColor("#a83876"));
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setTextSize(DimensionUtil.dpToPx(context, 10));
        float baseOffset = DimensionUtil.dpToPx(context, 0.5f);
        primaryPaint.setStrokeWidth(baseOffset);

        // Grid lines get half the base stroke width so they stay thinner than the indicator lines.
        gridPaint = new Paint(primaryPaint);
        gridPaint.setStrokeWidth(baseOffset / 2);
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


        // RIGHT alignment is the default the axis labels rely on; drawCrosshair and drawInfoBox
        // switch this shared paint to CENTER and LEFT while drawing, and drawInfoBox sets it back
        // to RIGHT at the end.
        textPaint = new Paint(primaryPaint);
        textPaint.setColor(getResources().getColor(R.color.stock_gray_7));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.RIGHT);

        float textSize = DimensionUtil.dpToPx(context, 10);
        textPaint.setTextSize(textSize);

        riseTextPaint = new Paint(textPaint);
        riseTextPaint.setColor(getResources().getColor(R.color.stock_green_stock));

        fallTextPaint = new Paint(textPaint);
        fallTextPaint.setColor(getResources().getColor(R.color.stock_red_stock));

        riseLinePaint = new Paint(primaryPaint);
        riseLinePaint.setColor(getResources().getColor(R.color.stock_green_stock));

        riseVolumePaint = new Paint(primaryPaint);
        riseVolumePaint.setColor(getResources().getColor(R.color.stock_green_stock));
        riseVolumePaint.setStyle(Paint.Style.FILL);

        // Copied from riseLinePaint but switched to FILL_AND_STROKE, so falling candle bodies are
        // solid while rising ones, drawn with the STROKE style inherited from primaryPaint, are
        // outlines. onDraw also fills the falling volume bars and negative MACD bars with this
        // paint.
        fallLinePaint = new Paint(riseLinePaint);
        fallLinePaint.setColor(getResources().getColor(R.color.stock_red_stock));
        fallLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        infoBackgroundPaint = new Paint(riseVolumePaint);
        infoBackgroundPaint.setColor(Color.parseColor("#1D1B24"));
        // Alpha 0xd2 (210 of 255) keeps the info box partly see-through over the candles.
        infoBackgroundPaint.setAlpha(0xd2);

        tagBackgroundPaint = new Paint(riseVolumePaint);
        tagBackgroundPaint.setColor(Color.BLACK);
    }

    /**
     * Derives the whole layout from the measured size. Example for 1000 x 640 px in portrait with
     * rightMargin 60 px: leftMargin 100, topMargin and topGap 20, bottomGap 40, chartWidth 840,
     * mainHeight 320, subHeight 160, and with 60 visible bars fullBarWidth 14.
     */
    @Override
    protected void onSizeReady() {
        leftMargin = measuredWidth / 10f;

        topMargin = measuredHeight / 32f;
        // topGap takes the margin before the landscape doubling, so in landscape topMargin is
        // twice topGap; the gap sits between the main panel's bottom grid line and the separator
        // drawn in drawGrid.
        topGap = topMargin;
        if (1 == orientation){//如果是横屏
            topMargin = topMargin * 2;
        }
        bottomGap = measuredHeight / 16f;

        rightMargin = DimensionUtil.dpToPx(context, 20);

        chartWidth = measuredWidth - leftMargin - rightMargin;
        mainHeight = measuredHeight / 2f;
        subHeight = measuredHeight / 4f;
        // Fixed reference width at scale 1; pinching changes only barWidth, clamped to between 0.2
        // and 3 times this value.
        fullBarWidth = chartWidth / visibleCount;
        barWidth = fullBarWidth;

        baseGap = DimensionUtil.dpToPx(context, 0.5f);
        // candleInset starts equal to baseGap and is scaled together with barWidth in onPinch,
        // keeping the space between candles proportional to their width.
        candleInset = baseGap;

        infoBoxWidth = DimensionUtil.dpToPx(context, 100);
        infoBoxHeight = DimensionUtil.dpToPx(context, 85);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Full ascent-to-descent height of one text line, used as the row height of the info box,
        // the spacing between legend entries and the offset of axis labels.
        textHeight = Math.abs(fm.descent - fm.ascent);
    }

    /**
     * 设置方向
     * @param orientation
     */
    public void setOrientation(int orientation) {
        // Only stored here; onSizeReady reads it to double topMargin and the touch handlers read
        // it on each event, so setting it after sizing changes gestures but not the layout.
        this.orientation = orientation;
    }

    /**
     * 设置指标
     * @param index
     */
    public void setIndex(int index) {
        // One combined index selects either panel: values below 3 set mainIndicator, others set
        // subIndicator after subtracting 3, so index 4 selects sub indicator 1. The panel not
        // chosen keeps its previous setting. The paths are rebuilt at once, which reads chartData,
        // so data has to be loaded before this is called.
        if (index < mainIndicatorCount) {
            mainIndicator = index;
        } else {
            subIndicator = index - mainIndicatorCount;
        }
        rebuildPaths();
        invalidate();
    }

    /**
     * 股票数据
     * 递增，从左至右
     */
    private ArrayList<KChart> chartData;

    /**
     * 如果是分时true，如果是日k线，false
     */
    private boolean intraday;

    /**
     * 设置股票数据
     * @param data
     */
    public void setData(ArrayList<KChart> data) {
        // Reset before the empty check, so even a rejected call switches date formatting back to
        // day mode.
        intraday = false;
        // A null or empty list leaves the current data and window untouched.
        if (data == null || data.size() == 0) {
            return;
        }
        // The caller's list is kept by reference: indicator values are written into its elements,
        // prependData inserts into it and triggerLongPress clears it.
        chartData = data;
        loadData();
    }

    /**
     * 切换为分时，清空当前数据
     */
    public void triggerLongPress() {
        // Marks the data as intraday so dates format with hour and minute, then empties the list
        // in place, which also empties the list the caller passed to setData. Nothing is redrawn
        // here; once chartData is null, hasNoData reports true and onDraw returns before drawing
        // anything.
        intraday = true;
        if (chartData != null) {
            chartData.clear();
            chartData = null;
        }
    }

    /**
     * 加载数据之后，一些初始化操作
     */
    private void loadData() {
        // Indicators must exist before rebuildPaths, because computeValueRange and the path
        // builders read them from each bar.
        calculateIndicators();

        int count = chartData.size();
        // A new data set drops any pinch zoom and returns to the full bar width.
        barWidth = fullBarWidth;

        // Shows the newest bars. Example: 100 bars and visibleCount 60 give startIndex 40,
        // lastIndex 99 and, at full bar width, endIndex 99; 30 bars give startIndex 0 and endIndex
        // 29.
        if (count <= visibleCount) {
            startIndex = 0;
        } else {
            startIndex = count - visibleCount;
        }

        lastIndex = count - 1;
        updateEndIndex();

        // -1 marks that no touch is recorded, so a crosshair position from the previous data set
        // does not carry over.
        touchX = -1;
        touchY = -1;
        scrollOffset = 0;
        rebuildPaths();
        invalidate();
    }

    /**
     * 向左边添加股票数据
     * @param data
     */
    public void prependData(ArrayList<KChart> data) {
        // An empty page shows a toast and returns, leaving the current bars as they are.
        if (data == null || data.size() == 0) {
            ToastUtil.show("没有数据了");
            return;
        }
        // With no data yet, the prepended list becomes the whole data set and gets the full
        // loadData setup.
        if (null == chartData) {
            chartData = data;
            loadData();
        } else {
            // Older bars go to the front, so every existing index grows by data.size(); adding the
            // same amount to startIndex keeps the same bars on screen. Example: startIndex 0 and
            // 30 new bars give startIndex 30. All indicators are recalculated because the new bars
            // change the windows of the earliest old ones.
            chartData.addAll(0, data);
            calculateIndicators();
            startIndex += data.size();
            lastIndex = chartData.size() - 1;
            updateEndIndex();
            rebuildPaths();
            invalidate();
        }

    }

    /**
     * 当前数据中结束点的索引
     */
    private int endIndex;

    /**
     * Fits as many bars as the chart width holds at the current barWidth, capped at the last bar.
     * Example: chartWidth 840 and barWidth 14 give 60 bars, so startIndex 40 gives endIndex 99;
     * after zooming to barWidth 28 only 30 fit and endIndex becomes 69.
     */
    private void updateEndIndex() {
        int count = Math.round(chartWidth / barWidth);
        endIndex = startIndex + count - 1;
        endIndex = Math.min(lastIndex, endIndex);
    }

    /**
     * Order matters: the moving averages come before BOLL, DDD and CCI, which read MA20, MA10 with
     * MA50, and MA14; EMA comes before MACD, which reads EMA12 and EMA26; RSI comes before OBV
     * because calculateRsi stores the per-bar rate that OBV reads.
     */
    private void calculateIndicators() {
        calculateMa();
        calculateBoll();
        calculateEma();
        calculateMacd();
        calculateKdj();
        calculateRsi();
        calculateArBr();
        calculateObv();
        calculateWr();
        calculateEmv();
        calculateDdd();
        calculateSar();
        calculateDmi();
        calculateCci();
        calculateBias();
    }

    /**
     * 计算MA5、MA10、MA14、MA20、MA50
     */
    private void calculateMa() {
        // Keeps one running sum per period instead of re-adding each window. Once a window is
        // full, the current close is added, the average written, and the oldest close of that
        // window subtracted, leaving the last N-1 closes for the next bar. Example for MA5 at i =
        // 4: the sum holds closes 0 to 4, MA5 becomes sum / 5, then close 0 is removed. Bars
        // before a window fills get no value written.
        int count = chartData.size();
        KChart dayData;
        float total5 = 0;
        float total10 = 0;
        float total14 = 0;
        float total20 = 0;
        float total50 = 0;

        for (int i = 0; i < count; i++) {
            dayData = chartData.get(i);

            // i > 3 means i >= 4, the fifth bar and the first full 5-bar window; each later
            // threshold follows the same rule, N - 1.
            if (i > 3) {
                total5 += dayData.getClose();
                dayData.setMa5(total5 / 5f);
                total5 -= chartData.get(i - 4).getClose();
            } else {
                total5 += dayData.getClose();
            }

            if (i > 8) {
                total10 += dayData.getClose();
                dayData.setMa10(total10 / 10f);
                total10 -= chartData.get(i - 9).getClose();
            } else {
                total10 += dayData.getClose();
            }

            if (i > 12) {
                total14 += dayData.getClose();
                dayData.setMa14(total14 / 14f);
                total14 -= chartData.get(i - 13).getClose();
            } else {
                total14 += dayData.getClose();
            }


            if (i > 18) {
                total20 += dayData.getClose();
                dayData.setMa20(total20 / 20f);
                total20 -= chartData.get(i - 19).getClose();
            } else {
                total20 += dayData.getClose();
            }

            if (i > 48) {
                total50 += dayData.getClose();
                dayData.setMa50(total50 / 50f);
                total50 -= chartData.get(i - 49).getClose();
            } else {
                total50 += dayData.getClose();
            }
        }
    }

    /**
     * BOLL
     * 目前：
     * BOLL(mid):20日均线
     * BOLL(top):上轨：'20日标准方差'*2+'BOLL(mid)'
     * BOLL(low):下轨：'BOLL(mid)'-'20日标准方差'*2
     */
    private void calculateBoll() {
        // Starts at index 19, the first bar with an MA20, and takes the population deviation
        // (dividing by 20) of the same 20 closes around that bar's MA20. Example: twenty equal
        // closes give a deviation of 0, so upper, middle and lower bands coincide.
        int count = chartData.size();
        KChart dayData;
        float ma20;
        float std20;

        for (int i = 19; i < count; i++) {
            dayData = chartData.get(i);
            ma20 = dayData.getMa20();

            float total = 0;
            float day;
            for (int j = i - 19; j <= i; j++) {
                day = chartData.get(j).getClose();
                total += (day - ma20) * (day - ma20);
            }
            std20 = (float) Math.sqrt(total / 20);

            dayData.setBollMid(ma20);

            dayData.setBollUp(2 * std20 + ma20);
            dayData.setBollDown(ma20 - 2 * std20);
        }
    }

    /**
     * 要求开始calculate的index最小时4
     */
    private void calculateEma() {
        // Each EMA puts weight 2/(N+1) on today's close: EMA5 = (2 x close + 4 x previous) / 6, up
        // to EMA26 with 2 and 25 over 27. When the stored previous value is negative, the previous
        // close is used in its place. Example: previous close 10 used that way and today's close
        // 12 give EMA5 (24 + 40) / 6 = 10.67. Start indices: EMA5 at 4, EMA10 at 9, EMA12 at 11,
        // EMA20 at 19, EMA26 at 25.
        int count = chartData.size();
        KChart current, yesterday;
        float ys, xs;

        for (int i = 4; i < count; i++) {
            yesterday = chartData.get(i - 1);
            current = chartData.get(i);

            ys = yesterday.getEma5();
            if (ys < 0) {
                ys = yesterday.getClose();
            }
            xs = (current.getClose() * 2 + ys * 4) / 6f;
            current.setEma5(xs);

            if (i > 8) {
                ys = yesterday.getEma10();
                if (ys < 0) {
                    ys = yesterday.getClose();
                }
                xs = (current.getClose() * 2 + ys * 9) / 11f;
                current.setEma10(xs);
            }

            if (i > 10) {
                ys = yesterday.getEma12();
                if (ys < 0) {
                    ys = yesterday.getClose();
                }
                xs = (current.getClose() * 2 + ys * 11) / 13f;
                current.setEma12(xs);
            }

            if (i > 18) {
                ys = yesterday.getEma20();
                if (ys < 0) {
                    ys = yesterday.getClose();
                }
                xs = (current.getClose() * 2 + ys * 19) / 21f;
                current.setEma20(xs);
            }

            if (i > 24) {
                ys = yesterday.getEma26();
                if (ys < 0) {
                    ys = yesterday.getClose();
                }
                xs = (current.getClose() * 2 + ys * 25) / 27f;
                current.setEma26(xs);
            }
        }
    }

    /**
     * 要求开始calculate的index最小时25
     */
    private void calculateMacd() {
        // Starts at 25 because EMA26 is first written there. DEA is seeded with that first bar's
        // DIF, then keeps four fifths of yesterday's DEA plus one fifth of today's DIF, and the
        // histogram value is twice DIF minus DEA. Example: yesterday's DEA 0.5 and DIF 1.0 give
        // DEA 0.6 and MACD 0.8.
        int count = chartData.size();
        KChart today, yesterday;
        float dif, dea9;

        for (int i = 25; i < count; i++) {
            yesterday = chartData.get(i - 1);
            today = chartData.get(i);

            dif = today.getEma12() - today.getEma26();
            today.setMacdDif(dif);

            if (i == 25) {
                dea9 = dif;
            } else {
                dea9 = yesterday.getMacdDea() * 4f / 5f + dif / 5f;
            }
            today.setMacdDea(dea9);

            today.setMacd(2 * (dif - dea9));
        }
    }

    /**
     * 要求开始calculate的index最小时0
     */
    private void calculateKdj() {
        // Stochastic over a 9-bar window that includes today; the first eight bars use every bar
        // from 0. RSV is the close's position between that low and high, in percent. K and D each
        // keep two thirds of the previous value and add a third of the new input, starting from 50
        // on day 0. J = 3K - 2D. Example: previous K and D of 50 with RSV 80 give K 60, D about
        // 53.33 and J about 73.33. A window whose high equals its low has no range and gives RSV 0.
        int count = chartData.size();
        KChart today;
        float low, high, close, rsv;
        float k, lk, d, jad;

        for (int i = 0; i < count; i++) {
            today = chartData.get(i);
            close = today.getClose();

            //包含当前天，最近9天的最低，最高
            low = today.getLow();
            high = today.getHigh();
            if (i < 8) {
                for (int j = 0; j < i + 1; j++) {
                    low = Math.min(low, chartData.get(j).getLow());
                    high = Math.max(high, chartData.get(j).getHigh());
                }
            } else {
                for (int j = i - 8; j <= i; j++) {
                    low = Math.min(low, chartData.get(j).getLow());
                    high = Math.max(high, chartData.get(j).getHigh());
                }
            }
            rsv = high == low ? 0 : (close - low) / (high - low) * 100;

            if (i == 0) {
                k = 50;
                d = 50;
            } else {
                // K and D read yesterday's stored values, so bars must be processed left to right;
                // D is smoothed from today's new K, not yesterday's.
                lk = chartData.get(i - 1).getKdjK();
                k = lk * 2f / 3f + rsv / 3f;

                lk = chartData.get(i - 1).getKdjD();
                d = lk * 2f / 3f + k / 3f;
            }
            jad = k * 3f - d * 2f;

            today.setKdjK(k);
            today.setKdjD(d);
            today.setKdjJ(jad);

        }
    }

    /**
     * 要求开始calculate的index最小时24
     */
    private void calculateRsi() {
        // Works in passes: the first stores each bar's change from the previous close, and the
        // later passes sum gains and losses over fixed windows and write the gains as a percentage
        // of the total movement.
        int count = chartData.size();
        KChart today;
        float yesterday;
        float rate, max, min;

        //第一步，获取每日的rate
        for (int i = 0; i < count; i++) {
            today = chartData.get(i);

            yesterday = 0;
            // The first bar has no previous close, so its change is measured from its own open.
            // Example: open 10 and close 10.5 give a rate of 0.5.
            if (i == 0) {
                yesterday = today.getOpen();
            } else {
                yesterday = chartData.get(i - 1).getClose();
            }

            rate = today.getClose() - yesterday;
            today.setRate(rate);
        }

        //第二步，获取六日的平均rate
        for (int i = 6; i < count; i++) {
            // The window i-5..i holds 6 bars. Example: gains summing 3 and losses summing 1 give 3
            // / (3 + 1) x 100 = 75.
            today = chartData.get(i);
            max = 0;
            min = 0;
            for (int j = i - 5; j <= i; j++) {
                if (chartData.get(j).getRate() > 0) {
                    max += chartData.get(j).getRate();
                }
                if (chartData.get(j).getRate() < 0) {
                    min += Math.abs(chartData.get(j).getRate());
                }
            }
            today.setRsi6(max / (max + min) * 100);
        }

        //第三步，获取12日的平均rate
        for (int i = 12; i < count; i++) {
            today = chartData.get(i);
            max = 0;
            min = 0;
            for (int j = i - 11; j <= i; j++) {
                if (chartData.get(j).getRate() > 0) {
                    max += chartData.get(j).getRate();
                }
                if (chartData.get(j).getRate() < 0) {
                    min += Math.abs(chartData.get(j).getRate());
                }
            }
            today.setRsi12(max / (max + min) * 100);
        }

        //第四步，获取24日的平均rate
        for (int i = 24; i < count; i++) {
            today = chartData.get(i);
            max = 0;
            min = 0;
            for (int j = i - 23; j <= i; j++) {
                if (chartData.get(j).getRate() > 0) {
                    max += chartData.get(j).getRate();
                }
                if (chartData.get(j).getRate() < 0) {
                    min += Math.abs(chartData.get(j).getRate());
                }
            }
            today.setRsi24(max / (max + min) * 100);
        }
    }

    /**
     * 要求开始calculate的index最小时0
     */
    private void calculateArBr() {
        // For each bar, sums over a trailing window of up to 26 bars (i-25..i, cut at 0): AR
        // divides the total of high minus open by the total of open minus low, BR the total of
        // high minus previous close by the total of previous close minus low, both times 100.
        // Example: sums of 3 and 2 give 150. Index 0 uses its own open as the previous close, as
        // calculateRsi does.
        int count = chartData.size();
        KChart day;
        int begin, end;
        float hcl, col, hc, co;
        float ar, br;
        float yesterday;

        for (int i = 0; i < count; i++) {
            begin = i - 25;
            begin = begin < 0 ? 0 : begin;
            end = i;

            hcl = 0;
            col = 0;
            hc = 0;
            co = 0;
            for (int j = begin; j <= end; j++) {
                day = chartData.get(j);
                if (j == 0) {
                    yesterday = day.getOpen();
                } else {
                    yesterday = chartData.get(j - 1).getClose();
                }

                hcl += day.getHigh() - day.getOpen();
                col += day.getOpen() - day.getLow();

                hc += day.getHigh() - yesterday;
                co += yesterday - day.getLow();
            }

            day = chartData.get(i);
            ar = hcl / col * 100;
            br = hc / co * 100;
            day.setAr(ar);
            day.setBr(br);
        }
    }

    /**
     * 第一天为0
     */
    private void calculateObv() {
        // Each bar adds its volume to yesterday's OBV when its rate is zero or positive and
        // subtracts it otherwise, so an unchanged close counts as a rise. The rate comes from
        // calculateRsi, which must run first; the loop starts at 1 and writes nothing to bar 0,
        // and the running total is kept in a long.
        int length = chartData.size();
        KChart today;
        long obv;

        for (int i = 1; i < length; i++) {
            today = chartData.get(i);
            obv = chartData.get(i - 1).getObv();
            if (today.getRate() >= 0) {
                obv += today.getVolume();
            } else {
                obv -= today.getVolume();
            }
            today.setObv(obv);
        }
    }

    /**
     * 该指标日数为5，9
     */
    private void calculateWr() {
        // Computes two values from how far the close lies below the window high: (high - close) x
        // 100 / (high - low). Example: high 12, low 8 and close 11 give 25. The short window
        // i-5..i holds 6 bars and goes to WR2; the long window i-9..i holds 10 bars and goes to
        // WR1. Both shrink near the start, so bar 0 uses only itself.
        int length = chartData.size();
        KChart day;
        float max, min, wr1, wr2;

        for (int i = 0; i < length; i++) {
            day = chartData.get(i);
            max = day.getHigh();
            min = day.getLow();

            //比较5日的最高和最低
            for (int j = Math.max(i - 5, 0); j <= i; j++) {
                max = Math.max(max, chartData.get(j).getHigh());
                min = Math.min(min, chartData.get(j).getLow());
            }
            wr2 = (max - day.getClose()) * 100 / (max - min);

            //比较10日的最高和最低
            for (int j = Math.max(0, i - 9); j <= i; j++) {
                // max and min carry over from the 6-bar pass; since that window lies inside this
                // one, continuing from them yields the 10-bar extremes.
                max = Math.max(max, chartData.get(j).getHigh());
                min = Math.min(min, chartData.get(j).getLow());
            }

            wr1 = (max - day.getClose()) * 100 / (max - min);

            day.setWr1(wr1);
            day.setWr2(wr2);
        }
    }

    /**
     * EMV取14日，EMVA取9日平均
     */
    private void calculateEmv() {
        // Starts at 14 so that the first window i-13..i begins at 1 and every term can read bar
        // j-1. Each term is the change in mid price, ((H + L) - (prevH + prevL)) / 2, times the
        // bar's range H - L, divided by its volume and scaled by 10000000; EMV is the sum of the
        // 14 terms, not their mean.
        int length = chartData.size();
        float emv, emva;
        int begin, end;

        for (int i = 14; i < length; i++) {
            begin = i - 13;
            end = i;
            emv = 0;
            for (int j = begin; j <= end; j++) {
                emv += (chartData.get(j).getHigh() + chartData.get(j).getLow() - chartData.get(j - 1).getHigh() - chartData.get(j - 1).getLow()) / 2 * (chartData.get(j).getHigh() - chartData.get(j).getLow()) / chartData.get(j).getVolume() * 10000000f;
            }
            chartData.get(i).setEmv(emv);
        }

        // EMVA averages the last 9 EMV values, i-8..i; starting at 22 makes the earliest of them
        // index 14, the first bar with an EMV.
        for (int i = 22; i < length; i++) {
            begin = i - 8;
            end = i;
            emva = 0;
            for (int j = begin; j <= end; j++) {
                emva += chartData.get(j).getEmv();
            }
            chartData.get(i).setEmva(emva / 9);
        }
    }

    /**
     * 该指标的日期为 ，10，50
     */
    private void calculateDdd() {
        // DDD is MA10 minus MA50 for every bar from 0; AMA is the plain 10-bar mean of DDD over
        // i-9..i, starting at 9 where the first full window ends.
        int length = chartData.size();
        KChart day;
        float ama;
        int begin, end;

        for (int i = 0; i < length; i++) {
            day = chartData.get(i);
            day.setDdd(day.getMa10() - day.getMa50());
        }

        for (int i = 9; i < length; i++) {
            begin = i - 9;
            end = i;
            ama = 0;
            for (int j = begin; j <= end; j++) {
                ama += chartData.get(j).getDdd();
            }
            chartData.get(i).setAma(ama / 10);
        }

    }

    private void calculateSar() {

    }

    /**
     * 该指标的日期为14
     */
    private void calculateDmi() {
        // For each bar from 14 on, sums over the 14 bars i-13..i, each compared with the bar
        // before it. The up move is today's high over yesterday's high and the down move is
        // yesterday's low over today's low, both floored at 0; only the larger survives, and a tie
        // zeroes both. True range is the largest of high minus low and the distances of high and
        // low from yesterday's close.
        int length = chartData.size();
        int begin, end;
        KChart day, yesterday;
        float hd, ld, pdm, mdm, tr, atr;


        for (int i = 14; i < length; i++) {
            begin = i - 13;
            end = i;
            atr = 0;
            pdm = 0;
            mdm = 0;
            for (int j = begin; j <= end; j++) {
                day = chartData.get(j);
                yesterday = chartData.get(j - 1);
                hd = Math.max(0, day.getHigh() - yesterday.getHigh());
                ld = Math.max(0, yesterday.getLow() - day.getLow());

                if (hd > ld) {
                    ld = 0;
                } else if (hd < ld) {
                    hd = 0;
                } else {
                    ld = 0;
                    hd = 0;
                }

                tr = Math.max(Math.abs(day.getLow() - yesterday.getClose()), Math.max(Math.abs(day.getHigh() - yesterday.getClose()), day.getHigh() - day.getLow()));
                atr += tr;
                pdm += hd;
                mdm += ld;
            }
            day = chartData.get(i);
            // The two /14 factors cancel, so PDI is the summed up moves over the summed true
            // ranges times 100. Example: up moves totalling 7 and true ranges totalling 28 give
            // 25.
            day.setPdi(pdm / 14f / (atr / 14f) * 100f);
            day.setMdi(mdm / 14f / (atr / 14f) * 100f);
        }

        float adx;
        // ADX starts at 19 so that its 6-bar window i-5..i begins at 14, the first bar with PDI
        // and MDI. Each term is |PDI - MDI| / (PDI + MDI) x 100 and ADX is their mean; ADXR, from
        // 20 on, averages today's and yesterday's ADX.
        int index = 19;
        for (int i = index; i < length; i++) {
            adx = 0;
            for (int j = i - 5; j <= i; j++) {
                day = chartData.get(j);
                adx += Math.abs(day.getPdi() - day.getMdi()) / (day.getMdi() + day.getPdi()) * 100f;
            }
            chartData.get(i).setAdx(adx / 6);
        }

        for (int i = index + 1; i < length; i++) {
            day = chartData.get(i);
            yesterday = chartData.get(i - 1);
            day.setAdxr((yesterday.getAdx() + day.getAdx()) / 2f);
        }
    }

    /**
     * 该指标的日期为14
     */
    private void calculateCci() {
        // Starts at 13, the first bar with an MA14. The mean deviation averages, over the 14 bars
        // i-13..i, the distance between each bar's own MA14 and its close; the typical price is
        // (high + low + close) / 3. Example: typical price 10.3, MA14 10 and mean deviation 0.2
        // give 0.3 / 0.2 / 0.015 = 100.
        int length = chartData.size();
        int begin, end;
        KChart day;
        float ma14, md14, tp, cci;

        for (int i = 13; i < length; i++) {
            begin = i - 13;
            end = i;
            md14 = 0;
            for (int j = begin; j <= end; j++) {
                day = chartData.get(j);
                ma14 = day.getMa14();
                md14 += Math.abs(ma14 - day.getClose());
            }
            day = chartData.get(i);
            tp = (day.getHigh() + day.getLow() + day.getClose()) / 3f;
            cci = (tp - day.getMa14()) / (md14 / 14f) / 0.015f;
            day.setCci(cci);
        }
    }

    /**
     * 该指标的日期为 ，6，12，24
     */
    private void calculateBias() {
        // Each bias is the close's percentage distance from the mean close of the window ending at
        // that bar: 6, 12 and 24 bars, starting at 5, 11 and 23 where the first full window ends.
        // Example: a window mean of 10 and a close of 10.5 give 5.
        int length = chartData.size();
        int begin, end;
        KChart day;
        float bias6, bias12, bias24, ma;

        //bias 6
        for (int i = 5; i < length; i++) {
            begin = i - 5;
            end = i;
            ma = 0;
            for (int j = begin; j <= end; j++) {
                ma += chartData.get(j).getClose();
            }
            day = chartData.get(i);
            ma /= 6f;
            bias6 = (day.getClose() - ma) / ma * 100f;
            day.setBias6(bias6);
        }

        //bias 12
        for (int i = 11; i < length; i++) {
            begin = i - 11;
            end = i;
            ma = 0;
            for (int j = begin; j <= end; j++) {
                ma += chartData.get(j).getClose();
            }
            day = chartData.get(i);

            ma /= 12f;
            bias12 = (day.getClose() - ma) / ma * 100f;
            day.setBias12(bias12);
        }

        //bias 24
        for (int i = 23; i < length; i++) {
            begin = i - 23;
            end = i;
            ma = 0;
            for (int j = begin; j <= end; j++) {
                ma += chartData.get(j).getClose();
            }
            day = chartData.get(i);

            ma /= 24f;
            bias24 = (day.getClose() - ma) / ma * 100f;
            day.setBias24(bias24);
        }

    }

    /**
     * 最左边的索引
     */
    private int startIndex;

    /**
     * 主图价格的最大值、最小值，副指标的最大值、最小值
     */
    private float maxValue, minValue, maxSubValue, minSubValue;

    /**
     * 计算主图和副指标数值的范围
     */
    private void computeValueRange() {
        // Scans only startIndex..endIndex, so the scale follows what is on screen and changes as
        // the user scrolls. The main range starts from the first visible bar's high and low; the
        // sub range starts from the Integer extremes so the first real value replaces them. For
        // volume only maxSubValue is tracked, because volume bars grow from the panel bottom and
        // are scaled by the maximum alone.
        maxValue = chartData.get(startIndex).getHigh();
        minValue = chartData.get(startIndex).getLow();
        maxSubValue = Integer.MIN_VALUE;
        minSubValue = Integer.MAX_VALUE;
        KChart day;
        for (int i = startIndex; i <= endIndex; i++) {
            day = chartData.get(i);

            maxValue = Math.max(maxValue, day.getHigh());
            updateMinValue(day.getLow());

            // 以下是k线的主体，即ＭＡ，ＢＯＬＬ等指标，可以有多个，要计算最大最小值
            switch (mainIndicator) {
                // Each case widens the range by the lines rebuildPaths draws for that overlay, so
                // those lines stay within the price scale.
                case 0: {
                    maxValue = Math.max(maxValue, day.getMa5());
                    maxValue = Math.max(maxValue, day.getMa10());
                    maxValue = Math.max(maxValue, day.getMa20());
                    updateMinValue(day.getMa5());
                    updateMinValue(day.getMa10());
                    updateMinValue(day.getMa20());
                    break;
                }
                case 1: {
                    maxValue = Math.max(maxValue, day.getBollUp());
                    updateMinValue(day.getBollDown());
                    break;
                }
                case 2: {
                    maxValue = Math.max(maxValue, day.getEma5());
                    maxValue = Math.max(maxValue, day.getEma10());
                    maxValue = Math.max(maxValue, day.getEma20());
                    updateMinValue(day.getEma5());
                    updateMinValue(day.getEma10());
                    updateMinValue(day.getEma20());
                    break;
                }
                default:
                    break;
            }

            switch (subIndicator) {
                case 0: {
                    maxSubValue = Math.max(maxSubValue, day.getVolume());
                    break;
                }
                case 1: {
                    maxSubValue = Math.max(maxSubValue, day.getMacd());
                    maxSubValue = Math.max(maxSubValue, day.getMacdDif());
                    maxSubValue = Math.max(maxSubValue, day.getMacdDea());

                    minSubValue = Math.min(minSubValue, day.getMacd());
                    minSubValue = Math.min(minSubValue, day.getMacdDif());
                    minSubValue = Math.min(minSubValue, day.getMacdDea());
                    break;
                }

                case 2: {
                    maxSubValue = Math.max(maxSubValue, day.getKdjK());
                    maxSubValue = Math.max(maxSubValue, day.getKdjD());
                    maxSubValue = Math.max(maxSubValue, day.getKdjJ());

                    minSubValue = Math.min(minSubValue, day.getKdjK());
                    minSubValue = Math.min(minSubValue, day.getKdjD());
                    minSubValue = Math.min(minSubValue, day.getKdjJ());
                    break;
                }

                case 3: {
                    maxSubValue = Math.max(maxSubValue, day.getRsi6());
                    maxSubValue = Math.max(maxSubValue, day.getRsi12());
                    maxSubValue = Math.max(maxSubValue, day.getRsi24());

                    minSubValue = Math.min(minSubValue, day.getRsi6());
                    minSubValue = Math.min(minSubValue, day.getRsi12());
                    minSubValue = Math.min(minSubValue, day.getRsi24());
                    break;
                }

                case 4: {
                    maxSubValue = Math.max(maxSubValue, day.getAr());
                    maxSubValue = Math.max(maxSubValue, day.getBr());

                    minSubValue = Math.min(minSubValue, day.getAr());
                    minSubValue = Math.min(minSubValue, day.getBr());
                    break;
                }

                case 5: {
                    maxSubValue = Math.max(maxSubValue, day.getObv());
                    minSubValue = Math.min(minSubValue, day.getObv());
                    break;
                }

                case 6: {
                    maxSubValue = Math.max(maxSubValue, day.getWr1());
                    maxSubValue = Math.max(maxSubValue, day.getWr2());

                    minSubValue = Math.min(minSubValue, day.getWr1());
                    minSubValue = Math.min(minSubValue, day.getWr2());
                    break;
                }

                case 7: {
                    maxSubValue = Math.max(maxSubValue, day.getEmv());
                    maxSubValue = Math.max(maxSubValue, day.getEmva());

                    minSubValue = Math.min(minSubValue, day.getEmv());
                    minSubValue = Math.min(minSubValue, day.getEmva());
                    break;
                }

                case 8: {
                    maxSubValue = Math.max(maxSubValue, day.getDdd());
                    maxSubValue = Math.max(maxSubValue, day.getAma());

                    minSubValue = Math.min(minSubValue, day.getDdd());
                    minSubValue = Math.min(minSubValue, day.getAma());
                    break;
                }

                case 9: {
                    maxSubValue = Math.max(maxSubValue, day.getPdi());
                    maxSubValue = Math.max(maxSubValue, day.getMdi());
                    maxSubValue = Math.max(maxSubValue, day.getAdx());
                    maxSubValue = Math.max(maxSubValue, day.getAdxr());

                    minSubValue = Math.min(minSubValue, day.getPdi());
                    minSubValue = Math.min(minSubValue, day.getMdi());
                    minSubValue = Math.min(minSubValue, day.getAdx());
                    minSubValue = Math.min(minSubValue, day.getAdxr());
                    break;
                }

                case 10: {
                    maxSubValue = Math.max(maxSubValue, day.getCci());
                    minSubValue = Math.min(minSubValue, day.getCci());
                    break;
                }

                case 11: {
                    maxSubValue = Math.max(maxSubValue, day.getBias6());
                    maxSubValue = Math.max(maxSubValue, day.getBias12());
                    maxSubValue = Math.max(maxSubValue, day.getBias24());

                    minSubValue = Math.min(minSubValue, day.getBias6());
                    minSubValue = Math.min(minSubValue, day.getBias12());
                    minSubValue = Math.min(minSubValue, day.getBias24());
                    break;
                }

                case 12: {
                    maxSubValue = Math.max(maxSubValue, day.getSar());
                    minSubValue = Math.min(minSubValue, day.getSar());
                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * 更新最小值，只取最小值大于0的更新
     * @param val
     */
    private void updateMinValue(float val) {
        // Values of zero or below are ignored, so a bar whose indicator holds no positive value
        // cannot pull the price floor down to 0; the maximum needs no such guard because such
        // values can never raise it.
        if (val > 0) {
            minValue = Math.min(minValue, val);
        }
    }

    /**
     * 画布上的划线时，用到的path
     */
    private Path gridPath = new Path();

    /**
     * 需要绘制直线图的path
     */
    private Path ma1Path = new Path(),
            ma2Path = new Path(),
            ma3Path = new Path();

    /**
     * 需要绘制的阳线，阴线，阳线成交量，阴线成交量
     */
    private Path risePath = new Path(),
            fallPath = new Path(),
            riseVolumePathField = new Path(),
            fallVolumePath = new Path();

    /**
     * 副指标1-4的path
     */
    private Path sub1Path = new Path(),
            sub2Path = new Path(),
            sub3Path = new Path(),
            sub4Path = new Path();

    /**
     * Appends grid lines to gridPath and relies on resetPaths having cleared it; it runs at the
     * end of each rebuildPaths. The main panel gets five horizontal lines a quarter of mainHeight
     * apart, from topMargin to topMargin + mainHeight; a separator lies a further topGap below,
     * and vertical center lines cross the main area and the sub panel.
     */
    private void drawGrid() {
        float x, y;
        // 第一行
        x = leftMargin;
        gridPath.moveTo(x, 0);
        x = measuredWidth - rightMargin;
        gridPath.lineTo(x, 0);

        // 第一页的主k线图
        x = leftMargin;
        float step = mainHeight / 4f;
        for (int i = 0; i < 5; i++) {
            // 包含顶部和底部
            y = topMargin + step * i;
            gridPath.moveTo(x, y);
            x = measuredWidth - rightMargin;
            gridPath.lineTo(x, y);
            x = leftMargin;
        }

        // 主图和副图之间的
        x = leftMargin;
        y = topMargin + topGap + mainHeight;
        gridPath.moveTo(x, y);
        x = measuredWidth - rightMargin;
        gridPath.lineTo(x, y);

        // 主图的中间竖线
        x = leftMargin + chartWidth / 2f;
        gridPath.moveTo(x, 0);
        y = topMargin + topGap + mainHeight;
        gridPath.lineTo(x, y);

        // 底部和中间竖线
        x = leftMargin + chartWidth / 2f;
        y = measuredHeight - subHeight;
        gridPath.moveTo(x, y);
        y = measuredHeight;
        gridPath.lineTo(x, y);

        // Volume bars use the whole subHeight, so its grid halves that; the other indicators leave
        // topMargin free at the top for their legend, so the grid halves subHeight - topMargin and
        // adds a top border at measuredHeight - subHeight. Example: subHeight 160 and topMargin 20
        // give lines at the bottom and 70 and 140 px above it.
        if (subIndicator == 0) {// 成交量柱状图
            step = subHeight / 2f;
        } else {
            step = (subHeight - topMargin) / 2f;
            x = leftMargin;
            y = measuredHeight - subHeight;
            gridPath.moveTo(x, y);
            x = measuredWidth - rightMargin;
            gridPath.lineTo(x, y);
        }
        x = leftMargin;
        // Three lines: the panel bottom, the middle and the top of the scaled area, matching the
        // label rows in drawAxisLabels.
        for (int i = 0; i < 3; i++) {
            // 包含顶部和底部
            y = measuredHeight - step * i;
            gridPath.moveTo(x, y);
            x = measuredWidth - rightMargin;
            gridPath.lineTo(x, y);
            x = leftMargin;
        }
    }

    /**
     * Recomputes the scale and rebuilds every cached path from scratch; onDraw only draws these
     * paths, so any change to data, indicator or window needs this call before the view is
     * invalidated.
     */
    private void rebuildPaths() {
        computeValueRange();
        resetPaths();
        // Two bars left of the window are included: when a drag leaves scrollOffset positive, the
        // translated content exposes the space left of startIndex, and these bars fill it up to
        // the clip edge.
        int start = Math.max(0, startIndex - 2);
        float xCoord;
        KChart today;
        for (int i = start; i <= endIndex; i++) {
            // Bar centers: with barWidth 14 and leftMargin 100, startIndex lands at 107 and
            // startIndex - 2 at 79, left of the clip.
            xCoord = (i - startIndex + 0.5f) * barWidth + leftMargin;

            today = chartData.get(i);
            switch (mainIndicator) {
                case 0: {
                    addLinePoint(ma1Path, xCoord, today.getMa5());
                    addLinePoint(ma2Path, xCoord, today.getMa10());
                    addLinePoint(ma3Path, xCoord, today.getMa20());
                    break;
                }
                case 1: {
                    addLinePoint(ma1Path, xCoord, today.getBollUp());
                    addLinePoint(ma2Path, xCoord, today.getBollMid());
                    addLinePoint(ma3Path, xCoord, today.getBollDown());
                    break;
                }

                case 2: {
                    addLinePoint(ma1Path, xCoord, today.getEma5());
                    addLinePoint(ma2Path, xCoord, today.getEma10());
                    addLinePoint(ma3Path, xCoord, today.getEma20());
                    break;
                }
                default:
                    break;
            }

            switch (subIndicator) {
                case 1: {
                    addSubLinePoint(sub2Path, xCoord, today.getMacdDif());
                    addSubLinePoint(sub3Path, xCoord, today.getMacdDea());
                    break;
                }
                case 2: {
                    addSubLinePoint(sub1Path, xCoord, today.getKdjK());
                    addSubLinePoint(sub2Path, xCoord, today.getKdjD());
                    addSubLinePoint(sub3Path, xCoord, today.getKdjJ());
                    break;
                }

                case 3: {
                    addSubLinePoint(sub1Path, xCoord, today.getRsi6());
                    addSubLinePoint(sub2Path, xCoord, today.getRsi12());
                    addSubLinePoint(sub3Path, xCoord, today.getRsi24());

                    break;
                }

                case 4: {
                    addSubLinePoint(sub2Path, xCoord, today.getAr());
                    addSubLinePoint(sub3Path, xCoord, today.getBr());
                    break;
                }

                case 5: {
                    addSubLinePoint(sub1Path, xCoord, today.getObv());
                    break;
                }

                case 6: {
                    addSubLinePoint(sub2Path, xCoord, today.getWr1());
                    addSubLinePoint(sub3Path, xCoord, today.getWr2());
                    break;
                }

                case 7: {
                    addSubLinePoint(sub2Path, xCoord, today.getEmv());
                    addSubLinePoint(sub3Path, xCoord, today.getEmva());
                    break;
                }

                case 8: {
                    addSubLinePoint(sub2Path, xCoord, today.getDdd());
                    addSubLinePoint(sub3Path, xCoord, today.getAma());
                    break;
                }

                case 9: {
                    addSubLinePoint(sub1Path, xCoord, today.getPdi());
                    addSubLinePoint(sub2Path, xCoord, today.getMdi());
                    addSubLinePoint(sub3Path, xCoord, today.getAdx());
                    addSubLinePoint(sub4Path, xCoord, today.getAdxr());
                    break;
                }

                case 10: {
                    addSubLinePoint(sub1Path, xCoord, today.getCci());
                    break;
                }

                case 11: {
                    addSubLinePoint(sub1Path, xCoord, today.getBias6());
                    addSubLinePoint(sub2Path, xCoord, today.getBias12());
                    addSubLinePoint(sub3Path, xCoord, today.getBias24());
                    break;
                }

                default:
                    break;
            }

            // A flat candle takes its color from the previous close, and bar 0 compares with its
            // own open and so counts as rising. Example: open = close = 10 after a close of 10.2
            // is drawn as falling.
            if (today.getClose() == today.getOpen()) {
                float yesterday = 0;
                if (i == 0) {
                    yesterday = today.getOpen();
                } else {
                    yesterday = chartData.get(i - 1).getClose();
                }
                // 开盘等于收盘时，与昨日收盘比较
                buildCandle(xCoord, today, today.getClose() >= yesterday);

            } else if (today.getClose() > today.getOpen()) {
                buildCandle(xCoord, today, true);
            } else {
                buildCandle(xCoord, today, false);
            }
        }
        drawGrid();
    }

    /**
     * The red flag selects the rising paths and paints, whatever their colors. The body spans
     * barWidth less candleInset on each side; example: center 107, barWidth 14 and inset 1.5 give
     * 101.5 to 112.5. A flat bar gets a body 1 px tall just above its price level.
     */
    private void buildCandle(float xCoord, KChart today, boolean red) {
        // 设置k线
        float top, bottom, left, volumeTop;

        left = xCoord - barWidth / 2f + candleInset;
        if (today.getClose() > today.getOpen()) {
            top = priceToY(today.getClose());
            bottom = priceToY(today.getOpen());
        } else if (today.getClose() < today.getOpen()) {
            top = priceToY(today.getOpen());
            bottom = priceToY(today.getClose());
        } else {
            top = priceToY(today.getOpen());
            bottom = top - 1;
        }

        if (red) {
            addCandlePath(risePath, xCoord, today, left, top, bottom);
        } else {
            addCandlePath(fallPath, xCoord, today, left, top, bottom);
        }

        //构建成交量
        volumeTop = measuredHeight - subHeight * today.getVolume() / maxSubValue;
        float width;
        float amount;
        // Volume bars are scaled so the largest volume in the window reaches the full subHeight: a
        // bar with half the maximum tops out 80 px above the bottom when subHeight is 160. MACD
        // bars go into the rise or fall path by the sign of the histogram, not by the candle.
        switch (subIndicator) {
            case 0: {
                if (red) {
                    width = left + barWidth - candleInset * 2;
                    riseVolumePathField.addRect(left, volumeTop, width, measuredHeight, Path.Direction.CCW);
                } else {
                    width = left + barWidth - candleInset * 2;
                    fallVolumePath.addRect(left, volumeTop, width, measuredHeight, Path.Direction.CCW);
                }
                break;
            }
            case 1: {
                // Scaling by the larger magnitude keeps zero at the middle of the area. Example:
                // with cell 70, a positive histogram of half that magnitude spans 105 to 70 px
                // above the bottom, and a negative one of the same size spans 70 to 35.
                float maxValue = Math.max(maxSubValue, Math.abs(minSubValue));
                float cell;
                if (today.getMacd() >= 0) {
                    cell = (subHeight - topMargin) / 2f;
                    volumeTop = measuredHeight - (today.getMacd() / maxValue + 1) * cell;
                    width = left + barWidth - candleInset * 2;
                    riseVolumePathField.addRect(left, volumeTop, width, measuredHeight - (subHeight - topMargin) / 2f, Path.Direction.CCW);
                }
                else {
                    cell = (subHeight - topMargin) / 2f;
                    volumeTop = measuredHeight - (today.getMacd() / maxValue + 1) * cell;
                    amount = left + barWidth - candleInset * 2;
                    fallVolumePath.addRect(left, measuredHeight - (subHeight - topMargin) / 2f, amount, volumeTop, Path.Direction.CCW);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Adds the body rectangle, then the two wicks as separate subpaths on the bar's center line:
     * from the body top up to the high and from the body bottom down to the low.
     */
    private void addCandlePath(Path path, float xCoord, KChart today, float left, float top, float bottom) {
        float width;
        width = left + barWidth - candleInset * 2;
        path.addRect(left, top, width, bottom, Path.Direction.CCW);
        // 上影线
        path.moveTo(xCoord, top);
        path.lineTo(xCoord, priceToY(today.getHigh()));
        // 下影线
        path.moveTo(xCoord, bottom);
        path.lineTo(xCoord, priceToY(today.getLow()));
    }

    /**
     * Paths only ever append, so without this reset old frames would stack under new ones.
     */
    private void resetPaths() {
        gridPath.reset();
        ma1Path.reset();
        ma2Path.reset();
        ma3Path.reset();
        risePath.reset();
        fallPath.reset();
        riseVolumePathField.reset();
        fallVolumePath.reset();

        sub1Path.reset();
        sub2Path.reset();
        sub3Path.reset();
        sub4Path.reset();
    }

    /**
     * Maps maxValue to topMargin and minValue to topMargin + mainHeight. Example: range 10 to 20,
     * topMargin 20 and mainHeight 320 put a price of 15 at y 180.
     */
    private float priceToY(float value) {
        float per = 1 - (value - minValue) / (maxValue - minValue);
        return topMargin + mainHeight * per;
    }

    /**
     * Outside MACD, minSubValue maps to the panel bottom and maxSubValue to measuredHeight -
     * (subHeight - topMargin), leaving topMargin for the legend. Example: range 0 to 100 over a
     * 140 px area puts 50 at 70 px above the bottom. For MACD, zero sits halfway and plus or minus
     * the larger magnitude at the top and bottom.
     */
    private float valueToY(float value) {
        switch (subIndicator) {
            case 0:
                return measuredHeight - (subHeight - topMargin) * (value - minSubValue) / (maxSubValue - minSubValue);
            case 1: {
                float maxValue = Math.max(maxSubValue, Math.abs(minSubValue));
                return value >= 0 ? (measuredHeight - (value / maxValue + 1) * ((subHeight - topMargin) / 2f)) : (measuredHeight - (value / maxValue + 1) * ((subHeight - topMargin) / 2f));
            }
            default:
                return measuredHeight - (subHeight - topMargin) * (value - minSubValue) / (maxSubValue - minSubValue);
        }
    }

    /**
     * 主指标的dataPath
     * @param path
     * @param x
     * @param value
     */
    private void addLinePoint(Path path, float x, float value) {
        // Values of zero or below are skipped and the first kept point starts the path, so the
        // line joins the remaining points directly.
        float y;
        // 不画无效值
        if (value > 0) {
            if (path.isEmpty()) {
                y = priceToY(value);
                path.moveTo(x, y);
            } else {
                y = priceToY(value);
                path.lineTo(x, y);
            }
        }
    }

    /**
     * 副指标的dataPath
     * @param path
     * @param x
     * @param value
     */
    private void addSubLinePoint(Path path, float x, float value) {
        // Unlike addLinePoint there is no filter, since MACD, CCI, BIAS and others go below zero.
        float y;
        if (path.isEmpty()) {
            y = valueToY(value);
            path.moveTo(x, y);
        } else {
            y = valueToY(value);
            path.lineTo(x, y);
        }
    }

    /**
     * Also true after triggerLongPress nulls the list, and onDraw then draws nothing.
     */
    @Override
    protected boolean hasNoData() {
        return (chartData == null || chartData.size() == 0);
    }

    /**
     * 用于绘制画布
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Grid and axis labels are drawn first, without the scroll translation, so they stay fixed
        // while the candles move.
        super.onDraw(canvas);
        if (hasNoData()) {
            return;
        }


        canvas.drawPath(gridPath, gridPaint);

        // 把坐标相关的数值画了
        drawAxisLabels(canvas);


        // 把k线图的相关数据结果画了，记住要clip掉多余出来的部分
        canvas.save();
        // The clip keeps candles shifted by scrollOffset, and the two extra bars on the left, out
        // of the label margins.
        canvas.clipRect(leftMargin, 0, measuredWidth - rightMargin, measuredHeight);
        canvas.translate(scrollOffset, 0);

        canvas.drawPath(risePath, riseLinePaint);
        canvas.drawPath(fallPath, fallLinePaint);
        canvas.drawPath(ma1Path, primaryPaint);
        canvas.drawPath(ma2Path, secondaryPaint);
        canvas.drawPath(ma3Path, tertiaryPaint);

        //根据副指标的类型，绘制副指标图表
        switch (subIndicator) {
            // Each case draws only the paths rebuildPaths fills for that indicator; volume and
            // MACD share the rise and fall bar paths.
            case 0:
                canvas.drawPath(riseVolumePathField, riseVolumePaint);
                canvas.drawPath(fallVolumePath, fallLinePaint);
                break;
            case 1:
            {
                canvas.drawPath(riseVolumePathField, riseVolumePaint);
                canvas.drawPath(fallVolumePath, fallLinePaint);
                canvas.drawPath(sub2Path, secondaryPaint);
                canvas.drawPath(sub3Path, tertiaryPaint);
                break;
            }
            case 2:
            case 3:
            case 11:
            {
                canvas.drawPath(sub1Path, primaryPaint);
                canvas.drawPath(sub2Path, secondaryPaint);
                canvas.drawPath(sub3Path, tertiaryPaint);
                break;
            }

            case 4:
            case 6:
            case 7:
            case 8:
            {
                canvas.drawPath(sub2Path, secondaryPaint);
                canvas.drawPath(sub3Path, tertiaryPaint);
                break;
            }

            case 5:
            case 10:
            {
                canvas.drawPath(sub1Path, secondaryPaint);
                break;
            }

            case 9:
            {
                canvas.drawPath(sub1Path, whitePaint);
                canvas.drawPath(sub2Path, primaryPaint);
                canvas.drawPath(sub3Path, secondaryPaint);
                canvas.drawPath(sub4Path, tertiaryPaint);
                break;
            }
            default:
                break;
        }

        // drawCrosshair ends the save made above by calling canvas.restore() itself, so its price
        // tag and info box are drawn without the clip or translation.
        if (isLongPressed()) {
            drawCrosshair(canvas);
        }

    }

    /**
     * 每个文字对应的画笔
     */
    private Paint primaryPaint, secondaryPaint, tertiaryPaint, gridPaint, whitePaint, textPaint, riseTextPaint, fallTextPaint;

    private Paint riseLinePaint, fallLinePaint, riseVolumePaint, crosshairPaint, infoBackgroundPaint, tagBackgroundPaint;

    /**
     * Example: against a previous close of 10, a value of 10.5 gets the rising text paint, 9.8 the
     * falling one and 10 the neutral one.
     */
    private Paint pickPaint(float value, float compare) {
        if (value > compare) {
            return riseTextPaint;
        } else if (value < compare) {
            return fallTextPaint;
        } else {
            return textPaint;
        }
    }

    /**
     * 画其他的一些文字什么的
     * @param canvas
     */
    private void drawAxisLabels(Canvas canvas) {
        //主图左边的坐标值
        float step = (mainHeight) / 4f;
        // Price labels are right aligned just left of the chart, half a line below each main grid
        // line, stepping from maxValue down to minValue. Example: range 10 to 20 gives 20, 17.5,
        // 15, 12.5 and 10.
        float x = leftMargin - textHeight / 3f,
                y;
        for (int i = 0; i < 5; i++) {
            y = topMargin + textHeight / 2f + step * i;
            canvas.drawText(NumberFormatUtil.formatValue(maxValue - i * (maxValue - minValue) / 4f), x, y, textPaint);
        }

        switch (subIndicator) {
            case 0:
                for (int i = 0; i < 2; i++) {
                    step = (subHeight) / 2f;
                    // Above 9999 the two volume labels are divided by 10000 and rounded, and the
                    // unit text below switches on the same threshold. Example: a maximum of 250000
                    // prints 25 at the top and 13 halfway, since 12.5 rounds up.
                    if (maxSubValue > 9999) {
                        canvas.drawText(String.valueOf(Math.round((maxSubValue - i * maxSubValue / 2f) / 10000f)), x, measuredHeight - step * (2 - i), textPaint);
                    } else {
                        canvas.drawText(String.valueOf(maxSubValue - i * maxSubValue / 2f), x, measuredHeight - step * (2 - i), textPaint);
                    }
                }

                if (maxSubValue > 9999) {
                    canvas.drawText("万股", x, measuredHeight - textHeight / 2f, textPaint);
                } else {
                    canvas.drawText("股", x, measuredHeight - textHeight / 2f, textPaint);
                }
                break;
            case 1:
            {
                // Prints the larger magnitude, 0 and its negative at the top, middle and bottom,
                // matching the symmetric scale in valueToY.
                float maxValue = Math.max(maxSubValue, Math.abs(minSubValue));
                for (int i = 0; i < 3; i++) {
                    step = (subHeight - topMargin) / 2f;

                    canvas.drawText(NumberFormatUtil.formatValue((1 - i) * maxValue), x, measuredHeight - step * (2 - i), textPaint);
                }
                break;
            }
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                // Prints the maximum, midpoint and minimum at the three sub grid lines.
                for (int i = 0; i < 3; i++) {
                    step = (subHeight - topMargin) / 2f;

                    canvas.drawText(NumberFormatUtil.formatValue(maxSubValue - i * (maxSubValue - minSubValue) / 2f), x, measuredHeight - step * (2 - i), textPaint);
                }
                break;
            default:
                break;
        }

        //横屏且未长按时，直接绘制最后一根k线的信息内容
        if (1 == orientation && !isLongPressed()){
            // Uses lastIndex, the newest loaded bar, not the last visible one; during a long press
            // drawInfoBox draws the legends for the selected bar instead, so the two never
            // overlap.
            switch (mainIndicator) {
                case 0:
                    drawMaInfo(canvas , chartData.get(lastIndex));
                    break;
                case 1:
                    drawBollInfo(canvas , chartData.get(lastIndex));
                    break;
                case 2:
                    drawEmaInfo(canvas , chartData.get(lastIndex));
                    break;
                default:
                    break;
            }

            switch (subIndicator) {
                case 1:
                    drawMacdInfo(canvas , chartData.get(lastIndex));
                    break;
                case 2:
                    drawKdjInfo(canvas , chartData.get(lastIndex));
                    break;
                case 3:
                    drawRsiInfo(canvas , chartData.get(lastIndex));
                    break;

                case 4:
                    drawArInfo(canvas , chartData.get(lastIndex));
                    break;

                case 5:
                    drawObvInfo(canvas , chartData.get(lastIndex));
                    break;
                case 6:
                    drawWrInfo(canvas , chartData.get(lastIndex));
                    break;
                case 7:
                    drawEmvInfo(canvas , chartData.get(lastIndex));
                    break;

                case 8:
                    drawDddInfo(canvas , chartData.get(lastIndex));
                    break;

                case 9:
                    drawDmiInfo(canvas , chartData.get(lastIndex));
                    break;

                case 10:
                    drawCciInfo(canvas , chartData.get(lastIndex));
                    break;

                case 11:
                    drawBiasInfo(canvas , chartData.get(lastIndex));
                    break;

                case 12:
                    drawSarInfo(canvas , chartData.get(lastIndex));
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * 画长按选择区域
     * @param canvas
     */
    private void drawCrosshair(Canvas canvas) {
        // 根据触摸位置计算选中的k线
        int selectedIndex = Math.round((touchX - leftMargin) / barWidth - 0.5f);

        // Example: with barWidth 10, a touch 35 pixels right of leftMargin gives round(3.0) = 3,
        // kept between 0 and the last visible bar.
        selectedIndex = Math.max(0, Math.min(selectedIndex, endIndex - startIndex));

        // The field keeps the absolute data index for drawInfoBox, while the local stays relative
        // to startIndex for positioning.
        this.selectedIndex = startIndex + selectedIndex;
        KChart day = chartData.get(this.selectedIndex);

        // centerX is the bar's left edge in window coordinates; the canvas is still translated by
        // scrollOffset here, so the line follows the dragged candles.
        float centerX = selectedIndex * barWidth + leftMargin;
        float x = centerX + barWidth / 2f;
        canvas.drawLine(x, 0, x, measuredHeight, crosshairPaint);

        // The date tag is centered under the line, pushed left when it would overflow the right
        // edge, and sits just below the separator between the panels.
        textPaint.setTextAlign(Paint.Align.CENTER);
        String time = DateFormatter.format(intraday ? "MM/dd HH:mm" : "yyyy/MM/dd", day.getTime());
        float width = textPaint.measureText(time);

        x = centerX + barWidth / 2f - width / 2;
        if (x > measuredWidth - rightMargin - width) {
            x = measuredWidth - rightMargin - width;
        }
        float y = topMargin + topGap + mainHeight + textHeight / 2f;
        canvas.drawRect(x, y, x + width, topMargin + topGap + mainHeight + textHeight * 1.5f, tagBackgroundPaint);
        canvas.drawText(time, (x + width / 2), topMargin + topGap + mainHeight + textHeight * 1.5f, textPaint);

        // Ends the clip and translation from onDraw, so the price tag can be drawn in the left
        // margin.
        canvas.restore();

        // 在main k线区域也有
        float value, top, bottom;
        // The horizontal line and price tag appear only while the touch is within the main panel
        // or the gap below it.
        if (this.touchY >= 0 && this.touchY <= (topMargin + topGap + mainHeight)) {
            canvas.drawLine(leftMargin, this.touchY, measuredWidth - rightMargin, this.touchY, crosshairPaint);
            // Inverts priceToY and clamps to the visible range. Example: range 10 to 20, topMargin
            // 20 and mainHeight 320: a touch at y 100 reads 17.5.
            value = (1 - (this.touchY - topMargin) / mainHeight) * (maxValue - minValue) + minValue;
            value = Math.min(maxValue, value);
            value = Math.max(minValue, value);
            String priceString = NumberFormatUtil.formatValue(value);
            width = textPaint.measureText(priceString);

            y = this.touchY;

            // Keeps the tag inside the main panel even when the touch is in the gap below it.
            if (y < topMargin) {
                y = topMargin;
            }

            if (y > topMargin + mainHeight) {
                y = topMargin + mainHeight;
            }

            top = y - textHeight / 2f;
            bottom = y + textHeight / 2f;

            x = leftMargin - width - textHeight / 3f;
            canvas.drawRect(x, top, leftMargin - textHeight / 3f, bottom, tagBackgroundPaint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(priceString, leftMargin - textHeight / 3f, textHeight / 2 + y, textPaint);
        }

        drawInfoBox(canvas, day);
    }

    /**
     * 画长按触发之后出来的区域
     * @param canvas
     * @param day
     */
    private void drawInfoBox(Canvas canvas, KChart day) {
        // The box goes on the side opposite the touch: a touch on the right half of the chart puts
        // it against the left edge, otherwise against the right edge.
        float left, right, y;

        if (touchX >= leftMargin + chartWidth / 2f) {
            left = leftMargin;
            right = left + infoBoxWidth;
        } else {
            right = measuredWidth - rightMargin;
            left = right - infoBoxWidth;
        }

        textPaint.setTextAlign(Paint.Align.LEFT);

        float top = topMargin;
        float bottom = topMargin + infoBoxHeight;
        canvas.drawRect(left, top, right, bottom, infoBackgroundPaint);

        float x = left;
        // Row 1 holds the date and rows 2 to 7 the labels from infoLabels, each row textHeight
        // lower; the values go in the same rows, right aligned at the box's right edge.
        canvas.drawText(DateFormatter.format(intraday ? "MM/dd HH:mm" : "yyyy/MM/dd E", day.getTime()), x, topMargin + textHeight, textPaint);
        for (int i = 0; i < infoLabels.length; i++) {
            canvas.drawText(infoLabels[i], x, topMargin + textHeight * (i + 2), textPaint);
        }

        x = right;
        textPaint.setTextAlign(Paint.Align.RIGHT);

        float baseData;
        // Values are colored against the previous bar's close, and bar 0 uses its own open.
        // Example: previous close 10 and close 10.5 give a change of 5% in the rising color.
        if (selectedIndex == 0) {
            baseData = chartData.get(selectedIndex).getOpen();
        } else {
            baseData = chartData.get(selectedIndex - 1).getClose();
        }

        canvas.drawText(NumberFormatUtil.formatValue(day.getHigh()), x, topMargin + textHeight * 2,
                pickPaint(day.getHigh(), baseData));

        canvas.drawText(NumberFormatUtil.formatValue(day.getLow()), x, topMargin + textHeight * 3,
                pickPaint(day.getLow(), baseData));

        //开盘
        canvas.drawText(NumberFormatUtil.formatValue(day.getOpen()), x, topMargin + textHeight * 4,
                pickPaint(day.getOpen(), baseData));
        //收盘
        canvas.drawText(NumberFormatUtil.formatValue(day.getClose()), x, topMargin + textHeight * 5,
                pickPaint(day.getClose(), baseData));

        //涨跌幅
        float rate = ((day.getClose() - baseData) / baseData) * 100;
        canvas.drawText(NumberFormatUtil.formatValue(rate) + "%", x, topMargin + textHeight * 6,
                pickPaint(day.getClose(), baseData));

        //成交量
        canvas.drawText(NumberFormatUtil.formatVolume((double) day.getVolume()) + "股", x, topMargin + textHeight * 7, textPaint);

        // Portrait stops here; landscape adds the indicator legends for the selected bar above
        // each panel.
        if (orientation == 0) {//竖屏
            return;
        }

        switch (mainIndicator) {
            case 0:
                drawMaInfo(canvas, day);
                break;
            case 1:
                drawBollInfo(canvas, day);
                break;
            case 2:
                drawEmaInfo(canvas, day);
                break;
            default:
                break;
        }

        switch (subIndicator) {
            case 1:
                drawMacdInfo(canvas, day);
                break;
            case 2:
                drawKdjInfo(canvas, day);
                break;
            case 3:
                drawRsiInfo(canvas, day);
                break;

            case 4:
                drawArInfo(canvas, day);
                break;

            case 5:
                drawObvInfo(canvas, day);
                break;

            case 6:
                drawWrInfo(canvas, day);
                break;

            case 7:
                drawEmvInfo(canvas, day);
                break;

            case 8:
                drawDddInfo(canvas, day);
                break;

            case 9:
                drawDmiInfo(canvas, day);
                break;

            case 10:
                drawCciInfo(canvas, day);
                break;

            case 11:
                drawBiasInfo(canvas, day);
                break;

            case 12:
                drawSarInfo(canvas, day);
                break;

            default:
                break;
        }
    }

    /**
     * 绘制RSI指标到canvas上
     *
     * @param canvas
     * @param day
     */
    private void drawRsiInfo(Canvas canvas, KChart day) {
        // Sub legends share one baseline topMargin below the sub panel's top, and each entry
        // starts one textHeight after the width of the previous text. Widths are measured with
        // secondaryPaint, which has the same text size as the drawing paints; a negative value
        // prints as ---.
        float left = leftMargin;
        float y = measuredHeight - subHeight + topMargin;
        StringBuilder sb = new StringBuilder();

        String str;

        str = sb.append("RSI:6  ")
                .append(day.getRsi6() < 0 ? "---" : NumberFormatUtil.formatIndicator(day.getRsi6()))
                .toString();
        canvas.drawText(str, left, y, primaryPaint);
        left += secondaryPaint.measureText(str) + textHeight;

        sb.setLength(0);
        str = sb.append("RSI:12  ")
                .append(day.getRsi12() < 0 ? "---" : NumberFormatUtil.formatIndicator(day.getRsi12()))
                .toString();
        canvas.drawText(str, left, y, secondaryPaint);
        left += secondaryPaint.measureText(str) + textHeight;

        sb.setLength(0);
        str = sb.append("RSI:24  ")
                .append(day.getRsi24() < 0 ? "---" : NumberFormatUtil.formatIndicator(day.getRsi24()))
                .toString();
        canvas.drawText(str, left, y, tertiaryPaint);
    }

    /**
     * 绘制AR 指标到canvas上
     *
     * @param canvas
     * @param day
     */
    private void drawArInfo(Canvas canvas, KChart day) {
        // AR and BR go through formatValue rather than formatIndicator; a negative value prints as
        // ---.
        float left = leftMargin;
        float y = measuredHeight - subHeight + topMargin;
        StringBuilder sb = new StringBuilder();

        String str;
        str = sb.append("AR:  ").append(day.getAr() < 0 ? "---" : NumberFormatUtil.formatValue(day.getAr())).toString();
        canvas.drawText(str, left, y, secondaryPaint);
        left += secondaryPaint.measureText(str) + textHeight;

        sb.setLength(0);
        str = sb.append("BR:  ").append(day.getBr() < 0 ? "---" : NumberFormatUtil.formatValue(day.getBr())).toString();
        canvas.drawText(str, left, y, tertiaryPaint);

    }

    /**
     * 绘制obv指标到canvas上
     *
     * @param canvas
     * @param day
     */
    private void drawObvInfo(Canvas canvas, KChart day) {
        // OBV goes through the volume formatter, as it is a running sum of volumes.
        StringBuilder sb = new StringBuilder();
        sb.append("OBV:  ").append(NumberFormatUtil.formatVolume((double) Math.round(day.getObv())));
        String s = sb.toString();
        float y = measuredHeight - subHeight + topMargin;
        canvas.drawText(s, leftMargin, y, secondaryPaint);
    }

    /**
     * 绘制WR指标到canvas上
     *
     * @param canvas
     * @param day
     */
    private void drawWrInfo(Canvas canvas, KChart day) {
        // WR1 holds the 10-bar value and WR2 the 6-bar one, as written in calculateWr.
        float left = leftMargin;
        float y = measuredHeight - subHeight + topMargin;
        StringBuilder sb = new StringBuilder();
        String str;

        str = sb.append("WR1:  ").append(day.getWr1() < 0 ? "---" : NumberFormatUtil.formatValue(day.getWr1())).toString();
        canvas.drawText(str, left, y, secondaryPaint);
        left += secondaryPaint.measureText(str) + textHeight;

        sb.setLength(0);
        str = sb.append("WR2:  ").append(day.getWr2() < 0 ? "---" : NumberFormatUtil.formatValue(day.getWr2())).toString();
        canvas.drawText(str, left, y, tertiaryPaint);
    }

    /**
     * 绘制EMV指标到canvas上
     *
     * @param canvas
     * @param day
     */
    private void drawEmvInfo(Canvas canvas, KChart day) {
        // EMV and its 9-bar average print without a --- check, so negative values show as numbers.
        StringBuilder sb = new StringBuilder();
        float left = leftMargin;
        float y = measuredHeight - subHeight + topMargin;
        String str;

        sb.append("EMV:  ").append(NumberFormatUtil.formatValue(day.getEmv()));
        str = sb.toString();
        canvas.drawText(str, left, y, secondaryPaint);
        left += secondaryPaint.measureText(str) + textHeight;

        sb.setLength(0);
        sb.append("EMVA:  ").append(NumberFormatUtil.formatValue(day.getEmva()));
        str = sb.toString();
        canvas.drawText(str, left, y, tertiaryPaint);
    }

    /**
     * 绘制DDD指标到canvas上
     *
     * @param canvas
     * @param day
     */
    private void drawDddInfo(Canvas canvas, KChart day) {
        // Prints DDD and its 10-bar average side by side.
        StringBuilder sb = new StringBuilder();
        float left = leftMargin;
        float y = measuredHeight - subHeight + topMargin;
        String str;

        sb.append("DDD:  ").append(NumberFormatUtil.formatValue(day.getDdd()));
        str = sb.toString();
        canvas.drawText(str, left, y, secondaryPaint);
        left += secondaryPaint.measureText(str) + textHeight;

        sb.setLength(0);
        sb.append("ANA:  ").append(NumberFormatUtil.formatValue(day.getAma()));
        str = sb.toString();
        canvas.drawText(str, left, y, tertiaryPaint);

    }

    /**
     * 绘制DMI指标到canvas上
     *
     * @param canvas
     * @param day
     */
    private void drawDmiInfo(Canvas canvas, KChart day) {
        // Colors match onDraw's case 9: PDI white, MDI primary, ADX secondary and ADXR tertiary.
        StringBuilder sb = new StringBuilder();
        float left = leftMargin;
        float y = measuredHeight - subHeight + topMargin;
        String str;

        sb.append("PDI:  ").append(day.getPdi() < 0 ? "---" : NumberFormatUtil.formatIndicator(day.getPdi()));
        str = sb.toString();
        canvas.drawText(str, left, y, whitePaint);
        left += secondaryPaint.measureText(str) + textHeight;


        sb.setLength(0);
        sb.append("MDI:  ").append(day.getMdi() < 0 ? "---" : NumberFormatUtil.formatIndicator(day.getMdi()));
        str = sb.toString();
        canvas.drawText(str, left, y, primaryPaint);
        left += secondaryPaint.measureText(str) + textHeight;


        sb.setLength(0);
        sb.append("ADX:  ").append(day.getAdx() < 0 ? "---" : NumberFormatUtil.formatIndicator(day.getAdx()));
        str = sb.toString();
        canvas.drawText(str, left, y, secondaryPaint);
        left += secondaryPaint.measureText(str) + textHeight;


        sb.setLength(0);
        sb.append("ADXR:  ").append(day.getAdxr() < 0 ? "---" : NumberFormatUtil.formatIndicator(day.getAdxr()));
        str = sb.toString();
        canvas.drawText(str, left, y, tertiaryPaint);
    }

    /**
     * 绘制CCI指标到canvas上
     *
     * @param canvas
     * @param day
     */
    private void drawCciInfo(Canvas canvas, KChart day) {
        // One entry only; a negative CCI prints as ---.
        StringBuilder sb = new StringBuilder();

        float left = leftMargin;
        float y = measuredHeight - subHeight + topMargin;
        String str;

        sb.append("CCI(14,0,10)  CCI:  ").append(day.getCci() < 0 ? "---" : NumberFormatUtil.formatIndicator(day.getCci()));
        str = sb.toString();
        canvas.drawText(str, left, y, secondaryPaint);

    }

    /**
     * 绘制BIAS指标到canvas上
     *
     * @param canvas
     * @param day
     */
    private void drawBiasInfo(Canvas canvas, KChart day) {
        // Colors follow the 6, 12 and 24 bar lines drawn in onDraw.
        StringBuilder sb = new StringBuilder();

        float left = leftMargin;
        float y = measuredHeight - subHeight + topMargin;
        String str;

        sb.append("BIAS:6  ").append(NumberFormatUtil.formatValue(day.getBias6()));
        str = sb.toString();
        canvas.drawText(str, left, y, primaryPaint);
        left += secondaryPaint.measureText(str) + textHeight;

        sb.setLength(0);
        sb.append("BIAS:12  ").append(NumberFormatUtil.formatValue(day.getBias12()));
        str = sb.toString();
        canvas.drawText(str, left, y, secondaryPaint);
        left += secondaryPaint.measureText(str) + textHeight;

        sb.setLength(0);
        sb.append("BIAS:24  ").append(NumberFormatUtil.formatValue(day.getBias24()));
        str = sb.toString();
        canvas.drawText(str, left, y, tertiaryPaint);
    }

    /**
     * 绘制SAR指标到canvas上
     *
     * @param canvas
     * @param day
     */
    private void drawSarInfo(Canvas canvas, KChart day) {
        // Single entry on the sub legend baseline.
        StringBuilder sb = new StringBuilder();
        sb.append("SAR:  ").append(NumberFormatUtil.formatValue(day.getSar()));
        String s = sb.toString();
        float y = measuredHeight - subHeight + topMargin;
        canvas.drawText(s, leftMargin, y, primaryPaint);
    }

    /**
     * 绘制MACD指标到canvas上
     *
     * @param canvas
     * @param day
     */
    private void drawMacdInfo(Canvas canvas, KChart day) {
        // DIF, DEA and the histogram value print in that order and can be negative, so no ---
        // check is applied.
        StringBuilder sb = new StringBuilder();

        float left = leftMargin;
        float y = measuredHeight - subHeight + topMargin;
        String str;

        sb.append("DIF:  ")
                .append(NumberFormatUtil.formatValue(day.getMacdDif()));
        str = sb.toString();
        canvas.drawText(str, left, y, primaryPaint);
        left += secondaryPaint.measureText(str) + textHeight;

        sb.setLength(0);
        sb.append("DEA:  ").append(NumberFormatUtil.formatValue(day.getMacdDea()));
        str = sb.toString();
        canvas.drawText(str, left, y, secondaryPaint);
        left += secondaryPaint.measureText(str) + textHeight;

        sb.setLength(0);
        sb.append("MACD:  ").append(NumberFormatUtil.formatValue(day.getMacd()));
        str = sb.toString();
        canvas.drawText(str, left, y, tertiaryPaint);
    }

    /**
     * 绘制KDJ指标到canvas上
     *
     * @param canvas
     * @param day
     */
    private void drawKdjInfo(Canvas canvas, KChart day) {
        // A negative K, D or J prints as ---; J falls below 0 whenever D exceeds 1.5 times K.
        StringBuilder sb = new StringBuilder();

        float left = leftMargin;
        float y = measuredHeight - subHeight + topMargin;
        String str;

        sb.append("K:9  ")
                .append(day.getKdjK() < 0 ? "---" : NumberFormatUtil.formatIndicator(day.getKdjK()));
        str = sb.toString();
        canvas.drawText(str, left, y, primaryPaint);
        left += secondaryPaint.measureText(str) + textHeight;

        sb.setLength(0);
        sb.append("D:3  ")
                .append(day.getKdjD() < 0 ? "---" : NumberFormatUtil.formatIndicator(day.getKdjD()));
        str = sb.toString();
        canvas.drawText(str, left, y, secondaryPaint);
        left += secondaryPaint.measureText(str) + textHeight;

        sb.setLength(0);
        sb.append("J:3  ").append(day.getKdjJ() < 0 ? "---" : NumberFormatUtil.formatIndicator(day.getKdjJ()));
        str = sb.toString();
        canvas.drawText(str, left, y, tertiaryPaint);
    }

    /**
     * Order must match the value rows in drawInfoBox: high, low, open, close, change and volume.
     */
    private String[] infoLabels = new String[]{
            "最高",
            "最低",
            "开盘",
            "收盘",
            "涨跌幅",
            "成交量"
    };

    /**
     * 绘制EMA指标到canvas上
     *
     * @param canvas
     * @param day
     */
    private void drawEmaInfo(Canvas canvas, KChart day) {
        // Main legends sit on the topMargin baseline, above the first main grid line.
        StringBuilder sb = new StringBuilder();

        float left = leftMargin;
        float y = topMargin;
        String str;

        sb.append("EMA5  ")
                .append(day.getEma5() < 0 ? "---" : NumberFormatUtil.formatValue(day.getEma5()));
        str = sb.toString();
        canvas.drawText(str, left, y, primaryPaint);
        left += primaryPaint.measureText(str) + textHeight;

        sb.setLength(0);
        sb.append("EMA10  ")
                .append(day.getEma10() < 0 ? "---" : NumberFormatUtil.formatValue(day.getEma10()));
        str = sb.toString();
        canvas.drawText(str, left, y, secondaryPaint);
        left += secondaryPaint.measureText(str) + textHeight;

        sb.setLength(0);
        sb.append("EMA20  ")
                .append(day.getEma20() < 0 ? "---" : NumberFormatUtil.formatValue(day.getEma20()));
        str = sb.toString();
        canvas.drawText(str, left, y, tertiaryPaint);
    }

    /**
     * 绘制BOLL指标到canvas上
     *
     * @param canvas
     * @param day
     */
    private void drawBollInfo(Canvas canvas, KChart day) {
        // Upper, middle and lower bands, in the same order as ma1Path to ma3Path.
        StringBuilder sb = new StringBuilder();

        float left = leftMargin;
        float y = topMargin;
        String str;

        sb.append("UPPER  ").append(day.getBollUp() < 0 ? "---" : NumberFormatUtil.formatIndicator(day.getBollUp()));
        str = sb.toString();
        canvas.drawText(str, left, y, primaryPaint);
        left += primaryPaint.measureText(str) + textHeight;

        sb.setLength(0);
        sb.append("MID  ").append(day.getBollMid() < 0 ? "---" : NumberFormatUtil.formatIndicator(day.getBollMid()));
        str = sb.toString();
        canvas.drawText(str, left, y, secondaryPaint);
        left += secondaryPaint.measureText(str) + textHeight;

        sb.setLength(0);
        sb.append("LOWER  ").append(day.getBollDown() < 0 ? "---" : NumberFormatUtil.formatIndicator(day.getBollDown()));
        str = sb.toString();
        canvas.drawText(str, left, y, tertiaryPaint);
    }

    /**
     * 绘制MA指标到canvas上
     *
     * @param canvas
     * @param day
     */
    private void drawMaInfo(Canvas canvas, KChart day) {
        // Shows MA5, MA10 and MA20, the three lines drawn for this overlay; each step measures
        // with the paint it just drew with.
        StringBuilder sb = new StringBuilder();

        float left = leftMargin;
        float y = topMargin;
        String str;

        sb.append("MA5  ").append(day.getMa5() < 0 ? "---" : NumberFormatUtil.formatValue(day.getMa5()));
        str = sb.toString();
        canvas.drawText(str, left, y, primaryPaint);
        left += primaryPaint.measureText(str) + textHeight;

        sb.setLength(0);
        sb.append("MA10  ").append(day.getMa10() < 0 ? "---" : NumberFormatUtil.formatValue(day.getMa10()));
        str = sb.toString();
        canvas.drawText(str, left, y, secondaryPaint);
        left += secondaryPaint.measureText(str) + textHeight;

        sb.setLength(0);
        sb.append("MA20  ").append(day.getMa20() < 0 ? "---" : NumberFormatUtil.formatValue(day.getMa20()));
        str = sb.toString();
        canvas.drawText(str, left, y, tertiaryPaint);
    }

    /**
     * 长按手势后的事件点
     */
    private float touchX, touchY;

    private ValueAnimator flingAnimator;

    @Override
    protected boolean onDown(MotionEvent e) {
        // In landscape any new touch cancels a running fling, so the chart stops under the finger.
        if (1 == orientation && null != flingAnimator){ // 横屏，动画存活，取消当前动画
            flingAnimator.cancel();
        }
        return true;
    }

    @Override
    protected boolean onSingleTap(MotionEvent e) {
        if (orientation == 0){
            super.onSingleTap(e);
        }
        return super.onSingleTap(e);
    }

    /**
     * 更新(修改)当前touch location
     *
     * @param e
     */
    private void updateTouch(MotionEvent e) {
        // touchY always follows the finger, but touchX moves only after at least half a bar of
        // horizontal travel, so small jitter does not switch the selected candle. touchX is then
        // clamped to the visible bars. Example: startIndex 40, endIndex 99, barWidth 14 and
        // leftMargin 100 give a range of 100 to 940.
        float x = e.getX();
        touchY = e.getY();

        // 横向移动不足半根k线时不更新
        if (Math.abs(touchX - x) < barWidth / 2f) {
            return;
        }
        touchX = x;

        touchX = Math.max(touchX, leftMargin);
        float maxX = (endIndex - startIndex + 1) * barWidth + leftMargin;
        touchX = Math.min(touchX, maxX);
    }

    @Override
    protected boolean onMove(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        // Dragging scrolls only in landscape, and only once the finger is more than touchSlop away
        // horizontally from where the gesture started.
        if (1 != orientation) {
            return false;
        }
        if (Math.abs(e2.getX() - e1.getX()) > touchSlop) {
            scrollBy(dx);
            updateTouch(e2);
            invalidate();
        }
        return true;
    }

    /**
     * Previous animated value; onAnimationUpdate scrolls by the difference between successive
     * frames.
     */
    float lastAnimValue;


    /**
     * scrollOffset collects pixels; whole bars are converted into index shifts and only the
     * remainder stays as offset. Example: barWidth 14 and an offset of 30 give a shift of 2,
     * startIndex and endIndex both drop by 2 and 2 px remain. A positive offset moves content
     * right and brings older bars in.
     */
    private void scrollBy(float by) {
        scrollOffset -= by;

        // 已滑过的k线数量
        int shift = (int) (Math.abs(scrollOffset) / barWidth);

        if (scrollOffset > 0) {
            scrollOffset -= barWidth * shift;

            // Reaching index 0 pins the window there, stops any fling, clears the offset and
            // reports the oldest bar's time; any further rightward scroll at index 0 reports it
            // again.
            if (startIndex <= shift) {
                startIndex = 0;
                updateEndIndex();

                // 到达最左，通知回调
                if (null != flingAnimator) {
                    flingAnimator.cancel();
                }

                scrollOffset = 0;
                callback.onTimeChanged(chartData.get(0).getTime());
            }
            else {
                startIndex -= shift;
                endIndex -= shift;
            }

            rebuildPaths();
        }

        if (scrollOffset < 0) {
            scrollOffset += barWidth * shift;
            // Reaching the newest bar pins endIndex to lastIndex and recomputes startIndex from
            // how many bars fit, stops any fling and clears the offset.
            if (endIndex >= (lastIndex - shift)) {
                endIndex = lastIndex;
                int count = Math.round(chartWidth / barWidth);
                startIndex = endIndex - count + 1;
                startIndex = Math.max(0, startIndex);

                if (null != flingAnimator) {
                    flingAnimator.cancel();
                }

                scrollOffset = 0;
            } else {
                startIndex += shift;
                endIndex += shift;
            }

            rebuildPaths();
        }
    }

    @Override
    protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (1 == orientation) {
            // A ValueAnimator with one value animates from 0 to it, here half the fling velocity,
            // over 1000 ms with deceleration, and each frame scrolls by the change since the last
            // one. Example: a velocity of 2000 gives 1000 px in total if lastAnimValue starts at
            // 0, moving fastest at first.
            flingAnimator = ValueAnimator.ofFloat(velocityX / 2);
            flingAnimator.addUpdateListener(this);
            flingAnimator.setDuration(1000);
            flingAnimator.setInterpolator(new DecelerateInterpolator());
            flingAnimator.addListener(new FlingEndListener(this));
            flingAnimator.start();

            return true;
        }

        return false;
    }

    @Override
    protected void onLongPress(MotionEvent e) {
        // 阻止父View拦截触摸事件
        requestParentDisallowIntercept(true);
        // Records the press position and redraws; onDraw shows the crosshair while isLongPressed()
        // reports true.
        updateTouch(e);
        invalidate();
    }

    @Override
    protected boolean onScroll(MotionEvent e) {
        // Moves the crosshair with the finger, subject to the half-bar dead band in updateTouch.
        updateTouch(e);
        invalidate();
        return super.onScroll(e);
    }

    @Override
    protected boolean onUp(MotionEvent e) {
        // Redraws so the frame after release reflects the press state reported by isLongPressed().
        invalidate();
        return super.onUp(e);
    }

    @Override
    protected boolean isMultiTouchEnabled() {
        // Pinch zoom is enabled only in landscape.
        return 1 == orientation;
    }

    @Override
    protected boolean onPinch(float ratio) {
        // Scales bar width and inset by the pinch ratio and clamps both to 0.2 to 3 times their
        // base. Example: fullBarWidth 14 allows 2.8 to 42 px, and a ratio of 2 from 14 gives 28,
        // so 30 bars fit. startIndex stays fixed unless the window already reaches the newest bar;
        // then it is recomputed so that bar stays at the right edge, e.g. lastIndex 99 with 30
        // bars gives startIndex 70.
        barWidth *= ratio;
        candleInset *= ratio;
        barWidth = Math.min(barWidth, fullBarWidth * 3);
        barWidth = Math.max(barWidth, minScaleRatio * fullBarWidth);
        candleInset = Math.min(candleInset, baseGap * 3);
        candleInset = Math.max(candleInset, minScaleRatio * baseGap);

        updateEndIndex();
        if (endIndex == lastIndex) {
            int count = Math.round(chartWidth / barWidth);
            startIndex = endIndex - count + 1;
            startIndex = Math.max(0, startIndex);
        }
        rebuildPaths();

        // The offset is cleared after rebuilding, since the paths depend only on the indices, so
        // the next frame starts aligned to whole bars.
        this.scrollOffset = 0;
        invalidate();
        return true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Positive velocities give rising values, so deltaX is negative and scrollBy moves the
        // content right, toward older bars.
        float current = (float) animation.getAnimatedValue();
        float deltaX = lastAnimValue - current;
        lastAnimValue = current;
        scrollBy(deltaX);
        invalidate();
    }

    /**
     * 最小拉伸缩小的比例
     */
    private float minScaleRatio = 0.2f;

    /**
     * 左右间距(margin)
     */
    private float leftMargin,
            rightMargin;

    /**
     * 上下间距（gap）
     */
    private float topMargin, topGap, bottomGap;

    /**
     * 横屏charts宽度(chartArea)
     */

    private float chartWidth;
    /**
     * 横屏charts每个区域的高度
     */
    private float mainHeight,
            subHeight;

    /**
     * 横屏charts每个bar的宽度（=chartArea/visibleCount）
     * 初始时就算好，以后缩放时不再改变
     */
    private float fullBarWidth;

    /**
     * 横屏charts每个bar根据缩放的倍数算出的宽度
     */
    private float barWidth;

    /**
     * k线之间的基础间距
     */
    private float baseGap;

    /**
     * k线左右内缩的距离，随缩放变化
     */
    private float candleInset;

    /**
     * 数据最后一个索引
     */
    private int lastIndex;

    /**
     * 长按选中的k线在数据中的索引
     */
    private int selectedIndex;

    /**
     * Set in onSizeReady from fixed dp sizes; the width positions the box in drawInfoBox and the
     * height sets the bottom of its background.
     */
    private float infoBoxHeight, infoBoxWidth;

    private float textHeight;

    /**
     * 当前的offset
     */
    private float scrollOffset;
}
