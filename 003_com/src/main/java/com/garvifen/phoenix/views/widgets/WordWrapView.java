/*
 * Flow layout that places children left to right and wraps to a new row when the next child would
 * pass the right edge less itemSpacing. onMeasure measures each child unconstrained, caps its
 * width at half the usable width and counts rows to find the total height. onLayout repeats the
 * same wrap rule to position the children. The children come from a RecyclerView-style
 * BaseListAdapter: each full-change notification removes all child views and creates and binds a
 * new view for every item.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.phoenix.R;
import com.garvifen.phoenix.views.adapters.BaseListAdapter;

public class WordWrapView extends ViewGroup {

    private BaseListAdapter adapter;
    /**
     * Each instance reads these two fields from its own attributes in the constructor.
     */
    private int itemSpacing = 10;
    private int sidePadding = 10;

    public WordWrapView(Context context) {
        this(context, null);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordWrapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.stockWordWrap);
        itemSpacing = ta.getDimensionPixelOffset(0, 10);
        sidePadding = ta.getDimensionPixelOffset(1, 10);
        ta.recycle();
    }

    /**
     * Rows are not aligned to a shared height; each child's y comes from its own height and its
     * row index.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // Children are placed in this view's own coordinates.
        r -= l;
        l = 0;
        t = 0;
        int xPosition = l;
        int row = 0;//当前行号
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childV = child.getMeasuredHeight();
            xPosition += itemSpacing + childWidth;
            // e.g. spacing 10, child height 30 and row 1 give (40 * 1) + 40 = 80, so the child
            // spans y 50 to 80.
            int yPosition = (itemSpacing + childV) * row + itemSpacing + childV + t;
            //超出右边界时换行
            if (xPosition > r - itemSpacing) {
                xPosition = itemSpacing + childWidth + l;
                row++;
                yPosition = (itemSpacing + childV) * row + itemSpacing + childV + t;
            }

            // xPosition is the child's right edge, so the child occupies the childWidth pixels
            // just before it.
            child.layout(xPosition - childWidth, yPosition - childV, xPosition, yPosition);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int lineCount = 1;//记录行数
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // sidePadding is used only to cap child width here; onLayout ignores it.
        int maxChildWidth = size - sidePadding * 2;
        int count = getChildCount();
        int lineH = 0;//记录行宽度
        int sumH = 0;//记录总高度
        int maxH = 0;

        int i = 0;
        while (i < count) {
            View view = getChildAt(i);
            // A zero spec is UNSPECIFIED with size 0, so the child reports its natural size.
            view.measure(0, 0);
            int childMeasuredWidth = view.getMeasuredWidth();
            int childMeasuredHeight = view.getMeasuredHeight();

            //子控件宽度最多为可用宽度的一半
            int maxWidth = (maxChildWidth - itemSpacing) / 2;
            // e.g. width 400, sidePadding 10 and spacing 10 cap children at (380 - 10) / 2 = 185
            // pixels, keeping their measured height.
            if (childMeasuredWidth > maxWidth) {
                int w = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
                int h = MeasureSpec.makeMeasureSpec(childMeasuredHeight, MeasureSpec.EXACTLY);
                view.measure(w, h);
                childMeasuredWidth = view.getMeasuredWidth();
            }

            int newLineH = lineH + (itemSpacing + childMeasuredWidth);
            // Example: width 400 with spacing 10 wraps once the running line width exceeds 390.
            if (newLineH > size - itemSpacing) {
                lineCount++;
                lineH = itemSpacing + childMeasuredWidth;
            } else {
                lineH = newLineH;
            }

            // Every line is counted at the height of the tallest child.
            maxH = Math.max(maxH, childMeasuredHeight);
            sumH = lineCount * (itemSpacing + maxH);
            i++;
        }
        // The width is the spec's size in any mode; with no children the height is 0, since the
        // loop never sets sumH.
        setMeasuredDimension(size, sumH);
    }

    /**
     * The view is filled only when the adapter sends a full-change notification; an adapter that
     * is already populated is not shown until then.
     */
    public void setAdapter(BaseListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(adapterObserver);
    }

    /**
     * Only onChanged is handled, so item-range notifications do not rebuild the children.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refreshItems();
        }
    };

    private void refreshItems() {
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // A new holder is created for every position on each refresh; no views are reused.
                RecyclerView.ViewHolder item = adapter.createViewHolder(this, adapter.getItemViewType(i));
                adapter.onBindViewHolder(item, i);
                addView(item.itemView);
            }
            postInvalidate();
        }
    }
}
