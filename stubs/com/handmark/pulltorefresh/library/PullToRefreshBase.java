// Stand-in for the handmark Android-PullToRefresh library (com.handmark.pulltorefresh.library.PullToRefreshBase),
// written from this app's calls: a vertical LinearLayout that holds the refreshable view between a header and a
// footer; pulling at the top (or bottom) and releasing past a threshold starts a refresh and calls the listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends of the view may be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** The stages a pull goes through. */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private OnPullEventListener<T> onPullEventListener;
    private State state = State.RESET;
    private boolean overScrollEnabled = true;
    private boolean refreshing;
    private boolean built;
    /** +1 while pulling the start (header), -1 while pulling the end (footer), 0 otherwise. */
    private int dragging;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        setMode(mode);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new FengjrNormalLoadingFooterLayout(context);
        super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        built = true;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first content at the top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view shows its last content at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    /** Children declared inside this view in a layout go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (built && refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public LoadingLayout getFooterLayout() {
        return footerLayout;
    }

    public void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        onPullEventListener = listener;
    }

    /** This stand-in draws no over-scroll effect; the setting is only kept. */
    public void setPullToRefreshOverScrollEnabled(boolean enabled) {
        overScrollEnabled = enabled;
    }

    public boolean isPullToRefreshOverScrollEnabled() {
        return overScrollEnabled;
    }

    /** Shows a second line under the header's text, e.g. when the view was last refreshed. */
    public void setLastUpdatedLabel(CharSequence label) {
        headerLayout.setLastUpdatedLabel(label);
    }

    /** Tells the pull listener when a pull on the side (+1 start, -1 end) enters a new stage. */
    private void setState(State newState, int side) {
        if (state != newState) {
            state = newState;
            if (onPullEventListener != null) {
                onPullEventListener.onPullEvent(this, newState, side < 0 ? Mode.PULL_FROM_END : Mode.PULL_FROM_START);
            }
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Ends a refresh: hides the header and footer again. */
    public void onRefreshComplete() {
        refreshing = false;
        dragging = 0;
        setPulled(headerLayout, 0);
        setPulled(footerLayout, 0);
        headerLayout.reset();
        footerLayout.reset();
        setState(State.RESET, 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = startDrag(event.getY() - downY);
                break;
            default:
                break;
        }
        return dragging != 0;
    }

    /** Which pull a move of dy starts: +1 the header, -1 the footer, 0 none. */
    private int startDrag(float dy) {
        if (dy > touchSlop && mode.allowsStart() && isReadyForPullStart()) {
            return 1;
        }
        if (dy < -touchSlop && mode.allowsEnd() && isReadyForPullEnd()) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Nothing under the finger took the touch (an empty list): this view follows it.
            downY = event.getY();
            dragging = 0;
            return true;
        }
        if (dragging == 0) {
            if (action == MotionEvent.ACTION_MOVE) {
                dragging = startDrag(event.getY() - downY);
            }
            if (dragging == 0) {
                return true;
            }
        }
        LoadingLayout layout = dragging > 0 ? headerLayout : footerLayout;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                int pulled = (int) Math.max(0, (event.getY() - downY) * dragging / 2);
                setPulled(layout, pulled);
                layout.onPull(pulled >= threshold);
                setState(pulled >= threshold ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH, dragging);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int side = dragging;
                boolean release = layout.getLayoutParams().height >= threshold && action == MotionEvent.ACTION_UP;
                dragging = 0;
                if (release && layout.canRefresh()) {
                    startRefresh(side);
                } else {
                    setPulled(layout, 0);
                    layout.reset();
                    setState(State.RESET, side);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh(int side) {
        refreshing = true;
        LoadingLayout layout = side > 0 ? headerLayout : footerLayout;
        setPulled(layout, threshold);
        layout.onRefreshing();
        setState(State.REFRESHING, side);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (side > 0) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private static void setPulled(View layout, int height) {
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        if (params.height != height) {
            params.height = height;
            layout.setLayoutParams(params);
        }
    }
}
