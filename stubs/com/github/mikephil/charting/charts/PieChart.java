// Stand-in for MPAndroidChart as customised in this app (com.github.mikephil.charting), written from the app's calls:
// a pie (ring) chart: one slice per entry, sized by its share of the sum and coloured by the data set, with an
// optional hole and text in the middle, the values (or percentages) on the slices, and the tapped slice moved out.
// animateY sweeps the slices open.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;

public class PieChart extends Chart<PieData> {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String centerText = "";
    private boolean drawCenterText = true;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private boolean drawSliceText = true;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Text drawn in the hole; "\n" starts a new line. */
    public void setCenterText(String text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setDrawCenterText(boolean draw) {
        drawCenterText = draw;
        invalidate();
    }

    /** Whether the slices show their percentage of the sum rather than their value. */
    public void setUsePercentValues(boolean percent) {
        usePercentValues = percent;
    }

    public void setDrawHoleEnabled(boolean draw) {
        drawHole = draw;
    }

    /** Whether each slice also shows its x label. */
    public void setDrawSliceText(boolean draw) {
        drawSliceText = draw;
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Radius (percent of the pie's) of the half-transparent ring around the hole. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    /** Angle (degrees, clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    /** Stored only: this chart is not turned by dragging. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** Stored only: this chart is not turned by dragging. */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    private RectF circle() {
        float shift = 0f;
        PieDataSet set = mData == null ? null : mData.getDataSet();
        if (set != null) {
            shift = set.getSelectionShift() * density;
        }
        float w = getWidth() - getPaddingLeft() - getPaddingRight() - extraLeft - extraRight;
        float h = getHeight() - getPaddingTop() - getPaddingBottom() - extraTop - extraBottom;
        float radius = Math.max(1f, Math.min(w, h) / 2f - shift);
        float cx = getPaddingLeft() + extraLeft + w / 2f;
        float cy = getPaddingTop() + extraTop + h / 2f;
        return new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        RectF box = circle();
        float radius = box.width() / 2f;
        float sum = mData.getYValueSum();
        if (set != null && sum > 0f) {
            float angle = rotationAngle;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getYVals().get(i);
                float sweep = Math.abs(e.getVal()) / sum * 360f * mPhaseY;
                float gap = set.getEntryCount() > 1 ? Math.min(set.getSliceSpace(), sweep / 2f) : 0f;
                RectF slice = new RectF(box);
                if (isHighlighted(e.getXIndex(), 0)) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    float shift = set.getSelectionShift() * density;
                    slice.offset((float) Math.cos(mid) * shift, (float) Math.sin(mid) * shift);
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawArc(slice, angle + gap / 2f, sweep - gap, true, paint);
                drawSliceLabel(canvas, set, e, i, box, angle + sweep / 2f, radius, sum);
                angle += sweep;
            }
        }
        float cx = box.centerX();
        float cy = box.centerY();
        if (drawHole) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(transparentCircleColor);
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, paint);
            paint.setAlpha(255);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            textPaint.setTextSize(12f * density);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.CENTER);
            String[] lines = centerText.split("\n");
            float lineHeight = textPaint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2f + textPaint.getTextSize() / 3f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, textPaint);
                y += lineHeight;
            }
        }
    }

    private void drawSliceLabel(Canvas canvas, PieDataSet set, Entry e, int index, RectF box, float midAngle,
            float radius, float sum) {
        String text = null;
        if (set.isDrawValuesEnabled()) {
            text = usePercentValues ? new DecimalFormat("0.0").format(Math.abs(e.getVal()) / sum * 100f) + " %"
                    : formatValue(e.getVal());
        }
        if (drawSliceText && index < mData.getXValCount()) {
            String label = mData.getXVals().get(index);
            text = text == null ? label : label + " " + text;
        }
        if (text == null || text.length() == 0) {
            return;
        }
        float inner = drawHole ? radius * holeRadiusPercent / 100f : 0f;
        float r = (radius + inner) / 2f;
        double rad = Math.toRadians(midAngle);
        textPaint.setTextSize(set.getValueTextSize() * density);
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, box.centerX() + (float) Math.cos(rad) * r,
                box.centerY() + (float) Math.sin(rad) * r + textPaint.getTextSize() / 3f, textPaint);
    }

    /** The slice under (x, y): {xIndex, 0}, or null outside the ring. */
    @Override
    protected int[] valueAt(float x, float y) {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        float sum = mData == null ? 0f : mData.getYValueSum();
        if (set == null || sum <= 0f) {
            return null;
        }
        RectF box = circle();
        float dx = x - box.centerX();
        float dy = y - box.centerY();
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        float radius = box.width() / 2f;
        if (distance > radius || drawHole && distance < radius * holeRadiusPercent / 100f) {
            return null;
        }
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float relative = ((touchAngle - rotationAngle) % 360f + 360f) % 360f;
        float angle = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            angle += Math.abs(set.getYVals().get(i).getVal()) / sum * 360f;
            if (relative <= angle) {
                return new int[]{set.getYVals().get(i).getXIndex(), 0};
            }
        }
        return null;
    }

    @Override
    protected float[] markerPosition(Highlight h) {
        RectF box = circle();
        return new float[]{box.centerX(), box.centerY()};
    }
}
