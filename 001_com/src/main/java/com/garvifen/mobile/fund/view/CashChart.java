/*
 * Draws an animated line chart of ChartEntry values with a dashed grid, four-decimal y-axis
 * labels, date labels along the bottom and a bubble showing the value of the selected point.
 * setData computes a padded value range and restarts the animation. onDraw then recomputes the
 * plot area from the size stored in onSizeChanged and draws the grid, the series and the bubble in
 * that order. drawSeries stores the point spacing that touch handling and the bubble later use,
 * and the line animator hands over to a fade animator that brings in the area fill.
 */
package com.garvifen.mobile.fund.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.garvifen.mobile.ChartResources;
import com.garvifen.mobile.R;
import com.garvifen.mobile.chart.model.ChartEntry;
import com.garvifen.mobile.common.Formatter;

import java.util.List;

public class CashChart extends View {

    private static final String TAG = CashChart.class.getSimpleName();

    private static final int defaultLineColor = Color.parseColor("#5D9CEC");
    private static final int defaultFillColor = Color.parseColor("#195D9CEC");
    private static final float defaultLineWidth = 6f;
    private static final int defaultTextColor = Color.parseColor("#666666");
    private static final int defaultTextSize = 30;
    private static final int defaultYCount = 5;

    /**
     * Colors and sizes are read from XML attributes in the constructor, falling back to the
     * defaults above.
     */
    private int lineColor;
    private int fillColor;
    private float lineWidth;
    private int textColor;
    private int textSize;
    /**
     * Number of horizontal grid bands. Grid lines, y labels and the value padding in setData all
     * divide by it.
     */
    private int yDivisions;

    /**
     * Plot area size in pixels, recomputed at the start of every onDraw from the stored view size.
     */
    private int chartWidth;
    private int chartHeight;

    private float minValue;
    private float maxValue;
    /**
     * Plotted value range: the min and max widened by yStep on each side, so no point sits on the
     * top or bottom edge.
     */
    private float axisMin;
    private float axisMax;
    private float yStep;

    /**
     * chartLeft is the x of the vertical axis and of the first point. yLabelWidth is the x where
     * the y labels start.
     */
    private int chartLeft;
    private int dateLabelWidth;
    private int yLabelWidth;
    /**
     * Animation fractions from 0 to 1: how much of the line is drawn and how opaque the fill is.
     */
    private float lineProgress;
    private float fillProgress;

    /**
     * The list passed to setData, stored as given rather than copied.
     */
    private List<ChartEntry> dataList;
    /**
     * segmentPath receives the visible part of linePath during the line animation. fillPath
     * repeats linePath and is then closed down to the x axis.
     */
    private Path segmentPath;
    private Path linePath;
    private Path fillPath;

    private Paint textPaint;
    private Paint linePaint;
    private Paint gridPaint;

    private PathMeasure pathMeasure;
    private ValueAnimator lineAnimator;
    private ValueAnimator fadeAnimator;

    /**
     * Horizontal distance between points. It is set in drawSeries and reused by touch selection
     * and the bubble, and it stays 0 until the first draw with data.
     */
    private int pointSpacing;
    private int viewHeight;
    private int viewWidth;
    private Context context;
    /**
     * Index of the point that shows the bubble. setData resets it to the last entry.
     */
    private int selectedIndex;

    private Bitmap bubbleBitmap;
    private Paint bubblePaint;
    private Paint bubbleTextPaint;
    private Paint fillPaint;

    public CashChart(Context context) {
        this(context, null);
    }

    public CashChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CashChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        segmentPath = new Path();
        linePath = new Path();
        fillPath = new Path();
        pathMeasure = new PathMeasure();

        this.context = context;
        // Values are read by index into the CashChart attribute array: 0 line color, 1 line width,
        // 2 fill color, 3 text size, 4 text color, 5 division count.
        final TypedArray styledAttr = context.obtainStyledAttributes(attrs, ChartResources.RulerWheelAttrs.CashChart);
        lineColor = styledAttr.getColor(0, defaultLineColor);
        fillColor = styledAttr.getColor(2, defaultFillColor);
        lineWidth = styledAttr.getDimension(1, defaultLineWidth);
        textColor = styledAttr.getColor(4, defaultTextColor);
        textSize = styledAttr.getDimensionPixelSize(3, defaultTextSize);
        yDivisions = styledAttr.getInteger(5, defaultYCount);
        styledAttr.recycle();

        // Runs after context is stored, because dpToPx and the bitmap decode both read it.
        initSizes();
    }

    private void initSizes() {
        // Paints are set up first, because the text widths measured below depend on textPaint's
        // size.
        initPaints();
        initAnimators();
        yLabelWidth = dpToPx(10);
        // The left margin is 10dp, plus the width of a sample four-decimal label, plus a 5dp gap,
        // so the y labels fit left of the axis.
        chartLeft = yLabelWidth + measureText(textPaint, "0.0000") + dpToPx(5);
        dateLabelWidth = measureText(textPaint, "00-00");
        bubbleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_bubble);
    }

    private void initAnimators() {
        lineAnimator = ValueAnimator.ofFloat(0, 1);
        lineAnimator.setDuration(1000);
        // Each update stores the fraction and redraws. The update that reports exactly 1 starts
        // the fill fade, so the fill appears only after the whole line is drawn.
        lineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lineProgress = (float) animation.getAnimatedValue();
                if (lineProgress == 1) {
                    fadeAnimator.start();
                }
                invalidate();
            }
        });
        fadeAnimator = ValueAnimator.ofFloat(0, 1);
        fadeAnimator.setDuration(600);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fillProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is two thirds of the offered width and the height spec is ignored; for example,
        // 900px wide gives 600px tall.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        //noinspection SuspiciousNameCombination
        setMeasuredDimension(widthSize, widthSize * 2 / 3);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parents from intercepting, so a scrolling container does not take over while the
        // finger drags across points. Returning true keeps the rest of the gesture coming here.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                selectNearestPoint(event);
                break;
            // Lifting or cancelling keeps the current selection.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }

    private void selectNearestPoint(MotionEvent event) {
        if (dataList == null)
            return;
        int touchX = (int) event.getX();
        for (int i = 0; i < dataList.size(); i++) {
            // Point i owns the band from half a spacing left of its x to half a spacing right. For
            // example, with chartLeft 100 and spacing 40, a touch at 135 falls in [120,160) and
            // selects index 1. Touches outside every band, or any touch while the spacing is still
            // 0, change nothing.
            int l = chartLeft + pointSpacing * i - pointSpacing / 2;
            int r = chartLeft + pointSpacing * i + pointSpacing / 2;
            if (touchX >= l  && touchX < r) {
                selectedIndex = i;
                invalidate();
                break;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 34dp below the plot holds the date labels, which are drawn 14dp under the axis, and
        // 14dp is kept free on the right.
        chartHeight = viewHeight - dpToPx(34);
        chartWidth = viewWidth - dpToPx(14) - chartLeft;
        // Order matters: drawGrid leaves the dash effect on gridPaint, which drawSeries reuses for
        // its vertical lines, and drawSeries sets pointSpacing before drawBubble reads it.
        drawGrid(canvas);
        drawSeries(canvas);
        drawBubble(canvas);
    }

    private void drawBubble(Canvas canvas) {

        if(dataList == null || dataList.size() == 0)
            return;
        ChartEntry entry = dataList.get(selectedIndex);
        if (entry == null) {
            return;
        }
        float cx = chartLeft + pointSpacing * selectedIndex;
        // Same value-to-y mapping as drawSeries. For example, an axis from 1.0 to 1.2, a value of
        // 1.15 and a chart height of 400 give 400 - 0.75*400 = 100.
        float cy = (chartHeight - (((float) entry.getValue() - axisMin) / (axisMax - axisMin)) * chartHeight);

        // An orange ring of 4.8dp radius, overdrawn by a 4.1dp white disc, marks the selected
        // point.
        bubblePaint.setColor(Color.parseColor("#ff6200"));
        bubblePaint.setStrokeWidth(dpToPx(0.7f));
        bubblePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, dpToPx(4.8f), bubblePaint);

        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, dpToPx(4.1f), bubblePaint);

        float bubbleLeft = 0, bubbleTop = 0;
        float textLeft = 0, textBottom = bubbleBitmap.getHeight();
        Matrix matrix = new Matrix();
        // The bubble opens toward the chart's interior. Points in the left half (index up to half
        // the count) open to the right, and points above the middle open downward, by flipping or
        // rotating the bitmap and offsetting it by its width or height. The middle index belongs
        // to both halves, so the earlier branch wins.
        if (selectedIndex <= dataList.size() / 2 && cy < chartHeight / 2) {
            // top right
            matrix.postScale(1, -1);
            textBottom = 4 + bubbleBitmap.getHeight() * 3 / 4;
            textLeft = dpToPx(5);
        } else if (selectedIndex >= dataList.size() / 2 && cy < chartHeight / 2) {
            // top left
            matrix.postRotate(180);
            bubbleLeft = -bubbleBitmap.getWidth();
            textBottom = 4 + bubbleBitmap.getHeight() * 3 / 4;
            textLeft = -dpToPx(6) - measureText(bubbleTextPaint, "0,0000");
        } else if (selectedIndex <= dataList.size() / 2 && cy > chartHeight / 2) {
            // bottom right
            bubbleTop = - bubbleBitmap.getHeight();
            textBottom = - bubbleBitmap.getHeight() / 2;
            textLeft = dpToPx(5);
        } else if (selectedIndex >= dataList.size() / 2 && cy > chartHeight / 2) {
            // bottom left
            bubbleLeft = - bubbleBitmap.getWidth();
            bubbleTop = - bubbleBitmap.getHeight();
            matrix.postScale(-1, 1);
            textBottom = - bubbleBitmap.getHeight() / 2;
            textLeft = - dpToPx(6) - measureText(bubbleTextPaint, "0,0000");
        } else {
            matrix.postScale(1, -1);
        }

        // A transformed copy of the bubble bitmap is created on every draw, then placed at the
        // point plus the chosen offsets.
        canvas.drawBitmap(Bitmap.createBitmap(bubbleBitmap, 0, 0, bubbleBitmap.getWidth(), bubbleBitmap.getHeight(), matrix, true), bubbleLeft + cx, bubbleTop + cy, null);
        canvas.drawText(Formatter.getFourDecimalFormat().format((float) entry.getValue()), textLeft + cx, textBottom + cy, bubbleTextPaint);
    }


    private void drawGrid(Canvas canvas) {
        // The step uses integer division, so a few pixels may be left at the top; for example,
        // height 402 with 5 divisions gives step 80 and the top line at y 2.
        final int yDivisionStep = chartHeight / yDivisions;
        gridPaint.setPathEffect(null);
        gridPaint.setColor(lineColor);
        gridPaint.setStrokeWidth(2);
        gridPaint.setColor(Color.parseColor("#e0e0e0"));
        canvas.drawLine(chartLeft, 0, chartLeft, chartHeight, gridPaint);
        canvas.drawLine(chartLeft, chartHeight, chartLeft + chartWidth, chartHeight, gridPaint);

        // Dashes of 10px with 4px gaps. This effect stays on gridPaint for the vertical lines
        // drawn in drawSeries.
        DashPathEffect dashpath = new DashPathEffect(new float[]{10, 4}, 1);
        gridPaint.setPathEffect(dashpath);
        for (int i = 1; i < yDivisions + 1; i++) {
            canvas.drawLine(chartLeft, chartHeight - (yDivisionStep * i), chartLeft + chartWidth, chartHeight - (yDivisionStep * i), gridPaint);
        }
    }

    private void drawSeries(Canvas canvas) {
        if(dataList == null || dataList.size() == 0)
            return;
        linePaint.setPathEffect(null);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
        linePath.reset();
        fillPath.reset();
        segmentPath.reset();

        // Points span the full plot width, and max(1, ...) keeps a single entry from dividing by
        // zero. For example, width 600 with 7 entries gives 100.
        pointSpacing = chartWidth / Math.max(1, dataList.size() - 1);
        // The gap between date labels is the width left after n sample-label widths, split over
        // n-1 gaps; for example, (600 - 7*60)/6 = 30. Labels are placed by their own widths, not
        // at the point x positions.
        int dateIntervalSpaceWidth = (chartWidth - (dataList.size() * measureText(textPaint, "00-00"))) / Math.max(1, dataList.size() - 1);
        int seriesX = 0;
        for (int i = 0; i < dataList.size(); i++) {
            ChartEntry entry = dataList.get(i);
            // Null entries are plotted at value 0 with an empty label.
            float value = entry == null ? 0 : (float) entry.getValue();
            float y = chartHeight - ((value - axisMin) / (axisMax - axisMin)) * chartHeight;
            String label = entry == null ? "" : entry.getLabel();

            // The first point only starts the paths. Every later point also gets a dashed vertical
            // grid line at its x.
            if (i == 0) {
                linePath.moveTo(chartLeft, y);
                fillPath.moveTo(chartLeft, y);
            } else if (i == dataList.size() - 1) {
                canvas.drawLine(chartLeft + pointSpacing * i, 0, chartLeft + pointSpacing * i, chartHeight, gridPaint);
                linePath.lineTo(chartLeft + pointSpacing * i, y);
                fillPath.lineTo(chartLeft + pointSpacing * i, y);
            } else {
                canvas.drawLine(chartLeft + pointSpacing * i, 0, chartLeft + pointSpacing * i, chartHeight, gridPaint);
                linePath.lineTo(chartLeft + pointSpacing * i, y);
                fillPath.lineTo(chartLeft + pointSpacing * i, y);
            }

            canvas.drawText(label, (chartLeft + seriesX), chartHeight + dpToPx(14), textPaint);
            seriesX += measureText(textPaint, label) + dateIntervalSpaceWidth;
        }
        // getSegment copies the first lineProgress share of the path length, so the line grows
        // from left to right as the animator runs.
        pathMeasure.setPath(linePath, false);
        pathMeasure.getSegment(0, lineProgress * pathMeasure.getLength(), segmentPath, true);

        canvas.drawPath(segmentPath, linePaint);

        // Closing the fill down to the bottom-right and bottom-left corners turns the line into an
        // area that reaches the x axis.
        fillPath.lineTo(chartLeft + chartWidth, chartHeight);
        fillPath.lineTo(chartLeft, chartHeight);
        // setAlpha replaces the alpha of fillColor, so the fill fades from 0 up to at most 25 out
        // of 255.
        fillPaint.setAlpha((int)(fillProgress * 25));
        canvas.drawPath(fillPath, fillPaint);

        final int yDivisionStep = chartHeight / yDivisions;
        // Labels run from axisMax at i = 0 down to axisMin at i = yDivisions in equal value steps,
        // for example 1.2, 1.16 and so on down to 1.0. The top baseline is textSize so the label
        // is not cut off, and the middle labels are shifted down by half the text size to centre
        // on their grid lines.
        for (int i = 0; i < yDivisions + 1; i++) {
            if (i == 0) {
                canvas.drawText(Formatter.getFourDecimalFormat().format((axisMax - axisMin) / yDivisions * (yDivisions - i) + axisMin), yLabelWidth, textSize, textPaint);
            } else if (i == yDivisions) {
                canvas.drawText(Formatter.getFourDecimalFormat().format((axisMax - axisMin) / yDivisions * (yDivisions - i) + axisMin), yLabelWidth, (yDivisionStep * i), textPaint);
            } else {
                canvas.drawText(Formatter.getFourDecimalFormat().format((axisMax - axisMin) / yDivisions * (yDivisions - i) + axisMin), yLabelWidth, (yDivisionStep * i) + textSize / 2, textPaint);
            }

        }
    }

    private void initPaints() {
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        bubbleTextPaint.setTextSize(dpToPx(14));
        bubbleTextPaint.setColor(Color.WHITE);
    }


    public void setData(List<ChartEntry> dataList) {
        // Null or empty input is ignored and the previous data stays.
        if(dataList == null || dataList.size() <= 0)
            return;
        this.dataList = dataList;
        // Null entries keep the array default of 0, matching how drawSeries plots them.
        double[] valueArray = new double[this.dataList.size()];
        for (int i = 0; i < this.dataList.size(); i++) {
            if (this.dataList.get(i) != null) {
                valueArray[i] = this.dataList.get(i).getValue();
            }
        }
        // Sorting the copy puts the min at the front and the max at the back.
        valueArray = sortValues(valueArray);
        minValue = (float) valueArray[0];
        maxValue = (float) valueArray[valueArray.length - 1];
        // Values are padded by one division on each side, raised by 0.02 when that step is under
        // 0.02. For example, values 1.00 to 1.05 with 5 divisions give step 0.01, padded to 0.03,
        // so the axis runs from 0.97 to 1.08. Equal values still get a non-zero span for the y
        // mapping.
        float deltaPerUnit = (maxValue - minValue) / yDivisions;
        yStep = deltaPerUnit < 0.02f ? deltaPerUnit + 0.02f : deltaPerUnit;
        selectedIndex = dataList.size() - 1;
        axisMax = maxValue + yStep;
        axisMin = minValue - yStep;
        restartAnimation();
    }

    /**
     * Clears the old paths and hides the fill, then replays the line animation, which in turn
     * starts the fill fade.
     */
    private void restartAnimation() {
        linePath.reset();
        fillPath.reset();
        segmentPath.reset();
        fillProgress = 0;
        invalidate();
        lineAnimator.start();
    }

    /**
     * The result is truncated; for example, 4.8dp at density 3 is 14.4 and becomes 14.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Sums each character's width rounded up, so the result can be a few pixels wider than the
     * paint's own measure, and null or empty gives 0. For example, three glyphs of 7.2px give 24.
     */
    public static int measureText(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * Ascending bubble sort done in place, returning the same array; for example, [3,1,2] becomes
     * [1,2,3].
     */
    double[] sortValues(double[] values) {
        for (int i = 0; i < values.length; i++) {
            for (int j = 0; j < (values.length - 1) - i; j++) {
                if (values[j] > values[j + 1]) {//前大后小，交换
                    double tem = values[j + 1];
                    values[j + 1] = values[j];
                    values[j] = tem;
                }
            }
        }
        return values;
    }

    /**
     * Reports a software layer type whatever setLayerType was given.
     */
    @Override
    public int getLayerType() {
        return View.LAYER_TYPE_SOFTWARE;
    }
}
