// Stand-in for MPAndroidChart as customised in this app (com.github.mikephil.charting), written from the app's calls:
// a bar chart: one bar per entry in the middle of its x slot, growing upwards with animateY, with an optional
// shadow bar behind it and its value above (or inside the top of) the bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawValueAboveBar = true;
    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawValueAboveBar(boolean above) {
        drawValueAboveBar = above;
    }

    public void setDrawBarShadow(boolean draw) {
        drawBarShadow = draw;
    }

    @Override
    protected boolean centerInSlots() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        int n = Math.max(1, mData.getXValCount());
        int sets = Math.max(1, mData.getDataSetCount());
        float slot = (cRight - cLeft) / n;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            float barWidth = slot * (1f - set.getBarSpacePercent() / 100f) / sets;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getYVals().get(i);
                float center = xPos(e.getXIndex()) - slot * (1f - set.getBarSpacePercent() / 100f) / 2f
                        + barWidth * (s + 0.5f);
                float left = center - barWidth / 2f;
                float right = center + barWidth / 2f;
                if (drawBarShadow) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, cTop, right, cBottom, paint);
                }
                float base = yPos(Math.max(yMin, Math.min(0f, yMax)));
                float top = yPos(e.getVal());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(isHighlighted(e.getXIndex(), s) ? set.getHighLightColor() : set.getColor(i));
                canvas.drawRect(left, Math.min(base, top), right, Math.max(base, top), paint);
                if (set.isDrawValuesEnabled()) {
                    textPaint.setTextSize(set.getValueTextSize() * density);
                    textPaint.setColor(set.getValueTextColor());
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    float y = drawValueAboveBar ? Math.min(base, top) - 3 * density
                            : Math.min(base, top) + textPaint.getTextSize() + 2 * density;
                    canvas.drawText(formatValue(e.getVal()), center, y, textPaint);
                }
            }
        }
    }
}
