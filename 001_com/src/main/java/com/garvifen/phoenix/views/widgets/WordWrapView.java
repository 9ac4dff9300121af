/*
 * A ViewGroup that places its children left to right and starts a new row when the next child
 * would pass the right edge. onMeasure measures each child at its natural size and shrinks wide
 * ones to half the padded width. It then counts rows to get its own height. onLayout repeats the
 * same wrapping with the measured sizes to place children. Children come from a BaseAdapter, and
 * every data change rebuilds them all.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.AppStyleables;
import com.garvifen.phoenix.views.adapters.BaseAdapter;

public class WordWrapView extends ViewGroup {

    /**
     * itemSpacing is the gap before each child and above each row. horizontalPadding only narrows
     * the width used for the half-width cap and does not offset any child.
     */
    private int itemSpacing = 10;
    private int horizontalPadding = 10;

    public WordWrapView(Context context) {
        this(context, null);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordWrapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, AppStyleables.Styleable.stockWordWrap);
        // Attribute indexes 0 and 1 set these in pixels, with 10 as the default.
        itemSpacing = array.getDimensionPixelOffset(0, 10);
        horizontalPadding = array.getDimensionPixelOffset(1, 10);
        array.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // Children are placed in this view's own coordinates.
        r -= l;
        l = 0;
        t = 0;
        int x = l;
        int y = t;
        int row = 0;
        for (int index = 0; index < childCount; index++) {
            final View child = getChildAt(index);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // x tracks the right edge of the current child plus one spacing. With spacing 10,
            // width 300 and children 100 wide, the first two fill 10..110 and 120..220. The third
            // reaches x=330 > 290 and wraps.
            x += width + itemSpacing;
            // The row's bottom edge uses this child's own height. For height 40 and spacing 10,
            // row 0 spans 10..50 and row 1 spans 60..100.
            y = (height + itemSpacing) * row + t + height + itemSpacing;
            if (x > r - itemSpacing) {
                // new line
                x = l + width + itemSpacing;
                y = (height + itemSpacing) * (++row) + t + height + itemSpacing;
            }
            child.layout(x - width, y - height, x, y);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int childAvailableWidth = widthSize - horizontalPadding * 2;
        int row = 1;
        int x = 0;
        int y = 0;
        int maxHeight = 0;
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            final View child = getChildAt(index);
            // Both specs are 0, which means UNSPECIFIED, so the child reports its natural size.
            child.measure(0, 0);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Example: width 320 and padding 10 give 300 available, so the cap is (300-10)/2 =
            // 145. A child 200 wide is remeasured at exactly 145 and keeps its natural height.
            if (width > (childAvailableWidth - itemSpacing) / 2) {
                int childWidth = (childAvailableWidth - itemSpacing) / 2;
                child.measure(
                        View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                width = child.getMeasuredWidth();
            }
            x += width + itemSpacing;
            // The test uses the full width, not the padded width, so rows break where onLayout
            // breaks them.
            if (x > widthSize - itemSpacing) {
                // new line
                ++row;
                x = width + itemSpacing;
            }
            // Height comes from the row count and the tallest child's height. With no children it
            // is 0.
            maxHeight = Math.max(maxHeight, height);
            // Example: two rows, tallest child 40, spacing 10 gives 2 * 50 = 100. This equals
            // onLayout's bottom edge for row 1 when all children are the same height.
            y = row * (maxHeight + itemSpacing);
        }
        final int heightSize = y;

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Every callback ignores positions and counts and rebuilds all children.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            rebuildViews();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            rebuildViews();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            rebuildViews();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            rebuildViews();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            rebuildViews();
        }
    };

    private BaseAdapter adapter;

    /**
     * Each item gets a new view holder on every rebuild, and no views are reused. With no adapter,
     * all children are just removed.
     */
    final void rebuildViews() {
        removeAllViews();
        if (adapter != null) {
            for (int index = 0; index < adapter.getItemCount(); index++) {
                final RecyclerView.ViewHolder holder = adapter.createViewHolder(this, adapter.getItemViewType(index));
                adapter.onBindViewHolder(holder, index);
                addView(holder.itemView);
            }
            postInvalidate();
        }
    }

    /**
     * The adapter must not be null. The old adapter is unregistered first so it stops causing
     * rebuilds. No children are built here; they appear on the adapter's next change notification.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(dataObserver);
    }
}
