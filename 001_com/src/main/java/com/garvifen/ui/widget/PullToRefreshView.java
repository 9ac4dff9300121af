package com.garvifen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A container that refreshes its content when pulled down: the pull moves the content down and
 * lets a SunRefreshView header show the progress; released past the header's height it starts
 * refreshing and tells the OnRefreshListener, otherwise it springs back. setRefreshing(false)
 * ends a refresh.
 */
public class PullToRefreshView extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final float DRAG_RATE = 0.5f;

    private final BaseRefreshView header;

    private View target;

    private OnRefreshListener listener;

    private final int touchSlop;

    private float initialY;

    private boolean dragging;

    private boolean refreshing;

    private int offset;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new SunRefreshView(context);
        header.setRefreshView(this);
        addView(header);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullWords(String words) {
        ((SunRefreshView) header).setPullWords(words);
    }

    public void setRefreshingWords(String words) {
        ((SunRefreshView) header).setRefreshingWords(words);
    }

    public void setReleaseWords(String words) {
        ((SunRefreshView) header).setReleaseWords(words);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts (showing the header) or ends a refresh; the listener is not called. */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            moveTo(header.getMeasuredHeight());
            header.beginRefresh();
        } else {
            header.completeRefresh();
            moveTo(0);
        }
    }

    private View getTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != header) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    private void moveTo(int newOffset) {
        offset = Math.max(0, newOffset);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View content = getTarget();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int headerHeight = header.getMeasuredHeight();
        header.layout(left, top + offset - headerHeight, left + header.getMeasuredWidth(), top + offset);
        View content = getTarget();
        if (content != null) {
            content.layout(left, top + offset, left + content.getMeasuredWidth(), top + offset + content.getMeasuredHeight());
        }
    }

    private boolean canChildScrollUp() {
        View content = getTarget();
        return content != null && content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            initialY = ev.getY();
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - initialY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        int headerHeight = Math.max(1, header.getMeasuredHeight());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                moveTo((int) ((ev.getY() - initialY) * DRAG_RATE));
                header.updateProgress((float) offset / headerHeight, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= headerHeight) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    moveTo(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
