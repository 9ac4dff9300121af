// Stand-in for the load-more fork of ultra-pull-to-refresh that this app uses (in.srain.cube.views.ptr.PtrFrameLayout),
// written from the app's calls: a layout holding a header, the content and an optional footer. Pulling the content
// down (or up, to load more) moves it; releasing past the header's height starts loading through the PtrHandler, and
// refreshComplete() moves everything back. Header/footer views that implement PtrUIHandler follow each step.
// Which pulls a frame allows is its layout's ptr_mode (the Mode's ordinal: 0 none, 1 refresh, 2 load more, 3 both)
// or what setMode sets; a frame given neither only refreshes.
package in.srain.cube.views.ptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends ViewGroup {

    /** Which pulls are allowed: none, refresh (down), load more (up) or both. */
    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private static final float RESISTANCE = 1.7f;
    private static final float RATIO_TO_REFRESH = 1.2f;

    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private final PtrIndicator indicator = new PtrIndicator();
    private final int touchSlop;
    private View header;
    private View footer;
    private View content;
    private PtrHandler ptrHandler;
    private Mode mode;
    private int durationToCloseHeader = 1000;
    private boolean keepHeaderWhenRefresh = true;
    private byte status = PTR_STATUS_INIT;
    /** Pulled distance: above 0 the header shows, below 0 the footer shows. */
    private int offset;
    private boolean loadingFromFooter;
    /** +1 while the header is dragged, -1 while the footer is dragged. */
    private int dragging;
    private float downY;
    private float downX;
    private boolean pullToRefresh;
    private boolean disableWhenHorizontalMove;
    private float lastY;
    private ValueAnimator animator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray array = context.obtainStyledAttributes(attrs,
                new int[]{getResources().getIdentifier("ptr_mode", "attr", context.getPackageName())});
        mode = Mode.values()[array.getInt(0, Mode.REFRESH.ordinal())];
        array.recycle();
    }

    /** A layout's children: one child is the content; with two or more, the first is the header, the
     * next child that is not the header or footer the content. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        if (count == 1 && content == null) {
            content = getChildAt(0);
        } else if (count >= 2) {
            if (header == null) {
                header = getChildAt(0);
            }
            for (int i = 0; content == null && i < count; i++) { // past a header and footer added in code
                if (getChildAt(i) != header && getChildAt(i) != footer) {
                    content = getChildAt(i);
                }
            }
        }
    }

    public void setHeaderView(View view) {
        header = replace(header, view);
    }

    public void setFooterView(View view) {
        footer = replace(footer, view);
    }

    public void setContentView(View view) {
        content = replace(content, view);
    }

    private View replace(View old, View view) {
        if (old != null && old != view) {
            removeView(old);
        }
        if (view != null && view.getParent() != this) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, view == content
                        ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT);
            }
            addView(view, params);
        }
        return view;
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode == null ? Mode.NONE : mode;
    }

    /** Whether loading starts as soon as the pull passes the refresh offset (else on release). */
    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    /** Whether a mostly horizontal move (e.g. a pager's swipe) is left to the children instead of pulling. */
    public void disableWhenHorizontalMove(boolean disable) {
        disableWhenHorizontalMove = disable;
    }

    /** How long (ms) the header takes to close after refreshComplete(). */
    public void setDurationToCloseHeader(int duration) {
        durationToCloseHeader = duration;
    }

    /** Whether the header stays shown while loading (else it closes at once and loading goes on). */
    public void setKeepHeaderWhenRefresh(boolean keep) {
        keepHeaderWhenRefresh = keep;
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    /** Ends loading: tells the UI handlers and closes the header (or footer). */
    public void refreshComplete() {
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        status = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) {
            handler.onUIRefreshComplete(this, !loadingFromFooter);
        }
        if (dragging == 0) {
            animateTo(0, durationToCloseHeader);
        }
    }

    /** Starts a refresh as if the header had been pulled down and released. */
    public void autoRefresh() {
        if (status != PTR_STATUS_INIT || header == null || ptrHandler == null) {
            return;
        }
        status = PTR_STATUS_PREPARE;
        for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) {
            handler.onUIRefreshPrepare(this);
        }
        status = PTR_STATUS_LOADING;
        loadingFromFooter = false;
        animateTo(keepHeaderWhenRefresh ? header.getMeasuredHeight() : 0, 200);
        for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) {
            handler.onUIRefreshBegin(this);
        }
        ptrHandler.onRefreshBegin(this);
    }

    /** Ends the current load, a refresh or a load-more alike (same as refreshComplete). */
    public void finishLoad() {
        refreshComplete();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == header || child == footer) {
                int childWidth = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(),
                        child.getLayoutParams().width);
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        if (content != null && content.getVisibility() != GONE) {
            content.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                            MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            int childTop;
            if (child == header) {
                childTop = top + offset - h;
            } else if (child == footer) {
                childTop = top + contentHeight + offset;
            } else {
                childTop = top + offset;
            }
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + h);
        }
    }

    /** Passes the event to the children only, without this layout's pull handling. */
    public boolean dispatchTouchEventSupper(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!isEnabled() || content == null || mode == Mode.NONE || header == null && footer == null) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                downX = event.getX();
                dragging = 0;
                // Taken even when no child wants it, so that the following moves can pull.
                super.dispatchTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                float dy = y - lastY;
                lastY = y;
                if (dragging == 0) {
                    dragging = disableWhenHorizontalMove && Math.abs(event.getX() - downX) > Math.abs(y - downY)
                            ? 0 : startDrag(y - downY);
                    if (dragging == 0) {
                        return super.dispatchTouchEvent(event);
                    }
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                int next = offset + (int) (dy / RESISTANCE);
                moveTo(dragging > 0 ? Math.max(0, next) : Math.min(0, next), true);
                if (pullToRefresh && status == PTR_STATUS_PREPARE && Math.abs(offset) >= offsetToRefresh(offset < 0)) {
                    dragging = 0;
                    onRelease();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    dragging = 0;
                    onRelease();
                    return true;
                }
                return super.dispatchTouchEvent(event);
            default:
                return dragging != 0 || super.dispatchTouchEvent(event);
        }
    }

    /** Which drag a move of dy starts: +1 pulls the header, -1 the footer, 0 none. */
    private int startDrag(float dy) {
        if (Math.abs(dy) <= touchSlop || status == PTR_STATUS_COMPLETE) {
            return 0;
        }
        if (status == PTR_STATUS_LOADING) {
            return 0;
        }
        if (dy > 0 && header != null && (mode == Mode.REFRESH || mode == Mode.BOTH) && ptrHandler != null
                && ptrHandler.checkCanDoRefresh(this, content, header)) {
            return 1;
        }
        if (dy < 0 && footer != null && (mode == Mode.LOAD_MORE || mode == Mode.BOTH)
                && ptrHandler instanceof PtrHandler2
                && ((PtrHandler2) ptrHandler).checkCanDoLoadMore(this, content, footer)) {
            return -1;
        }
        return 0;
    }

    private int offsetToRefresh(boolean fromFooter) {
        View view = fromFooter ? footer : header;
        int height = view == null ? 0 : view.getMeasuredHeight();
        if (height <= 0) {
            height = (int) (60 * getResources().getDisplayMetrics().density);
        }
        return (int) (height * RATIO_TO_REFRESH);
    }

    private void onRelease() {
        boolean fromFooter = offset < 0;
        if (status == PTR_STATUS_PREPARE && Math.abs(offset) >= offsetToRefresh(fromFooter)) {
            status = PTR_STATUS_LOADING;
            loadingFromFooter = fromFooter;
            View view = fromFooter ? footer : header;
            int keep = keepHeaderWhenRefresh ? view.getMeasuredHeight() : 0;
            animateTo(fromFooter ? -keep : keep, 200);
            for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) {
                handler.onUIRefreshBegin(this);
            }
            if (fromFooter) {
                ((PtrHandler2) ptrHandler).onLoadMoreBegin(this);
            } else {
                ptrHandler.onRefreshBegin(this);
            }
        } else if (status == PTR_STATUS_LOADING) {
            View view = loadingFromFooter ? footer : header;
            int keep = keepHeaderWhenRefresh ? view.getMeasuredHeight() : 0;
            animateTo(loadingFromFooter ? -keep : keep, 200);
        } else {
            animateTo(0, 200);
        }
    }

    private void animateTo(int target, int duration) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == target) {
            moveTo(target, false);
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(Math.max(0, duration));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue(), false);
            }
        });
        final int end = target;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                moveTo(end, false);
            }
        });
        animator.start();
    }

    private void moveTo(int position, boolean underTouch) {
        boolean changed = position != offset;
        if (offset == 0 && position != 0 && status == PTR_STATUS_INIT) {
            status = PTR_STATUS_PREPARE;
            for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) {
                handler.onUIRefreshPrepare(this);
            }
        }
        offset = position;
        indicator.setCurrentPos(position);
        indicator.setOffsetToRefresh(offsetToRefresh(position < 0));
        if (changed) {
            requestLayout();
            for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) {
                handler.onUIPositionChange(this, underTouch, status, indicator);
            }
        }
        if (position == 0 && !underTouch && (status == PTR_STATUS_COMPLETE || status == PTR_STATUS_PREPARE)) {
            status = PTR_STATUS_INIT;
            for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) {
                handler.onUIReset(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
