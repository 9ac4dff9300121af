/*
 * Draws an intraday price chart split into getNumber() segments of getPerPointNumber() points
 * each, with a volume area for non-index data, axis labels and a touch crosshair with an info
 * panel. setIndex creates the TrendSegment and VolumeSegment lists, so it must run before setData.
 * setData stores the per-segment TimeTrend lists, updateRange recomputes range, margins, spacing,
 * grid and gradient, and layoutTrends hands each list and its horizontal bounds to its segments.
 * setNewPoint merges or appends a live tick and repeats that path. Touch handlers move touchX,
 * which onDraw turns into the crosshair, and onUp clears it to -1.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvifen.common.util.DateFormatter;
import com.garvifen.common.util.DimensionUtil;
import com.garvifen.common.util.NumberFormatUtil;
import com.garvifen.domain.model.TimeTrend;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import static android.graphics.Path.Direction.CCW;

/**
 * Time trend chart built from TrendSegment and VolumeSegment, with a touch crosshair and an info panel.
 * Prices are colored by comparison with the previous close.
 */
public abstract class TimeTrendBaseView extends BaseView {
    //可以控制 当前折线图是否需要竖向显示
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    /**
     * Set false at the start of onDraw and true only after a full draw, so it stays false when
     * onDraw returns early for missing data; updateTouchX ignores touches while it is false.
     */
    boolean drawComplete;
    private float strokeWidth; // 分割线和坐标点的宽度
    private int axisColor; // 坐标轴文字颜色
    private int orientation; // 默认不是竖向显式
    private int tagTextColor; // tag文本颜色
    private int gradientStartColor, gradientEndColor; // 渐变色
    /**
     * getNumber() × getPerPointNumber(), computed once in initAttributes; it is the divisor base
     * for pointSpacing.
     */
    private int totalPoints; // 总点数
    private boolean isIndex;//当前是常规趋势图还是指数
    private List<TrendSegment> trendSegments; // 走势段数组
    private List<VolumeSegment> volumeSegments; // 成交量段数组
    private float textHeight; // 文本高度
    private float pointRadius; // 点半径
    private float cornerRadius; // 圆形角半径
    private float labelPadding; // 坐标轴标签与图表的间距
    private float rightMargin; // 右边距
    private float leftMargin; // 左边距
    private float topMargin; // 上边距
    private float bottomMargin; // 下边距
    private float infoPanelWidth; // 信息框宽度
    private float infoPanelHeight;// 信息框高度
    private float segmentWidth; // 每段的宽度
    private float plotWidth; // 图表宽度，不包括坐标轴文本部分
    private float plotHeight; // 图表高度，不包括日期文本部分
    private float volumeHeight; // 交易量高度
    /**
     * Horizontal distance between adjacent points. Since it is plotWidth / (segments × (perPoint −
     * 1)), each segment's width equals (perPoint − 1) × pointSpacing, which drawCrosshair relies
     * on to find segment boundaries.
     */
    private float pointSpacing;
    private List<List<TimeTrend>> trendData; // 走势数据，每个元素为一段
    private Path gridPath = new Path(); // 网格
    private Paint gridPaint; // 网格
    private Paint textPaint; // 文本
    private Paint downTextPaint; // 跌
    private Paint upTextPaint; // 涨
    private Paint crosshairPaint; // 十字线
    private Paint infoPanelPaint; // 信息框背景
    private RefreshCallback listener;
    /**
     * Baseline for up/down coloring and percent change; updateRange also keeps it inside the price
     * range.
     */
    private float preClose; // 对照线和基准线
    private Paint fillPaint;// 价格区域渐变填充
    private Paint linePaint; // 价格
    private float maxPrice, minPrice; // 价格范围
    private Paint downPaint;
    private Paint upPaint;
    private long maxVolume; // 交易量范围
    private Paint dashedPaint;// 虚线
    private Paint avgLinePaint;// 均线
    /**
     * −1 means no crosshair; otherwise updateTouchX keeps it between leftMargin and the right edge
     * of the plot.
     */
    private float touchX = -1;
    /**
     * drawInfoPanel picks each row's value by matching this text in its switch, so entries must
     * equal those case labels exactly.
     */
    private String[] infoLabels = {"时间", "价格", "均价", "涨跌幅", "成交量"};
    private Paint tagPaint;// tag
    private RectF tagRect;// tag
    private Paint avgPointPaint;// 均价点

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


    /**
     * Creates every Paint and fixed size used by drawing. Most paints are copies of linePaint, so
     * they inherit its anti-aliasing, stroke style and 0.5dp width before their own overrides.
     */
    @Override
    protected void initAttributes(AttributeSet attrs) {
        //线条颜色
        int lineColor = Color.parseColor("#007AFF");
        int gridColor = Color.parseColor("#DDDDDD");
        int avgColor = Color.parseColor("#F5A623");
        //文字信息背景颜色
        int infoPanelColor = Color.parseColor("#CC26323F");
        //tag背景颜色
        int tagColor = Color.parseColor("#5D9CEC");
        //渐变颜色
        gradientStartColor = Color.parseColor("#FFA1CEFE");
        gradientEndColor = Color.parseColor("#4CE8F1FD");
        //轴文字颜色
        axisColor = getResources().getColor(R.color.stock_gray_9);
        tagTextColor = Color.WHITE;

        // 获取跌色和涨色
        int downColor = ColorUtils.getColorBySign(context, -1);
        int upColor = ColorUtils.getColorBySign(context, 1);
        // Assign paint attributes
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG); // linePaint
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        strokeWidth = DimensionUtil.dp2px(context, 0.5f);
        linePaint.setStrokeWidth(strokeWidth);

        // 分割线
        gridPaint = new Paint(linePaint);
        gridPaint.setStrokeWidth(strokeWidth / 2); // 设置宽度
        gridPaint.setColor(gridColor);
        // 均价线
        avgLinePaint = new Paint(linePaint);
        avgLinePaint.setColor(avgColor);
        // 成交量
        upPaint = new Paint(linePaint);
        upPaint.setColor(upColor);

        downPaint = new Paint(linePaint);
        downPaint.setColor(downColor);
        // 虚线
        dashedPaint = new Paint(linePaint);
        // Dash and gap are each three stroke widths, e.g. 1.5dp on and 1.5dp off for the 0.5dp
        // stroke.
        DashPathEffect dash = new DashPathEffect(new float[]{3 * strokeWidth, 3 * strokeWidth}, 0);
        dashedPaint.setPathEffect(dash);
        dashedPaint.setColor(axisColor);

        // 价格区域填充
        fillPaint = new Paint(linePaint);
        fillPaint.setStyle(Paint.Style.FILL);

        // 十字线
        crosshairPaint = new Paint(linePaint);
        crosshairPaint.setColor(lineColor);
        crosshairPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // 均价点
        avgPointPaint = new Paint(crosshairPaint);
        avgPointPaint.setColor(avgColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // textPaint
        textPaint.setColor(axisColor);
        final float textSize = DimensionUtil.dp2px(context, 12);
        textPaint.setTextSize(textSize);

        //在文本末尾显示时涨时跌
        downTextPaint = new Paint(textPaint);
        downTextPaint.setColor(downColor);
        downTextPaint.setTextAlign(Align.RIGHT);

        upTextPaint = new Paint(downTextPaint);
        upTextPaint.setColor(upColor);

        // 文字信息背景
        infoPanelPaint = new Paint(fillPaint);
        infoPanelPaint.setColor(infoPanelColor);
        // tag
        tagPaint = new Paint(fillPaint);
        tagPaint.setColor(tagColor);
        // 点半径
        pointRadius = DimensionUtil.dp2px(context, 3); // radius
        // 圆角半径
        cornerRadius = DimensionUtil.dp2px(context, 2); // radius
        labelPadding = DimensionUtil.dp2px(context, 16);
        // getNumber and getPerPointNumber are called from the base constructor, before subclass
        // fields are initialized, so overrides must not depend on those fields.
        totalPoints = getNumber() * getPerPointNumber();
    }



    /**
     * 是否是指数
     *
     * @param isIndex
     */
    public void setIndex(boolean isIndex) {
        // Index data has no average price or volume, so the panel rows, plot height and volume
        // area all depend on this flag.
        this.isIndex = isIndex;
        //大盘指数没有均价和成交量
        infoLabels = isIndex ? new String[]{"时间", "价格", "涨跌幅"} : new String[]{"时间", "价格", "均价", "涨跌幅", "成交量"};
        //清空list
        trendSegments = new ArrayList<>();
        volumeSegments = new ArrayList<>();
        for (int i = 0; i < getNumber(); i++) {
            trendSegments.add(new TrendSegment(this, isIndex));
            volumeSegments.add(new VolumeSegment());
        }
        // Recomputes plot height, volume height and panel height, which differ between index and
        // normal mode.
        onSizeReady();
        invalidate();
    }

    public void setCallback(RefreshCallback listener) {
        this.listener = listener;
    }

    /**
     * 设置是否竖向
     *
     * @param orientation 0是横向，1是竖向
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * 显示数据，调用后会触发刷新操作
     *
     * @param trendData
     * @param preClose
     */
    public void setData(List<List<TimeTrend>> trendData, float preClose) {
        setData(trendData, preClose, true);
    }

    /**
     * 显示数据
     *
     * @param trendData
     * @param preClose
     * @param refreshTimes 是否立即刷新
     */

    public void setData(List<List<TimeTrend>> trendData, float preClose, boolean refreshTimes) {

        // Null or empty input, or an empty first segment, is ignored and the previously shown data
        // stays.
        if (trendData == null || trendData.size() == 0) {
            return;
        }

        if (trendData.get(0) == null || trendData.get(0).size() == 0) {
            return;
        }
        this.trendData = trendData;
        this.preClose = preClose;
        //计算最大值，最小值
        this.updateRange(this.trendData);
        this.layoutTrends();
        if (refreshTimes) {
            invalidate();
        }
    }

    /**
     * Segment i spans leftMargin + segmentWidth × i to leftMargin + segmentWidth × (i + 1); e.g.
     * plotWidth 500 over 5 segments puts segment 2 at +200 to +300. Only as many segments as
     * trendData has lists are updated, and each index needs a matching segment created by
     * setIndex.
     */
    public void layoutTrends() {
        this.segmentWidth = this.plotWidth / getNumber();
        for (int i = 0; i < trendData.size(); i++) {
            // 走势数据部分
            if (i == trendData.size() - 1) {
                trendSegments.get(i).update(trendData.get(i), leftMargin + segmentWidth * i,
                        leftMargin + segmentWidth * (i + 1), topMargin, plotHeight, maxPrice, minPrice, preClose,
                        pointSpacing, hasClosingTick());
            } else {
                trendSegments.get(i).update(trendData.get(i), leftMargin + segmentWidth * i,
                        leftMargin + segmentWidth * (i + 1), topMargin, plotHeight, maxPrice, minPrice, preClose,
                        pointSpacing);
            }
            // 成交量部分
            if (!isIndex) {
                volumeSegments.get(i).update(trendData.get(i), leftMargin + segmentWidth * i,
                        leftMargin + segmentWidth * (i + 1), measuredHeight, volumeHeight, maxVolume, preClose,
                        pointSpacing);
            }
        }
    }

    public float getPreClose() {
        return preClose;
    }

    /**
     * 检查是否有收盘点
     *
     * @return
     */
    protected boolean hasClosingTick() {
        return false;
    }

    private void updateRange(List<List<TimeTrend>> trendData) {
        maxPrice = 0;
        // maxPrice starts at 0 and minPrice at preClose, so the minimum never exceeds preClose;
        // the maximum is raised to preClose after the gradient is built.
        minPrice = preClose;
        maxVolume = 0;
        // 数据中计算价格范围
        for (List<TimeTrend> list : trendData) {
            for (TimeTrend data : list) {
                maxPrice = Math.max(data.getPrice(), maxPrice);
                minPrice = Math.min(data.getPrice(), minPrice);
                if (!isIndex) {
                    maxPrice = Math.max(data.getAvgPrice(), maxPrice);
                    minPrice = Math.min(data.getAvgPrice(), minPrice);
                }
                maxVolume = Math.max(data.getVolume(), maxVolume);
            }
        }
        final String maxPriceString = NumberFormatUtil.formatDecimal(maxPrice);
        final String maxVolumeString = NumberFormatUtil.formatVolume(maxVolume);
        // The left label column is as wide as the wider of the formatted max price and max volume,
        // plus labelPadding; this replaces the proportional leftMargin from onSizeReady.
        final float padding = Math.max(textPaint.measureText(maxPriceString), textPaint.measureText(maxVolumeString));
        // 左边距
        leftMargin = padding + labelPadding;
        // 内心宽度
        plotWidth = measuredWidth - leftMargin - rightMargin;
        //根据总点的多少来计算出每一段之前的点之间的间隔距离
        pointSpacing = plotWidth / (totalPoints - getNumber());

        // 构建网格
        buildGridPath();
        //设置渐变填充色
        final float topGradientY = priceToY(maxPrice);
        final float bottomGradientY = plotHeight + topMargin;
        LinearGradient gradient = new LinearGradient(0, topGradientY, 0, bottomGradientY, new int[]{gradientStartColor,
                gradientEndColor}, null, LinearGradient.TileMode.MIRROR);
        fillPaint.setShader(gradient);
        // E.g. preClose 10 with data from 9.5 to 9.8 gives a range of 9.5 to 10, so the previous
        // close stays on the chart.
        maxPrice = Math.max(preClose, maxPrice);
        // tagRect is first allocated here, so the crosshair can only be drawn after setData has
        // run.
        tagRect = new RectF();
    }

    /**
     * Maps maxPrice to topMargin and minPrice to topMargin + plotHeight. Example: range 10–12,
     * price 11, plotHeight 200, topMargin 10 gives 0.5 × 200 + 10 = 110. Equal maxPrice and
     * minPrice put every price halfway.
     */
    private float priceToY(float price) {
        return (1 - (maxPrice == minPrice ? 0.5f : (price - minPrice) / (maxPrice - minPrice))) * plotHeight + topMargin;
    }


    /**
     * Above preClose picks the up color, below the down color, equal the neutral axis paint.
     */
    private Paint priceColorPaint(float c) {
        if (c > preClose) {
            return upTextPaint;
        } else if (c < preClose) {
            return downTextPaint;
        }
        return textPaint;
    }

    @Override
    protected void onSizeReady() {
        // Sets initial margins and heights from the measured size; leftMargin and plotWidth are
        // later replaced by updateRange.
        leftMargin = measuredWidth / 8.0f; //
        topMargin = measuredHeight / 32.0f;//x轴,上边距
        bottomMargin = (measuredHeight / 16.0f);
        // 内心宽度
        plotWidth = measuredWidth - leftMargin - rightMargin;
        //根据总点的多少来计算出每一段之前的点之间的间隔距离
        pointSpacing = plotWidth / (totalPoints - getNumber());

        //十字线文字信息图
        infoPanelWidth = DimensionUtil.dp2px(context, 110);
        final FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Line height is descent − ascent plus leading; ascent is negative, so the difference is
        // the full glyph height.
        textHeight = Math.abs(fontMetrics.leading + (fontMetrics.descent - fontMetrics.ascent));
        //走势图的高度
        if (isIndex) {
            plotHeight = measuredHeight * 0.75f; //y轴
            infoPanelHeight = textHeight * 3.9f;
        } else {
            plotHeight = measuredHeight * 0.65f; //y轴
            volumeHeight = measuredHeight / 5.0f;// 成交量
            infoPanelHeight = textHeight * 6.25f;
        }
        // 构建网格
        buildGridPath();
    }


    /**
     * Number of segments, for example trading days, laid side by side.
     */
    protected abstract int getNumber();

    /**
     * Number of points one full segment holds.
     */
    protected abstract int getPerPointNumber();

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // 重新恢复初使状态
        if (visibility == VISIBLE) {
            // Clears any crosshair left from before the view was hidden.
            touchX = -1;
        }
    }

    /**
     * Ticks that arrive while there is no data or the view is hidden are dropped.
     */
    public void setNewPoint(TimeTrend t) {
        if (trendData == null || trendData.size() == 0) {
            return;
        }
        if (getVisibility() != VISIBLE) {

            return;

        }
        // 取出上一次的数据 (a last segment without points yet takes t as its first)
        final List<TimeTrend> dataList = trendData.get(trendData.size() - 1);
        final TimeTrend data = dataList.isEmpty() ? null : dataList.get(dataList.size() - 1);
        //得到上次的时间
        final long dataTime = data == null ? 0 : data.getTime();
        final long tTime = t.getTime();
        // Ticks older than the last point are ignored; an equal time still updates it.
        if (tTime < dataTime) {
            return;
        }
        final TrendSegment segment = trendSegments.get(trendData.size() - 1);
        boolean newSegment = false;
        // 判断数据是否在同一分钟
        if (data != null && DateFormatter.format("yyyyMMddHHmm", dataTime).equals(DateFormatter.format("yyyyMMddHHmm", tTime))) {
            // 更新最后一个点
            data.setTime(t.getTime());
            data.setVolume(t.getVolume());
            updateRange(trendData);
            // 是否更新范围
            if (maxPrice == data.getPrice() || maxPrice == data.getAvgPrice() || minPrice == data.getAvgPrice()
                    || minPrice == data.getPrice()) {
                data.setPrice(t.getPrice());
                data.setAvgPrice(t.getAvgPrice());
                updateRange(trendData);
            } else {
                data.setPrice(t.getPrice());
                data.setAvgPrice(t.getAvgPrice());

                maxPrice = Math.max(maxPrice, t.getPrice());
                minPrice = Math.min(minPrice, t.getPrice());
                if (!isIndex) {
                    maxPrice = Math.max(maxPrice, t.getAvgPrice());
                    minPrice = Math.min(minPrice, t.getAvgPrice());
                }
                maxVolume = Math.max(maxVolume, t.getVolume());
            }
            // false tells the segment its last point was updated in place; the append branch
            // passes true.
            segment.setPointAppended(newSegment);
            layoutTrends();

            if (trendData.get(trendData.size() - 1).size() > 1) {
                segment.animatePoint();
            }
            // 不在同一分钟，追加新点
        } else {
            long diff = tTime - dataTime;
            // Appends to the caller's list object held in trendData, so a list handed to setData
            // grows with live ticks.
            trendData.get(trendData.size() - 1).add(t);
            updateRange(trendData);

            newSegment = true;
            segment.setPointAppended(newSegment);
            layoutTrends();


            // A single point has no previous point to animate from.
            if (trendData.get(trendData.size() - 1).size() > 1) {
                segment.animatePoint();
            }

        }
    }

    @Override
    protected boolean hasNoData() {
        // Only a missing or empty outer list counts; an empty inner list still counts as data.
        if (trendData == null || trendData.size() == 0) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawComplete = false;

        super.onDraw(canvas);
        // 画坐标网格
        canvas.drawPath(gridPath, gridPaint);
        // 画数据
        if (hasNoData()) {
            return;
        }
        // 画每一段走势
        for (TrendSegment segment : trendSegments) {
            segment.draw(canvas, fillPaint, linePaint, avgLinePaint, dashedPaint);
        }
        //大盘指数无成交量柱状图，直接略过
        if (!isIndex) {
            for (VolumeSegment segment : volumeSegments) {
                segment.draw(canvas, upPaint, downPaint);
            }
        }
        // 画坐标轴文本
        drawAxisLabels(canvas);

        // 画十字线和信息框
        if (isLongPressed() && touchX > 0) {
            drawCrosshair(canvas);
        }
        drawComplete = true;
    }

    private void buildGridPath() {
        // 清空网格
        gridPath.reset();
        // 网格范围
        gridPath.addRect(leftMargin, 0, measuredWidth - rightMargin, topMargin * (2) + plotHeight, CCW);
        // 水平线
        for (int i = 0; i < 5; i++) {
            // Five lines at quarters of the plot height; e.g. topMargin 10, plotHeight 200 gives y
            // 10, 60, 110, 160, 210, matching the y labels.
            float y = topMargin + plotHeight / 4.0f * i;
            gridPath.moveTo(leftMargin, y);
            gridPath.lineTo(measuredWidth - rightMargin, y);
        }
        if (1 == getNumber()) {
            // 单日分时的中间分割线
            gridPath.moveTo(leftMargin + plotWidth * 6 / 13.0f, 0);
            gridPath.lineTo(leftMargin + plotWidth * 6 / 13.0f, topMargin * (2) + plotHeight);

            gridPath.moveTo(leftMargin + plotWidth * 6 / 13.0f, measuredHeight - volumeHeight);
            gridPath.lineTo(leftMargin + plotWidth * 6 / 13.0f, measuredHeight);
        } else {
            final float start = topMargin * 2;
            final float end = plotHeight + start;
            // 垂直线
            for (int i = 1; i < 5; i++) {
                // Four vertical lines split the width into fifths; e.g. plotWidth 500 puts them at
                // +100, +200, +300, +400.
                float x = leftMargin + plotWidth / 5.0f * i;
                gridPath.moveTo(x, 0);
                gridPath.lineTo(x, end);
                // 交易量部分
                gridPath.moveTo(x, measuredHeight - volumeHeight);
                gridPath.lineTo(x, measuredHeight);
            }
        }
        if (!isIndex) {
            gridPath.addRect(leftMargin, measuredHeight - volumeHeight, measuredWidth - rightMargin, measuredHeight,
                    CCW);
        }
    }

    private void drawAxisLabels(Canvas canvas) {

        // drawCrosshair changes this paint's color for the time tag, so it is reset on every draw.
        textPaint.setColor(axisColor);
        // 画x轴标签
        textPaint.setTextAlign(Align.LEFT);
        // Labels sit one text height below the grid frame.
        final float baseline = plotHeight + 2 * topMargin + textHeight;
        if (1 == getNumber()) {
            canvas.drawText("09:30", leftMargin, baseline, textPaint);
            textPaint.setTextAlign(Align.CENTER);
            canvas.drawText("12:30", leftMargin + plotWidth * 6 / 13.0f, baseline, textPaint);
            textPaint.setTextAlign(Align.RIGHT);
            canvas.drawText("16:00", measuredWidth - rightMargin, baseline, textPaint);
        } else {
            textPaint.setTextAlign(Align.CENTER);
            for (int i = 0; i < trendData.size(); i++) {
                if (trendData.get(i).size() == 0) {
                    continue;
                }
                // Each date is centered in a fifth of the width: segment 0 at plotWidth/10,
                // segment 1 at 3 × plotWidth/10, and so on.
                canvas.drawText(DateFormatter.format("MM/dd", trendData.get(i).get(0).getTime()), plotWidth / 10.0f * (i * 2 + 1) + leftMargin,
                        baseline, textPaint);
            }
        }

        // 画y轴标签
        final float right = leftMargin - labelPadding;
        textPaint.setTextAlign(Align.RIGHT);
        for (int i = 0; i < 5; i++) {
            // Five labels step down in quarters, e.g. range 10–11 gives 11, 10.75, 10.5, 10.25,
            // 10; textHeight/3 shifts each baseline to center on its grid line.
            final float price = maxPrice - i * (maxPrice - minPrice) / 4.0f;
            canvas.drawText(NumberFormatUtil.formatDecimal(price), right, topMargin + textHeight / 3.0f + plotHeight / 4.0f * i,
                    priceColorPaint(price));
        }
        //成交量信息(万股)
        if (!isIndex) {
            String volumeText;
            String unit;
            // Above 99,999,999 the max volume is shown in units of 100,000,000, above 9,999 in
            // units of 10,000, otherwise as is; e.g. 123,456 is formatted from 12.3456.
            if (maxVolume > 99999999L) {
                volumeText = NumberFormatUtil.formatDecimal(maxVolume / 100000000.0f);
                unit = "亿股";
            } else if (maxVolume > 9999L) {
                volumeText = NumberFormatUtil.formatDecimal(maxVolume / 10000.0f);
                unit = "万股";
            } else {
                volumeText = String.valueOf(maxVolume);
                unit = "股";
            }
            textPaint.setTextAlign(Align.RIGHT);
            canvas.drawText(volumeText, right, measuredHeight - volumeHeight + textHeight
                    - DimensionUtil.dp2px(context, 4), textPaint);
            canvas.drawText(unit, right, measuredHeight - DimensionUtil.dp2px(context, 1), textPaint);
        }
        // 涨跌幅显示
        canvas.drawText(formatPercent(maxPrice), measuredWidth - rightMargin, topMargin + (textHeight) / 3.0f,
                priceColorPaint(maxPrice));

        canvas.drawText(formatPercent(minPrice), measuredWidth - rightMargin, topMargin + plotHeight
                + textHeight / 3.0f, priceColorPaint(minPrice));

    }

    private String formatPercent(float price) {
        // E.g. preClose 10, price 10.5 gives 5, shown with a leading '+'; zero or negative values
        // get no added sign.
        float percent = (price - preClose) / preClose * 100.0f;
        if (percent > 0) {
            return '+' + NumberFormatUtil.formatDecimal(percent) + '%';
        } else {
            return NumberFormatUtil.formatDecimal(percent) + '%';
        }
    }

    /**
     * Turns touchX into a point index: f is the fractional distance from leftMargin in point
     * spacings and offsetX its rounding. Segments meet every perPoint − 1 spacings. E.g. with 5
     * points per segment, offsetX 6 gives segment 6/4 = 1 and point 6 % 4 = 2; offsetX 8 gives
     * segment 2 and (8 + 2) % 5 == 0, a boundary, where f 7.7 picks segment 1 point 4 and f 8.2
     * picks segment 2 point 0.
     */
    private void drawCrosshair(Canvas canvas) {
        int segmentIndex;
        int pointIndex;
        float x;
        int lastIndex = trendData.size() - 1;
        // 触摸点不超过最后一个数据点
        final float endx = (trendData.get(lastIndex).size() - 1) * pointSpacing + segmentWidth * lastIndex + leftMargin;
        float f = (Math.min(touchX, endx) - leftMargin) / pointSpacing;
        int offsetX = Math.round(f);

        segmentIndex = offsetX / (getPerPointNumber() - 1);
        if ((offsetX + segmentIndex) % getPerPointNumber() == 0) {// 落在两段交界处
            if (f % 1 > 0.5) {
                segmentIndex = offsetX / getPerPointNumber();//取前
                pointIndex = getPerPointNumber() - 1;
                // Shifted one stroke width left or right so the line stays on the side of the
                // chosen segment.
                x = offsetX * pointSpacing - strokeWidth + leftMargin;
            } else {
                segmentIndex = offsetX / getPerPointNumber() + 1;//取后
                pointIndex = 0;
                x = leftMargin + (offsetX * pointSpacing + strokeWidth);
            }
        } else {
            pointIndex = offsetX % (getPerPointNumber() - 1);
            x = pointSpacing * offsetX + leftMargin;
        }


        // 超出最后一段时取最后一个点
        if (segmentIndex > lastIndex) {
            segmentIndex = lastIndex;
            pointIndex = trendData.get(segmentIndex).size() - 1;
            x = x - strokeWidth;
        }

        // 最左侧取第一个点
        if (offsetX == 0) {
            segmentIndex = 0;
            pointIndex = 0;
        }
        TimeTrend data = trendData.get(segmentIndex).get(pointIndex);

        // 画竖线
        canvas.drawLine(x, 0, x, measuredHeight, crosshairPaint);

        // 在竖线上画tag显示时间
        textPaint.setTextAlign(Align.CENTER);
        String timeText = DateFormatter.format("HH:mm", data.getTime());
        final float padding = DimensionUtil.dp2px(context, 2.5f);
        final float timeTagWidth = textPaint.measureText(timeText) + 2 * padding;
        // The tag is centered on the line but clamped to stay between leftMargin and the right
        // edge of the plot.
        final float timeTagStartX = Math.max(Math.min(x - timeTagWidth / 2, measuredWidth - rightMargin - timeTagWidth),
                leftMargin);
        tagRect.left = timeTagStartX;
        // The tag covers the x-axis label row just below the grid frame.
        tagRect.top = topMargin * 2 + plotHeight;
        tagRect.right = timeTagStartX + timeTagWidth;
        tagRect.bottom = topMargin * 2 + plotHeight + textHeight;
        canvas.drawRoundRect(tagRect, cornerRadius, cornerRadius, tagPaint);
        // The price tag below reuses this white text color.
        textPaint.setColor(tagTextColor);
        canvas.drawText(timeText, timeTagWidth / 2 + timeTagStartX, topMargin * 2 + plotHeight + textHeight - padding,
                textPaint);

        // 画价格横线
        final float y = priceToY(data.getPrice());
        canvas.drawLine(leftMargin, y, measuredWidth - rightMargin, y, crosshairPaint);

        // 基准线画tag显示价格
        String priceText = NumberFormatUtil.formatDecimal(data.getPrice());

        final float priceTagWidth = textPaint.measureText(priceText) + 2 * padding;
        // The price tag sits left of the plot, over the y labels, centered vertically on the price
        // line.
        tagRect.left = leftMargin - priceTagWidth;
        tagRect.top = y - textHeight * 0.5f;
        tagRect.right = leftMargin;
        tagRect.bottom = textHeight * 0.5f + y;
        canvas.drawRoundRect(tagRect, cornerRadius, cornerRadius, tagPaint);
        canvas.drawText(priceText, leftMargin - priceTagWidth / 2, textHeight * 0.5f + y - padding, textPaint);

        // 画点,价格和均价
        canvas.drawCircle(x, y, pointRadius, crosshairPaint);
        if (!isIndex) {
            final float avgY = priceToY(data.getAvgPrice());
            canvas.drawCircle(x, avgY, pointRadius, avgPointPaint);
        }
        drawInfoPanel(canvas, data);
    }

    /**
     * The panel is placed on the half opposite the touch, so it does not cover the crosshair.
     */
    private void drawInfoPanel(Canvas canvas, TimeTrend data) {
        // 判断左右
        float left, right;
        if (touchX >= leftMargin + plotWidth / 2.0f) {
            left = leftMargin;
            right = infoPanelWidth + left;
        } else {
            right = measuredWidth - rightMargin;
            left = right - infoPanelWidth;
        }
        // 文字背景框
        textPaint.setTextAlign(Align.LEFT);
        // 时间index/价格price/均价avgPrice/涨跌幅percent/成交量volume
        canvas.drawRect(left, 0, right, infoPanelHeight, infoPanelPaint);
        // 画标签
        for (int i = 0; i < infoLabels.length; i++) {
            // Row i has its baseline at 1.15 × textHeight × (i + 1), matching the panel heights
            // set in onSizeReady.
            canvas.drawText(infoLabels[i], textHeight / 2 + left, textHeight * 1.15f * (i + 1), textPaint);
        }
        // 画数值
        textPaint.setTextAlign(Align.RIGHT);
        float w = right - textHeight / 2;
        for (int i = 0; i < infoLabels.length; i++) {
            // Values are chosen by label text, so in index mode only time, price and percent rows
            // are drawn.
            switch (infoLabels[i]) {
                case "时间":
                    canvas.drawText(DateFormatter.format("HH:mm", data.getTime()), w, textHeight * 1.15f * (i + 1),
                            textPaint);
                    break;
                case "价格":
                    canvas.drawText(NumberFormatUtil.formatDecimal(data.getPrice()), w, textHeight * 1.15f * (i + 1),
                            priceColorPaint(data.getPrice()));
                    break;
                case "均价":
                    canvas.drawText(NumberFormatUtil.formatDecimal(data.getAvgPrice()), w, textHeight * 1.15f * (i + 1),
                            priceColorPaint(data.getAvgPrice()));
                    break;
                case "涨跌幅":
                    canvas.drawText(formatPercent(data.getPrice()), w, textHeight * 1.15f * (i + 1),
                            priceColorPaint(data.getPrice()));
                    break;
                case "成交量":
                    canvas.drawText(NumberFormatUtil.formatVolume(data.getVolume()), w, textHeight * 1.15f * (i + 1),
                            textPaint);
                    break;
            }
        }
    }


    /**
     * 竖向时按下即更新十字线位置
     *
     * @return
     */
    @Override
    protected boolean onDown(MotionEvent e) {
        // In vertical mode a press alone moves the crosshair, without waiting for a long press.
        if (ORIENTATION_VERTICAL == orientation) {
            updateTouchX(e);
            invalidate();
        }
        return true;
    }

    @Override
    protected boolean onSingleTap(MotionEvent e) {
        // Horizontal mode leaves taps to BaseView; vertical mode moves the crosshair and consumes
        // the tap.
        if (orientation == ORIENTATION_HORIZONTAL) {
            return super.onSingleTap(e);
        }
        if (ORIENTATION_VERTICAL == orientation) {
            updateTouchX(e);
        }
        return true;
    }

    private void updateTouchX(MotionEvent event) {
        float x = event.getX();
        float dif = Math.abs(touchX - x);
        // Skips updates until a draw has finished and moves smaller than half a point spacing,
        // which would land on the same point.
        if (!drawComplete || dif < pointSpacing / 2.0f) {
            return;
        }
        touchX = x;
        // Keeps touchX inside the plot; since leftMargin is positive, a set touchX is above zero
        // and passes the onDraw check.
        touchX = Math.max(touchX, leftMargin);// 不能超过左边
        touchX = Math.min(touchX, measuredWidth - rightMargin);// 不能超过右边
    }

    @Override
    protected boolean onMove(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Vertical mode drags the crosshair; horizontal mode leaves the gesture to BaseView.
        if (ORIENTATION_VERTICAL == orientation) {
            updateTouchX(e2);
            invalidate();
        } else {
            return super.onMove(e1, e2, distanceX, distanceY);
        }
        return true;
    }

    @Override
    protected void onLongPress(MotionEvent e) {
        updateTouchX(e);
        // 长按时禁止父视图拦截触摸事件
        requestParentDisallowIntercept(true);
        redraw();
    }

    private void redraw() {
        invalidate();
    }

    @Override
    protected boolean onScroll(MotionEvent e) {
        updateTouchX(e);
        redraw();
        return true;
    }

    @Override
    protected boolean onUp(MotionEvent ev) {
        // −1 hides the crosshair on the next draw.
        touchX = -1;
        redraw();
        return super.onUp(ev);
    }

    public interface RefreshCallback {
        void refresh();
    }
}
