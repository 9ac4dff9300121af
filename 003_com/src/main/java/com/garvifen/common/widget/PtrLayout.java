/*
 * Vertical pull-to-refresh and pull-to-load container: it stacks a refresh header above a
 * subclass-built content view and a load header below it, and moves all three by scrolling itself.
 * onInterceptTouchEvent claims a vertical drag when the subclass reports the content at its edge
 * and the mode allows that direction. onTouchEvent then scrolls by each move's delta. On release
 * it either settles with a header visible and notifies the listener, or scrolls back to zero. A
 * Scroller advanced in computeScroll animates every settle, and finishRefreshing clears both busy
 * flags and returns to rest; a negative scrollY reveals the refresh header, a positive one the
 * load header.
 */
package com.garvifen.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.garvifen.common.R;

public abstract class PtrLayout<T extends View> extends ViewGroup {
    protected T content;
    protected SwipeEdge mode = SwipeEdge.START;
    private float downX;
    private float downY;
    private boolean dragging;
    private DefaultRefreshHeader refreshHeader;
    private DefaultRefreshHeader loadHeader;
    /**
     * headerActive and footerActive mark which header the current drag opened first; they are
     * cleared on release and keep a single drag from crossing zero into the other header.
     */
    private boolean headerActive;
    private boolean footerActive;
    private float touchSlop;
    private Scroller scroller;
    private final int scrollDuration = 300;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private boolean loading;

    public interface OnRefreshListener {
        void onRefresh();
        void onLoad();
    }

    public PtrLayout(Context context) {
        this(context, null);
    }

    public PtrLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * moveY is an absolute scroll position, not a delta. The label fraction is |moveY| over the
     * header height; for example, -150 over 100 px gives 1.5 and the release text. While
     * refreshing, the label keeps its refreshing text.
     */
    private void scrollHeader(float moveY) {
        headerActive = !footerActive;
        scrollTo(0, (int) moveY);

        if (!refreshing) {
            refreshHeader.setViewStatus(Math.abs(moveY) / refreshHeader.getMeasuredHeight());
        }
    }

    private void pullDown(float moveX, float moveY) {
        // The finger is moving down after the drag began as a pull-up, so only shrink the positive
        // scroll, clamped at zero; for example, scrollY 30 with moveY -50 gives 30 - 30 = 0, not
        // -20.
        if (footerActive) {
            if (Math.abs(moveX) > Math.abs(moveY)) {
                return;
            }

            float scrollY;
            if (getScrollY() > 0) {
                scrollY = -Math.min(Math.abs(moveY), getScrollY()) + (float) getScrollY();
            } else {
                scrollY = 0;
            }
            scrollHeader(scrollY);
        } else {
            scrollHeader((float) getScrollY() + moveY);
        }
    }

    private void startHeaderRefresh(int startY) {
        // Scrolls from startY by -startY - h so that it ends at -h with the header fully shown;
        // for example, startY -150 and h 100 give a delta of +50.
        scroller.startScroll(0, startY, 0, -startY - refreshHeader.getMeasuredHeight(), scrollDuration);
        // onRefresh fires only on the transition into refreshing, but the spinner restarts and the
        // settle scroll runs on every call.
        if (refreshListener != null && !refreshing) {
            refreshListener.onRefresh();
        }

        refreshHeader.startRefreshing();
        refreshing = true;
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PtrLayout);

        refreshHeader = new DefaultRefreshHeader(getContext());
        loadHeader = new DefaultRefreshHeader(getContext());
        refreshHeader.setPullToRefreshText(getResources().getString(R.string.pull_to_refresh));
        refreshHeader.setReleaseToRefreshText(getResources().getString(R.string.release_to_refresh));
        refreshHeader.setRefreshingText(getResources().getString(R.string.start_refreshing));
        loadHeader.setPullToRefreshText(getResources().getString(R.string.pull_to_load));
        loadHeader.setReleaseToRefreshText(getResources().getString(R.string.release_to_load));
        loadHeader.setRefreshingText(getResources().getString(R.string.start_loading));

        // createContentView runs inside this superclass constructor, before any subclass
        // constructor body or subclass field initializer, so the override can rely only on what it
        // sets up itself.
        content = createContentView();

        int contentViewId = a.getResourceId(R.styleable.PtrLayout_stock_ptr_contentView, -1);
        if (-1 != contentViewId && content instanceof ViewGroup) {
            LayoutInflater.from(getContext()).inflate(contentViewId, (ViewGroup) content, true);
        }

        int mode = -1;
        mode = a.getInt(R.styleable.PtrLayout_stock_ptr_mode, mode);
        // Absent or unlisted values keep the START default.
        switch (mode) {
            case 1:
                this.mode = SwipeEdge.START;
                break;
            case 2:
                this.mode = SwipeEdge.END;
                break;
            case 3:
                this.mode = SwipeEdge.BOTH;
                break;
            case 4:
                this.mode = SwipeEdge.NONE;
                break;
        }
        a.recycle();

        ViewGroup.LayoutParams headerLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(refreshHeader, headerLayoutParams);
        addView(loadHeader, headerLayoutParams);

        ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inserting at index 1 pushes the load header to index 2, so the child order is refresh
        // header, content, load header; onLayout relies on this order.
        addView(content, 1, contentParams);

        scroller = new Scroller(getContext());
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private void scrollFooter(float moveY) {
        footerActive = !headerActive;
        scrollTo(0, (int) moveY);

        if (!loading) {
            loadHeader.setViewStatus(Math.abs(moveY) / loadHeader.getMeasuredHeight());
        }
    }

    private void pullUp(float moveX, float moveY) {
        float scrollY;
        if (headerActive) {
            if (Math.abs(moveX) > Math.abs(moveY)) {
                return;
            }

            if (getScrollY() < 0) {
                // Mirror of pullDown's reversal: scrollY -40 with moveY 25 gives -15, and a moveY
                // of 60 stops at 0.
                scrollY = Math.min(moveY, Math.abs(getScrollY())) + (float) getScrollY();
            } else {
                scrollY = 0;
            }

            scrollFooter(scrollY);
        } else {
            scrollFooter((float) getScrollY() + moveY);
        }
    }

    private void startFooterRefresh(int startY) {
        // Ends at +h with the load header fully shown below the content; onLoad fires only when
        // not already loading.
        scroller.startScroll(0, startY, 0, -startY + loadHeader.getMeasuredHeight(), scrollDuration);

        if (refreshListener != null && !loading) {
            refreshListener.onLoad();
        }

        loadHeader.startRefreshing();
        loading = true;
    }

    private boolean canTriggerLoad() {
        // A load needs the subclass's edge check, no refresh running, and the END or BOTH mode;
        // canTriggerRefresh mirrors this for the top.
        return canPullUp() && (!refreshing && (SwipeEdge.END == mode || SwipeEdge.BOTH == mode));
    }

    private boolean canTriggerRefresh() {
        return canPullDown() && (!loading && (SwipeEdge.START == mode || SwipeEdge.BOTH == mode));
    }

    protected abstract boolean canPullDown();

    protected abstract boolean canPullUp();

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's current point and invalidates, so this method runs
        // again until the animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    protected abstract T createContentView();

    public void finishRefreshing() {
        if (refreshing) {
            refreshing = false;
            refreshHeader.stopRefreshing();
        }

        if (loading) {
            loading = false;
            loadHeader.stopRefreshing();
        }

        // Scrolls from wherever the layout is back to zero, hiding both headers.
        int startY = getScrollY();
        scroller.startScroll(0, startY, 0, -startY, scrollDuration);
        invalidate();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float ex = ev.getRawX();
        float ey = ev.getRawY();
        boolean intercept;

        // Masking drops the pointer-index bits, so multi-touch events are compared by action
        // alone.
        switch (ev.getAction() & 255) {
            case MotionEvent.ACTION_DOWN:
                downX = ex;
                downY = ey;
                // Stopping a running settle here leaves the layout at its current offset when a
                // new touch lands.
                scroller.abortAnimation();
                intercept = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a clearly vertical move claims the drag: more than touchSlop vertically and
                // less than touchSlop horizontally. The direction and the trigger checks then pick
                // refresh or load.
                if (Math.abs(ey - downY) > touchSlop && Math.abs(ex - downX) < touchSlop) {
                    if (ey > downY && canTriggerRefresh()) {
                        dragging = true;
                        intercept = true;
                    } else if (ey < downY && canTriggerLoad()) {
                        dragging = true;
                        intercept = true;
                    } else {
                        intercept = super.onInterceptTouchEvent(ev);
                    }
                } else {
                    intercept = super.onInterceptTouchEvent(ev);
                }
                break;
            default:
                intercept = super.onInterceptTouchEvent(ev);
                break;
        }

        return intercept;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();

        // Heights come from onMeasure; the headers sit just outside the layout's bounds and become
        // visible only through scrolling.
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            int childHeight = child.getMeasuredHeight();

            if (0 == i) { // refresh header
                child.layout(0, -childHeight, getWidth(), 0);
            } else if (2 == i) { // load header
                child.layout(0, getHeight(), getWidth(), getHeight() + childHeight);
            } else { // content
                child.layout(0, 0, getWidth(), getHeight());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            // Children get this layout's own specs, so each header's wrapped height becomes its
            // pull threshold.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consume = false;

        if (dragging) {
            float moveY;
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Deltas are the last position minus the current one, so a finger moving down
                    // gives a negative moveY and pulls down. downX and downY are then reset, which
                    // makes each move incremental.
                    float moveX = downX - event.getRawX();
                    moveY = downY - event.getRawY();

                    if (moveY < 0) {
                        pullDown(moveX, moveY);
                    } else if (moveY > 0) {
                        pullUp(moveX, moveY);
                    }

                    downX = event.getRawX();
                    downY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    moveY = (float) getScrollY();

                    // A release past the header's height becomes a refresh, for example scrollY
                    // -130 with a 100 px header; anywhere between -100 and 100 the layout springs
                    // back to zero.
                    if (moveY < -refreshHeader.getMeasuredHeight()) {
                        startHeaderRefresh((int) moveY);
                    } else if (moveY > loadHeader.getMeasuredHeight()) {
                        startFooterRefresh((int) moveY);
                    } else {
                        scroller.startScroll(0, (int) moveY, 0, -((int) moveY), scrollDuration);
                    }

                    // Clearing the flags ends the drag, so the next gesture must be claimed again
                    // by onInterceptTouchEvent.
                    headerActive = false;
                    footerActive = false;
                    dragging = false;
                    invalidate();
                    break;
            }

            // Every event during a drag is consumed, including other action types.
            consume = true;
        }

        return consume;
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setPtrMode(SwipeEdge mode) {
        this.mode = mode;
    }

    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            finishRefreshing();
            return;
        }

        // as a released pull: shows the header and calls onRefresh unless already refreshing.
        startHeaderRefresh(getScrollY());
        invalidate();
    }
}
