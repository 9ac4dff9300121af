// Stand-in for the Scrollable library (ru.noties.scrollable.ScrollableLayout), written from this app's calls: a
// container whose header scrolls away (up to the largest scroll set) before its content scrolls; each scroll is
// reported to the listener. Dragging is left to the views themselves here.
package ru.noties.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ScrollableLayout extends FrameLayout {

    private int maxScrollY;
    private CanScrollVerticallyDelegate canScrollVerticallyDelegate;
    private View draggableView;
    private OnScrollChangedListener onScrollChangedListener;

    public ScrollableLayout(Context context) {
        super(context);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxScrollY(int maxScrollY) {
        this.maxScrollY = maxScrollY;
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        this.canScrollVerticallyDelegate = delegate;
    }

    /** The view that stays in place (e.g. a tab bar) once the header has scrolled away. */
    public void setDraggableView(View view) {
        this.draggableView = view;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(t, oldt, maxScrollY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, maxScrollY)));
    }
}
