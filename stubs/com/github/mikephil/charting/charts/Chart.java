// Stand-in for MPAndroidChart as customised in this app (com.github.mikephil.charting), written from the app's calls:
// the base of every chart view: it keeps the data, the highlighted values and the marker, animates the drawing
// (animateX / animateY), turns taps into selections for its OnChartValueSelectedListener and reports gestures to
// its OnChartGestureListener. Subclasses draw the data.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected Highlight[] mIndicesToHighlight;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected final float density;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float extraLeft;
    protected float extraTop;
    protected float extraRight;
    protected float extraBottom;
    private final Legend legend = new Legend();
    private String description = "";
    private String noDataText = "No chart data available.";
    private boolean drawNoDataTextWhenEmpty;
    private boolean touchEnabled = true;
    private MarkerView markerView;
    private boolean drawMarkerViews = true;
    private OnChartValueSelectedListener selectionListener;
    private OnChartGestureListener gestureListener;
    private ChartTouchListener.ChartGesture lastGesture = ChartTouchListener.ChartGesture.NONE;
    private ValueAnimator animatorX;
    private ValueAnimator animatorY;
    private final GestureDetector gestureDetector;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.BLACK);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                lastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
                if (gestureListener != null) {
                    gestureListener.onChartSingleTapped(e);
                }
                selectAt(e.getX(), e.getY(), true);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                lastGesture = ChartTouchListener.ChartGesture.DOUBLE_TAP;
                if (gestureListener != null) {
                    gestureListener.onChartDoubleTapped(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                lastGesture = ChartTouchListener.ChartGesture.LONG_PRESS;
                if (gestureListener != null) {
                    gestureListener.onChartLongPressed(e);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                lastGesture = ChartTouchListener.ChartGesture.DRAG;
                if (gestureListener != null) {
                    gestureListener.onChartTranslate(e2, -dx, -dy);
                }
                onDrag(e2.getX(), e2.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                lastGesture = ChartTouchListener.ChartGesture.FLING;
                if (gestureListener != null) {
                    gestureListener.onChartFling(e1, e2, vx, vy);
                }
                return true;
            }
        });
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    /** With true, the no-data text is also shown over a chart whose data has no entries. */
    public void setDrawMoDataText(boolean draw) {
        drawNoDataTextWhenEmpty = draw;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setMarkerView(MarkerView view) {
        markerView = view;
    }

    public void setDrawMarkerViews(boolean draw) {
        drawMarkerViews = draw;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeft = offset * density;
    }

    public void setExtraTopOffset(float offset) {
        extraTop = offset * density;
    }

    public void setExtraRightOffset(float offset) {
        extraRight = offset * density;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottom = offset * density;
    }

    /** Highlights the value at xIndex of data set dataSetIndex and tells the selection listener; -1 clears. */
    public void highlightValue(int xIndex, int dataSetIndex) {
        Entry entry = entryFor(xIndex, dataSetIndex);
        if (entry == null) {
            highlightValues(null);
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
            return;
        }
        Highlight h = new Highlight(xIndex, dataSetIndex);
        highlightValues(new Highlight[]{h});
        if (selectionListener != null) {
            selectionListener.onValueSelected(entry, dataSetIndex, h);
        }
    }

    /** Sets the highlighted values (null: none), without telling the listener. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    protected Entry entryFor(int xIndex, int dataSetIndex) {
        if (mData == null || xIndex < 0 || dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) {
            return null;
        }
        return mData.getSet(dataSetIndex).getEntryForXIndex(xIndex);
    }

    protected boolean isHighlighted(int xIndex, int dataSetIndex) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h.getXIndex() == xIndex && h.getDataSetIndex() == dataSetIndex) {
                return true;
            }
        }
        return false;
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        animatorX = animate(animatorX, durationMillis, easing, true);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animatorY = animate(animatorY, durationMillis, easing, false);
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, Easing.EasingOption.Linear);
    }

    private ValueAnimator animate(ValueAnimator old, int duration, final Easing.EasingOption easing,
            final boolean x) {
        if (old != null) {
            old.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, duration));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                float phase = easing == null ? t : easing.ease(t);
                if (x) {
                    mPhaseX = phase;
                } else {
                    mPhaseY = phase;
                }
                invalidate();
            }
        });
        if (x) {
            mPhaseX = 0f;
        } else {
            mPhaseY = 0f;
        }
        animator.start();
        return animator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastGesture = ChartTouchListener.ChartGesture.NONE;
            if (gestureListener != null) {
                gestureListener.onChartGestureStart(event, lastGesture);
            }
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (gestureListener != null) {
                gestureListener.onChartGestureEnd(event, lastGesture);
            }
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return true;
    }

    /** Called while a finger drags over the chart; charts that follow the finger override it. */
    protected void onDrag(float x, float y) {
    }

    /** The value under (x, y) as {xIndex, dataSetIndex}, or null. */
    protected abstract int[] valueAt(float x, float y);

    /** Selects the value under (x, y); a tap on the selected value clears the selection. */
    protected void selectAt(float x, float y, boolean toggle) {
        int[] hit = valueAt(x, y);
        Entry entry = hit == null ? null : entryFor(hit[0], hit[1]);
        if (entry == null || !mData.getSet(hit[1]).isHighlightEnabled()
                || toggle && isHighlighted(hit[0], hit[1])) {
            if (mIndicesToHighlight != null || toggle) {
                highlightValues(null);
                if (selectionListener != null) {
                    selectionListener.onNothingSelected();
                }
            }
            return;
        }
        if (isHighlighted(hit[0], hit[1])) {
            return;
        }
        Highlight h = new Highlight(hit[0], hit[1]);
        highlightValues(new Highlight[]{h});
        if (selectionListener != null) {
            selectionListener.onValueSelected(entry, hit[1], h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean empty = mData == null || mData.getYValCount() == 0;
        if (mData == null) {
            drawCenteredText(canvas, noDataText);
            return;
        }
        drawChart(canvas);
        if (empty && drawNoDataTextWhenEmpty) {
            drawCenteredText(canvas, noDataText);
        }
        if (description.length() > 0) {
            textPaint.setTextSize(9f * density);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - 4 * density, getHeight() - 4 * density, textPaint);
        }
        drawMarker(canvas);
    }

    private void drawCenteredText(Canvas canvas, String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        textPaint.setTextSize(12f * density);
        textPaint.setColor(Color.rgb(247, 189, 51));
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f, textPaint);
    }

    /** Draws axes, grid and data. */
    protected abstract void drawChart(Canvas canvas);

    /** Where the marker of a highlighted value points: {x, y}, or null. */
    protected abstract float[] markerPosition(Highlight h);

    private void drawMarker(Canvas canvas) {
        if (markerView == null || !drawMarkerViews || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry entry = entryFor(h.getXIndex(), h.getDataSetIndex());
            float[] pos = entry == null ? null : markerPosition(h);
            if (pos == null) {
                continue;
            }
            markerView.refreshContent(entry, h);
            if (entry.isUseDouble()) {
                markerView.setContent(entry.getyVal());
            }
            if (markerView.isShowDate() && h.getXIndex() < mData.getXValCount()) {
                markerView.setContentDate(mData.getXVals().get(h.getXIndex()));
            }
            markerView.draw(canvas, pos[0], pos[1]);
        }
    }

    /** The text of a value as drawn next to it. */
    protected String formatValue(float value) {
        return new java.text.DecimalFormat("###,###,##0.##").format(value);
    }

    /** Data set i of the data as a DataSet. */
    protected DataSet<?> set(int i) {
        return mData.getSet(i);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorX != null) {
            animatorX.cancel();
        }
        if (animatorY != null) {
            animatorY.cancel();
        }
        mPhaseX = 1f;
        mPhaseY = 1f;
    }
}
