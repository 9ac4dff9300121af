/*
 * Draws an exploded pie chart with a numeric label per slice, from comma-separated colours and
 * values supplied as XML attributes or through setValues. setValues turns the values into Slice
 * angles and an outward anchor per slice. onMeasure forces a square, places each slice's oval
 * shifted by its anchor, positions labels outside the arc, then moves everything so the labels'
 * bounding box is centred. onDraw only paints the ovals and labels computed there. A slice with
 * percent 1 ends both the layout and the drawing loops.
 */
package com.garvifen.mobile.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.garvifen.mobile.ChartResources;
import com.garvifen.mobile.common.GeometryUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PieChart extends View {

    Paint paint;
    List<Integer> colors = new ArrayList<>();
    List<Slice> slices = new ArrayList<>();
    /**
     * The radius used with each slice's mid-angle to derive its anchor, the offset that pushes the
     * slice outward.
     */
    int radius = 12;
    /**
     * x is the width of the largest value's label and y is one line's height; both are reused for
     * every label and x also insets bounds.
     */
    PointF labelSize = new PointF();
    RectF bounds;
    int startAngle = 0;

    /**
     * Supplies colours for slices beyond the colour list; these are picked again on every draw.
     */
    Random random = new Random();

    int textSize = 26;

    int offset = 0;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);

        // Attribute indices used: 0 colours, 1 values, 2 radius, 3 start angle, 4 text size, 8
        // label offset.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ChartResources.RulerWheelAttrs.App);

        // Any exception, such as a bad colour string, ends attribute reading early and leaves the
        // remaining settings at their defaults; finally still recycles the array.
        try {
            String colorsText = typedArray.getString(0);
            String valuesText = typedArray.getString(1);

            textSize = typedArray.getDimensionPixelSize(4, textSize);
            paint.setTextSize(textSize);
            radius = typedArray.getDimensionPixelSize(2, radius);
            offset = typedArray.getDimensionPixelSize(8, offset);
            startAngle = typedArray.getInt(3, startAngle);

            if (!TextUtils.isEmpty(colorsText)) {
                String colorStrings[] = colorsText.split(",");
                for (String colorString : colorStrings) {
                    colors.add(Color.parseColor(colorString));
                }
            }

            // Refresh is false because the view has not been laid out yet.
            setValues(valuesText, false);

        } catch (Exception e) {
        } finally {
            typedArray.recycle();
        }

        bounds = new RectF();
    }

    public List<Integer> getColorList() {
        return colors;
    }

    /**
     * Null or empty text keeps the current slices. Otherwise each token must parse as a double, or
     * Double.valueOf throws.
     */
    public void setValues(String valuesText, boolean refresh) {
        if (!TextUtils.isEmpty(valuesText)) {
            slices.clear();
            String valueStrings[] = valuesText.split(",");
            double sum = 0;
            double max = 0d;
            Slice maxSlice = null;
            for (String valueString : valueStrings) {
                double value = Double.valueOf(valueString);
                sum += value;
                Slice slice = new Slice();
                slice.value = value;
                slices.add(slice);
                if (max < value) {
                    maxSlice = slice;
                    max = value;
                }
            }
            // If every value is zero or less, no value beats max = 0, so the last slice is marked
            // selected.
            if (maxSlice == null) {
                maxSlice = slices.get(slices.size() - 1);
            }
            maxSlice.selected = true;
            // The largest value formatted to two decimals, for example 1234.5 as "1234.50", sets
            // the label width.
            labelSize.x = paint.measureText(String.format("%1$.2f", maxSlice.value));
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            labelSize.y = Math.abs(fontMetrics.ascent) + Math.abs(fontMetrics.descent);

            int currentAngle = startAngle;
            for (Slice slice : slices) {
                // A zero sum makes every slice a full circle with percent 1, and the loops in
                // onMeasure and onDraw stop at the first one.
                if (sum == 0) {
                    slice.percent = 1;
                    slice.startAngle = 0;
                    slice.sweepAngle = 360;
                    continue;
                } else {
                    slice.percent = slice.value / sum;
                    slice.startAngle = currentAngle;
                    slice.sweepAngle = (float) (360.0 * slice.percent);
                    // The start angle is truncated to int at each step: values 1 and 6 give sweeps
                    // of 51.43 and 308.57, with the second slice starting at 51 and ending at
                    // 359.57.
                    currentAngle = (int) (currentAngle + slice.sweepAngle);
                    // get label anchor point.
                    slice.midAngle = slice.startAngle + slice.sweepAngle / 2f;
                    // Despite the field name, this holds the tangent of the mid-angle, not an
                    // angle.
                    slice.radians = GeometryUtils.tanDegrees(slice.midAngle);
                    PointF intersections[] = GeometryUtils.lineCircleIntersection(slice.radians, slice.control, radius, slice.controlPoints);
                    slice.anchor.set(GeometryUtils.findPointByAngle(intersections, slice.midAngle));
                }
            }
        }
        if (refresh) {
            invalidate();
        }
    }

    public class Slice {
        public double value;
        public double percent;
        public float startAngle;
        public float sweepAngle;
        public double midAngle;
        public double radians; // tan
        public boolean selected = false;
        public PointF anchor = new PointF();
        public PointF labelPos = new PointF();
        public PointF control = new PointF();
        public PointF controlPoints[] = new PointF[]{new PointF(), new PointF()};
        public RectF oval = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int index = 0;
        for (Slice slice : slices) {
            // Colours follow slice order; the index advances only after a label is drawn.
            int color = index < colors.size() ? colors.get(index) : Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
            paint.setColor(color);
            canvas.drawArc(slice.oval, slice.startAngle, slice.sweepAngle, true, paint);

            // A full-circle slice gets no label and ends drawing.
            if (slice.percent == 1) {
                break;
            } else {

                // labelPos marks the label's top-left, so the ascent is added to reach the text
                // baseline.
                canvas.drawText(String.format("%1$.2f", slice.value), slice.labelPos.x, slice.labelPos.y + Math.abs(paint.ascent()), paint);

                index++;
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Takes the smaller side so the chart is square.
        int size = width > height ? height : width;
        setMeasuredDimension(size, size);

        // Insets all four sides by the label width, leaving room for labels outside the pie.
        bounds.set(getPaddingLeft() + labelSize.x, getPaddingTop() + labelSize.x, size - getPaddingRight() - labelSize.x, size - getPaddingBottom() - labelSize.x);

        float minLeft = Float.MAX_VALUE, minTop = Float.MAX_VALUE, maxRight = Float.MIN_VALUE, maxBottom = Float.MIN_VALUE;
        for (Slice slice : slices) {
            slice.oval.set(bounds);
            if (slice.percent == 1) {
                return;
            } else {
                // Shifts the slice outward by its anchor, which separates the slices.
                slice.oval.offset(slice.anchor.x, slice.anchor.y);
                if (!slice.oval.isEmpty()) {
                    float sliceRadius = slice.oval.width() / 2f;
                    double midAngle = slice.startAngle + slice.sweepAngle / 2f;
                    double radians = GeometryUtils.tanDegrees(midAngle);
                    PointF intersections[] = GeometryUtils.lineCircleIntersection(radians, slice.control, sliceRadius, slice.controlPoints);
                    PointF pos = GeometryUtils.findPointByAngleWithOffset(intersections, midAngle, labelSize, offset);
                    slice.labelPos.set(slice.oval.centerX(), slice.oval.centerY());
                    slice.labelPos.offset(pos.x, pos.y);

                    // Tracks the combined bounding box of all labels.
                    minTop = minTop > slice.labelPos.y ? slice.labelPos.y : minTop;
                    minLeft = minLeft > slice.labelPos.x ? slice.labelPos.x : minLeft;
                    maxBottom = maxBottom < slice.labelPos.y + labelSize.y ? slice.labelPos.y + labelSize.y : maxBottom;
                    maxRight = maxRight < slice.labelPos.x + labelSize.x ? slice.labelPos.x + labelSize.x : maxRight;
                }
            }
        }

        // This equals the labels' centre minus the padded area's centre. With size 400, no padding
        // and labels spanning 30..390, xOffset is 10, which moves them to 20..380.
        float xOffset = minLeft - getPaddingLeft() + (maxRight - (size - getPaddingLeft() - getPaddingRight()) - minLeft) / 2;
        float yOffset = minTop - getPaddingTop() + (maxBottom - (size - getPaddingTop() - getPaddingBottom()) - minTop) / 2;
        for (Slice slice : slices) {
            slice.oval.offset(-xOffset, -yOffset);
            slice.labelPos.offset(-xOffset, -yOffset);
        }
    }
}
