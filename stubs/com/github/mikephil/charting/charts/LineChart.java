// Stand-in for MPAndroidChart as customised in this app (com.github.mikephil.charting), written from the app's calls:
// a line chart: each LineDataSet is drawn as a line through its points (revealed from left to right by animateX),
// with the area under it filled if asked, circles at the points, the values, and crossing lines at the selected point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected boolean centerInSlots() {
        return false;
    }

    /** The entries of a set that the X animation has revealed, in x order. */
    private List<Entry> visibleEntries(LineDataSet set) {
        List<Entry> entries = new ArrayList<>(set.getYVals());
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return a.getXIndex() - b.getXIndex();
            }
        });
        float last = (Math.max(1, mData.getXValCount()) - 1) * mPhaseX;
        List<Entry> visible = new ArrayList<>();
        for (Entry e : entries) {
            if (e.getXIndex() <= last + 0.001f) {
                visible.add(e);
            }
        }
        return visible;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = (LineDataSet) mData.getDataSetByIndex(s);
            List<Entry> entries = visibleEntries(set);
            if (entries.isEmpty()) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float x = xPos(entries.get(i).getXIndex());
                float y = yPos(entries.get(i).getVal());
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                drawFill(canvas, set, line, entries);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getLineColor());
            canvas.drawPath(line, paint);
            if (set.isDrawCirclesEnabled()) {
                drawCircles(canvas, set, entries);
            }
            if (set.isDrawValuesEnabled()) {
                textPaint.setTextSize(set.getValueTextSize() * density);
                textPaint.setColor(set.getValueTextColor());
                textPaint.setTextAlign(Paint.Align.CENTER);
                for (Entry e : entries) {
                    canvas.drawText(formatValue(e.getVal()), xPos(e.getXIndex()),
                            yPos(e.getVal()) - (set.getCircleRadius() + 3) * density, textPaint);
                }
            }
            drawHighlight(canvas, set, s);
        }
    }

    private void drawFill(Canvas canvas, LineDataSet set, Path line, List<Entry> entries) {
        Path fill = new Path(line);
        fill.lineTo(xPos(entries.get(entries.size() - 1).getXIndex()), cBottom);
        fill.lineTo(xPos(entries.get(0).getXIndex()), cBottom);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int save = canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) cLeft, (int) cTop, (int) cRight, (int) cBottom);
            drawable.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
    }

    private void drawCircles(Canvas canvas, LineDataSet set, List<Entry> entries) {
        float radius = set.getCircleRadius() * density;
        for (Entry e : entries) {
            if (set.isOnlyDrawOneCircle() && e.getXIndex() != set.getCircleIndexNeedDraw()) {
                continue;
            }
            float x = xPos(e.getXIndex());
            float y = yPos(e.getVal());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, paint);
            float inner = set.getInnerCircleSize() > 0 ? set.getInnerCircleSize() * density
                    : set.isDrawCircleHoleEnabled() ? radius / 2f : 0f;
            if (inner > 0) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, Math.min(inner, radius), paint);
            }
        }
    }

    private void drawHighlight(Canvas canvas, LineDataSet set, int setIndex) {
        if (mIndicesToHighlight == null || !set.isDrawHighlightIndicators()) {
            return;
        }
        for (int i = 0; i < mIndicesToHighlight.length; i++) {
            if (mIndicesToHighlight[i].getDataSetIndex() != setIndex) {
                continue;
            }
            Entry e = set.getEntryForXIndex(mIndicesToHighlight[i].getXIndex());
            if (e == null) {
                continue;
            }
            float x = xPos(e.getXIndex());
            float y = yPos(e.getVal());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1f * density);
            paint.setColor(set.getHighLightColor());
            canvas.drawLine(x, cTop, x, cBottom, paint);
            canvas.drawLine(cLeft, y, cRight, y, paint);
        }
    }
}
