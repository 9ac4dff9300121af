/*
 * Pull-to-refresh container that holds a header, the subclass's content view and a footer as
 * children 0, 1 and 2, and moves them together by scrolling itself: a negative scrollY reveals the
 * header and a positive one reveals the footer. onInterceptTouchEvent claims a mostly vertical
 * drag once it passes the touch slop and canPullDown or canPullUp and the PtrMode allow it.
 * onTouchEvent then follows the finger and, on release, either slides back or, when pulled past
 * the header or footer height, settles at that height and calls RefreshListener. A Scroller driven
 * by computeScroll animates each settle, and stopRefreshing returns the view to rest.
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

    /**
     * Child 1, built by createContentView during construction and filled from the
     * stock_ptr_contentView layout when it is a ViewGroup.
     */
    protected T contentView;

    private DefaultRefreshHeader headerView;

    private DefaultRefreshHeader footerView;

    /**
     * Records which side the current drag started on; setHeaderScroll and setFooterScroll set
     * these flags and a release clears them.
     */
    private boolean headerPulled;

    private boolean footerPulled;

    /**
     * Raw screen coordinates, so this view's own scrolling does not shift them; during
     * interception they stay at the DOWN point.
     */
    private float lastX;

    private float lastY;

    /**
     * Set once onInterceptTouchEvent claims a gesture; onTouchEvent ignores events while it is
     * false.
     */
    private boolean dragging;

    private Scroller scroller;

    /**
     * True from a header trigger until stopRefreshing; it blocks footer pulls and keeps the header
     * label from changing.
     */
    private boolean headerRefreshing;

    private boolean footerRefreshing;

    private RefreshListener refreshListener;

    /**
     * START unless the stock_ptr_mode attribute or setPtrMode sets another mode.
     */
    protected PtrMode mode = PtrMode.START;

    /**
     * Milliseconds for every settle animation.
     */
    private final int scrollDuration = 300;

    private float touchSlop;

    /**
     * onRefresh is called on a header release and onLoadMore on a footer release.
     */
    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public PtrLayout(Context context) {
        this(context, null);
    }

    public PtrLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PtrLayout);

        headerView = new DefaultRefreshHeader(getContext());
        footerView = new DefaultRefreshHeader(getContext());
        headerView.setPullToRefreshText(getResources().getString(R.string.pull_to_refresh));
        headerView.setReleaseToRefreshText(getResources().getString(R.string.release_to_refresh));
        headerView.setRefreshingText(getResources().getString(R.string.start_refreshing));
        footerView.setPullToRefreshText(getResources().getString(R.string.pull_to_load));
        footerView.setReleaseToRefreshText(getResources().getString(R.string.release_to_load));
        footerView.setRefreshingText(getResources().getString(R.string.start_loading));

        contentView = createContentView();

        // -1 means the attribute is absent; a layout is inflated and attached only when the
        // content view is a ViewGroup.
        int layoutResId = typedArray.getResourceId(R.styleable.PtrLayout_stock_ptr_contentView, -1);

        if (-1 != layoutResId && contentView instanceof ViewGroup) {
            LayoutInflater.from(getContext()).inflate(layoutResId, (ViewGroup) contentView, true);
        }

        // Attribute values 1 to 4 map to START, END, BOTH and NONE; any other value, or none,
        // keeps the default START.
        int mode = typedArray.getInt(R.styleable.PtrLayout_stock_ptr_mode, -1);
        switch (mode) {
            case 0x01:
                this.mode = PtrMode.START;
                break;
            case 0x02:
                this.mode = PtrMode.END;
                break;
            case 0x03:
                this.mode = PtrMode.BOTH;
                break;
            case 0x04:
                this.mode = PtrMode.NONE;
                break;
            default:
                break;
        }

        typedArray.recycle();

        // WRAP_CONTENT heights let the header and footer layouts set their own heights, and those
        // heights become the pull thresholds.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(headerView, params);
        addView(footerView, params);

        // Content goes between header (index 0) and footer (index 2)
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(contentView, 1, params);

        scroller = new Scroller(getContext());
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * The mode is read when a drag starts, so a change applies from the next gesture.
     */
    public void setPtrMode(PtrMode mode) {
        this.mode = mode;
    }

    /**
     * Creates the content view placed between the header and the footer.
     *
     * @return T
     */
    protected abstract T createContentView();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Each child is measured against this view's own specs, and the spec sizes are then taken
        // as this view's size whatever their mode.
        final int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        setMeasuredDimension(widthSize, heightSize);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        final int count = getChildCount();

        // Header sits above the visible area, footer below it
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int measuredHeight = child.getMeasuredHeight();
            // With a 120 px header, child 0 spans y -120 to 0 and only comes into view as scrollY
            // goes negative.
            if (i == 0) {
                child.layout(0, -measuredHeight, getWidth(), 0);
            } else if (2 == i) {
                child.layout(0, getHeight(), getWidth(), getHeight() + measuredHeight);
            } else {
                child.layout(0, 0, getWidth(), getHeight());
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        final float x = event.getRawX();
        final float y = event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // A new touch stops any settle animation and leaves the view where it was.
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = y - lastY;
                float deltaX = x - lastX;
                // Distances are measured from the DOWN point; for example, with touchSlop 16, a
                // move of 30 px down and 5 px sideways is claimed, but 30 px down and 20 px
                // sideways is not.
                if (Math.abs(deltaY) > touchSlop && Math.abs(deltaX) < touchSlop) {
                    // A finger moving down pulls the header and one moving up pulls the footer;
                    // lastY still holds the DOWN point, so the first MOVE in onTouchEvent applies
                    // the whole distance, slop included.
                    if (y > lastY && shouldPullDown()) {
                        dragging = true;
                        return true;
                    } else if (y < lastY && shouldPullUp()) {
                        dragging = true;
                        return true;
                    }
                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    private boolean shouldPullUp() {
        // Footer pulls are blocked while the header is refreshing, but a second footer pull during
        // a footer load is allowed; shouldPullDown mirrors this for the header.
        return canPullUp() && !headerRefreshing && (PtrMode.END == mode || PtrMode.BOTH == mode);
    }

    private boolean shouldPullDown() {
        return canPullDown() && !footerRefreshing && (PtrMode.START == mode || PtrMode.BOTH == mode);
    }

    protected abstract boolean canPullDown();

    protected abstract boolean canPullUp();

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (dragging) {

            final float x = event.getRawX();
            final float y = event.getRawY();

            // The action is not masked here, so the pointer-down and pointer-up events of extra
            // fingers match no case.
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    int scrollY = getScrollY();
                    // For example, with a 120 px header a release at scrollY -150 starts a
                    // refresh, while one at -100 slides back to 0 in 300 ms; ACTION_CANCEL is
                    // handled the same way.
                    if (scrollY < -headerView.getMeasuredHeight()) {
                        triggerHeaderRefresh(scrollY);
                    } else if (scrollY > footerView.getMeasuredHeight()) {
                        triggerFooterRefresh(scrollY);
                    } else {
                        scroller.startScroll(0, scrollY, 0, -scrollY, scrollDuration);
                    }
                    // Drag state is reset on every release, so the next gesture must be claimed by
                    // interception again.
                    headerPulled = false;
                    footerPulled = false;
                    dragging = false;
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = lastX - x;
                    // The deltas run opposite to the finger: moving it down 10 px gives deltaY
                    // -10, which pullHeader adds to scrollY.
                    float deltaY = lastY - y;

                    // A move with no vertical change leaves the scroll where it is.
                    if (deltaY < 0) {
                        pullHeader(deltaX, deltaY);
                    } else if (deltaY > 0) {
                        pullFooter(deltaX, deltaY);
                    }

                    lastX = x;
                    lastY = y;

                    break;
                default:
                    break;
            }

            return true;
        }

        return false;
    }

    private void pullHeader(float deltaX, float deltaY) {
        float scrollY;
        // When the drag began on the footer side, moving down only brings scrollY back toward 0
        // and stops there; for example, scrollY 30 and deltaY -50 give 0. Mostly horizontal moves
        // are ignored on this path.
        if (footerPulled) {
            if (Math.abs(deltaX) <= Math.abs(deltaY)) {
                scrollY = getScrollY() > 0 ? -Math.min(Math.abs(deltaY), getScrollY()) + getScrollY() : 0;
                setHeaderScroll(scrollY);
            }
        } else {
            // On the header side there is no limit to how far the view can be pulled.
            scrollY = getScrollY() + deltaY;
            setHeaderScroll(scrollY);
        }
    }

    private void pullFooter(float deltaX, float deltaY) {
        float scrollY;
        if (headerPulled) {
            if (Math.abs(deltaX) <= Math.abs(deltaY)) {
                // Mirror of pullHeader: scrollY -30 and deltaY 50 give min(50, 30) - 30 = 0.
                scrollY = getScrollY() < 0 ? Math.min(deltaY, Math.abs(getScrollY())) + getScrollY() : 0;
                setFooterScroll(scrollY);
            }
        } else {
            scrollY = getScrollY() + deltaY;
            setFooterScroll(scrollY);
        }
    }

    private void setHeaderScroll(float scrollY) {
        // headerPulled becomes true only when the footer side is not already pulled, so a drag
        // keeps its first side until release.
        headerPulled = !footerPulled;
        scrollTo(0, (int) scrollY);
        if (!headerRefreshing) {
            // The ratio of pull to header height, for example 60 px over 120 px gives 0.5; it is
            // skipped while refreshing so the refreshing label stays.
            headerView.setViewStatus(Math.abs(scrollY) / headerView.getMeasuredHeight());
        }
    }

    private void setFooterScroll(float scrollY) {
        footerPulled = !headerPulled;
        scrollTo(0, (int) scrollY);
        if (!footerRefreshing) {
            footerView.setViewStatus(Math.abs(scrollY) / footerView.getMeasuredHeight());
        }
    }

    private void triggerHeaderRefresh(int scrollY) {
        // Settles at -headerHeight so the header stays fully shown; for example, from -150 with a
        // 120 px header dy is 30, ending at -120. The listener fires only on the first trigger,
        // while startRefreshing restarts the spin every time.
        scroller.startScroll(0, scrollY, 0, -scrollY - headerView.getMeasuredHeight(), scrollDuration);
        if (null != refreshListener && !headerRefreshing) {
            refreshListener.onRefresh();
        }
        headerView.startRefreshing();
        headerRefreshing = true;
    }

    private void triggerFooterRefresh(int scrollY) {
        // Settles at +footerHeight; for example, from 150 with a 120 px footer dy is -30, ending
        // at 120.
        scroller.startScroll(0, scrollY, 0, -scrollY + footerView.getMeasuredHeight(), scrollDuration);
        if (null != refreshListener && !footerRefreshing) {
            refreshListener.onLoadMore();
        }
        footerView.startRefreshing();
        footerRefreshing = true;
    }

    @Override
    public void computeScroll() {
        // Applies the Scroller's position on each frame and redraws until it reports that the
        // animation has finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    public void stopRefreshing() {
        if (headerRefreshing) {
            headerRefreshing = false;
            headerView.stopRefreshing();
        }
        if (footerRefreshing) {
            footerRefreshing = false;
            footerView.stopRefreshing();
        }
        // The scroll slides back to 0 even when nothing was refreshing.
        int scrollY = getScrollY();
        scroller.startScroll(0, scrollY, 0, -scrollY, scrollDuration);
        invalidate();
    }

    public void setRefreshing(boolean refreshing) {
        // Passing false is the same as calling stopRefreshing, which also ends a footer load.
        if (!refreshing) {
            stopRefreshing();
            return;
        }

        // as a released pull: shows the header and calls onRefresh unless already refreshing.
        triggerHeaderRefresh(getScrollY());
        // triggerHeaderRefresh only starts the Scroller; this invalidate schedules the draw whose
        // computeScroll moves the view.
        invalidate();
    }

}
