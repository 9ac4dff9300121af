// Stand-in for MPAndroidChart as customised in this app (com.github.mikephil.charting), written from the app's calls:
// the base of line and bar charts: an x axis with one slot per x label, a left and a right y axis, grid lines,
// labels and the legend. Dragging a finger over the chart moves the selection with it (when dragging is enabled);
// zooming is not offered.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawGridBackground = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean dragEnabled = true;
    /** The content area: left, top, right, bottom. */
    protected float cLeft;
    protected float cTop;
    protected float cRight;
    protected float cBottom;
    /** The left axis range the data is drawn against. */
    protected float yMin;
    protected float yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    /** Stored only: this chart does not zoom. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Stored only: this chart does not zoom. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Stored only: this chart does not zoom. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    /** Whether a drag over the chart moves the selection with the finger. */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Bar charts put each value in the middle of its slot; line charts put the first and last at the edges. */
    protected abstract boolean centerInSlots();

    protected float xPos(int xIndex) {
        int n = Math.max(1, mData == null ? 1 : mData.getXValCount());
        float width = cRight - cLeft;
        if (centerInSlots()) {
            return cLeft + (xIndex + 0.5f) * width / n;
        }
        return n == 1 ? cLeft + width / 2f : cLeft + xIndex * width / (n - 1);
    }

    /** The y position of a value, with the Y animation phase applied from the bottom of the range. */
    protected float yPos(float value) {
        float v = yMin + (value - yMin) * mPhaseY;
        return cBottom - (v - yMin) / (yMax - yMin) * (cBottom - cTop);
    }

    private float textHeight(AxisBase axis) {
        textPaint.setTextSize(axis.getTextSize() * density);
        return textPaint.getFontSpacing();
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled() || axis.getLabelCount() == 0) {
            return 0f;
        }
        textPaint.setTextSize(axis.getTextSize() * density);
        textPaint.setTypeface(axis.getTypeface());
        float width = 0f;
        for (float value : labelValues(axis)) {
            width = Math.max(width, textPaint.measureText(axis.getFormattedLabel(value)));
        }
        return width + 6 * density;
    }

    private float[] labelValues(YAxis axis) {
        int count = axis.getLabelCount();
        if (count <= 0) {
            return new float[0];
        }
        if (axis.isShowOnlyMinMaxEnabled() || count == 1) {
            return count == 1 ? new float[]{yMin} : new float[]{yMin, yMax};
        }
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = yMin + (yMax - yMin) * i / (count - 1);
        }
        return values;
    }

    private boolean legendShown() {
        if (!getLegend().isEnabled() || mData == null) {
            return false;
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            String label = set(i).getLabel();
            if (label != null && label.length() > 0) {
                return true;
            }
        }
        return false;
    }

    private void computeLayout() {
        float[] range = axisLeft.range(mData.getYMin(), mData.getYMax());
        yMin = range[0];
        yMax = range[1];
        float pad = 6 * density;
        cLeft = getPaddingLeft() + extraLeft + pad + labelWidth(axisLeft);
        cRight = getWidth() - getPaddingRight() - extraRight - pad - labelWidth(axisRight);
        cTop = getPaddingTop() + extraTop + pad;
        cBottom = getHeight() - getPaddingBottom() - extraBottom - pad;
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                cTop += textHeight(xAxis);
            } else {
                cBottom -= textHeight(xAxis);
            }
        }
        if (legendShown()) {
            cBottom -= textHeight(axisLeft) + pad;
        }
        if (cRight <= cLeft) {
            cRight = cLeft + 1;
        }
        if (cBottom <= cTop) {
            cBottom = cTop + 1;
        }
    }

    private void applyLineStyle(AxisBase axis, boolean grid) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(grid ? 0.75f * density : 1f * density);
        linePaint.setColor(grid ? axis.getGridColor() : axis.getAxisLineColor());
        linePaint.setPathEffect(grid ? axis.getGridDashPathEffect() : null);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeLayout();
        if (drawGridBackground) {
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setPathEffect(null);
            linePaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(cLeft, cTop, cRight, cBottom, linePaint);
        }
        int n = mData.getXValCount();
        int skip = labelsToSkip(n);
        // x grid lines and labels
        if (xAxis.isEnabled()) {
            for (int i = 0; i < n; i += skip + 1) {
                float x = xPos(i);
                if (xAxis.isDrawGridLinesEnabled()) {
                    applyLineStyle(xAxis, true);
                    canvas.drawLine(x, cTop, x, cBottom, linePaint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    drawXLabel(canvas, mData.getXVals().get(i), x);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                applyLineStyle(xAxis, false);
                float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? cTop : cBottom;
                canvas.drawLine(cLeft, y, cRight, y, linePaint);
            }
        }
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawData(canvas);
        if (legendShown()) {
            drawLegend(canvas);
        }
    }

    private int labelsToSkip(int n) {
        if (xAxis.getLabelsToSkip() >= 0) {
            return xAxis.getLabelsToSkip();
        }
        textPaint.setTextSize(xAxis.getTextSize() * density);
        float widest = 0f;
        for (String label : mData.getXVals()) {
            widest = Math.max(widest, textPaint.measureText(label == null ? "" : label));
        }
        widest += xAxis.getSpaceBetweenLabels() * textPaint.measureText("h");
        float slot = n <= 1 ? cRight - cLeft : (cRight - cLeft) / (n - 1);
        return slot <= 0 ? 0 : Math.max(0, (int) Math.ceil(widest / slot) - 1);
    }

    private void drawXLabel(Canvas canvas, String label, float x) {
        if (label == null) {
            return;
        }
        textPaint.setTextSize(xAxis.getTextSize() * density);
        textPaint.setTypeface(xAxis.getTypeface());
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float half = textPaint.measureText(label) / 2f;
        if (xAxis.isCheckOverSide()) {
            x = Math.max(half, Math.min(getWidth() - half, x));
        }
        float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? cTop - 4 * density
                : cBottom + textPaint.getFontSpacing();
        canvas.drawText(label, x, y, textPaint);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float[] values = labelValues(axis);
        for (float value : values) {
            float y = cBottom - (value - yMin) / (yMax - yMin) * (cBottom - cTop);
            if (left && axis.isDrawGridLinesEnabled()) {
                applyLineStyle(axis, true);
                canvas.drawLine(cLeft, y, cRight, y, linePaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                textPaint.setTextSize(axis.getTextSize() * density);
                textPaint.setTypeface(axis.getTypeface());
                textPaint.setColor(axis.getTextColor());
                textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = left ? cLeft - 3 * density : cRight + 3 * density;
                canvas.drawText(axis.getFormattedLabel(value), x, y + textPaint.getTextSize() / 3f, textPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            applyLineStyle(axis, false);
            float x = left ? cLeft : cRight;
            canvas.drawLine(x, cTop, x, cBottom, linePaint);
        }
        if (left && axis.isDrawZeroLineEnabled() && yMin < 0 && yMax > 0) {
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setPathEffect(null);
            linePaint.setColor(axis.getZeroLineColor());
            linePaint.setStrokeWidth(axis.getZeroLineWidth() * density);
            float y = yPos(0f);
            canvas.drawLine(cLeft, y, cRight, y, linePaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        Legend legend = getLegend();
        textPaint.setTextSize(legend.getTextSize() * density);
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float x = cLeft;
        float y = getHeight() - getPaddingBottom() - extraBottom - 6 * density;
        float form = 8 * density;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<?> set = set(i);
            if (set.getLabel() == null || set.getLabel().length() == 0) {
                continue;
            }
            linePaint.setPathEffect(null);
            linePaint.setColor(set.getColor());
            if (legend.getForm() == Legend.LegendForm.LINE) {
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeWidth(3f * density);
                canvas.drawLine(x, y - form / 2, x + form, y - form / 2, linePaint);
            } else if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                linePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x + form / 2, y - form / 2, form / 2, linePaint);
            } else {
                linePaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, y - form, x + form, y, linePaint);
            }
            x += form + 4 * density;
            canvas.drawText(set.getLabel(), x, y, textPaint);
            x += textPaint.measureText(set.getLabel()) + 12 * density;
        }
    }

    /** Draws the data sets and highlights into the content area. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected int[] valueAt(float x, float y) {
        if (mData == null || mData.getXValCount() == 0) {
            return null;
        }
        int best = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getXValCount(); i++) {
            float d = Math.abs(xPos(i) - x);
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        int bestSet = -1;
        float bestY = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            Entry e = set(s).getEntryForXIndex(best);
            if (e != null && Math.abs(yPos(e.getVal()) - y) < bestY) {
                bestY = Math.abs(yPos(e.getVal()) - y);
                bestSet = s;
            }
        }
        return bestSet < 0 ? null : new int[]{best, bestSet};
    }

    @Override
    protected void onDrag(float x, float y) {
        if (dragEnabled) {
            selectAt(x, y, false);
        }
    }

    @Override
    protected float[] markerPosition(Highlight h) {
        Entry e = entryFor(h.getXIndex(), h.getDataSetIndex());
        return e == null ? null : new float[]{xPos(h.getXIndex()), yPos(e.getVal())};
    }
}
