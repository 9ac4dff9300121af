/*
 * Lays out every item of a RecyclerView adapter as a fixed, non-scrolling grid of square cells,
 * three per row. A 1 px transparent separator view comes before each row after the first.
 * rebuildChildren creates one child per item, plus the separators, whenever the adapter reports a
 * full data change. onMeasure sizes cells from the available width and counts rows. onLayout
 * places cells left to right and moves down when it meets a separator. The observer is registered
 * in setAdapter and on attach, and removed on detach.
 */
package com.garvifen.mobile.gblficc.views.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.garvifen.mobile.gblficc.R;
import com.garvifen.ui.listview.adapter.BaseAdapter;

public class RigidGridView extends RelativeLayout {

    private Context context;
    private Activity activity;
    private BaseAdapter adapter;

    private String title;
    private int columns = 3;

    /**
     * Both are replaced in every onMeasure by a width computed from the view's width, so values
     * from setChildSize last only until the next measure.
     */
    private int childWidth = 100;
    private int childHeight = 100;

    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;

    // number of separator line views among the children
    private int lineCount;

    /**
     * Tracks whether adapterObserver is registered, so it is never registered twice with the same
     * adapter, which the adapter would reject with an exception.
     */
    private boolean observerRegistered;

    public RigidGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The context must be an Activity, or this cast throws.
        activity = (Activity) this.context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChildSize(int childWidth, int childHeight) {
        this.childWidth = childWidth;
        this.childHeight = childHeight;
        requestLayout();
    }

    /**
     * Sets the gaps between cells; it overloads View's four-argument setPadding and leaves the
     * view padding unchanged.
     */
    public void setPadding(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int childCount = getChildCount();
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        // square cells that together fill the available width
        childWidth = (measureWidth - (columns - 1) * horizontalSpacing) / columns;
        // Example: a width of 1080 with spacing 30 gives (1080 - 2*30)/3 = 340 px per cell.
        childHeight = childWidth;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getTag() != null && child.getTag().equals("line")) {
                // Each line adds 1 px of height, as tall as it is measured and laid out.
                height += 1;// 单元格之间的space间距
                child.measure(
                        MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(1, MeasureSpec.EXACTLY));
            } else {
                child.measure(
                        MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            }
        }

        int gridWidth = columns * childWidth + (columns - 1) * horizontalSpacing;
        // Example: 7 items in 3 columns give 3 rows and 2 lines, so 3*360 + 2*verticalSpacing + 2.
        measureHeight = getRowCount() * childHeight + (getRowCount() - 1) * verticalSpacing;
        measureHeight += height;

        // The height spec is ignored; the view always takes the rows' height plus separators.
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int left = 0;
        int top = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getTag() != null && child.getTag().equals("line")) {
                // A separator marks a new row: top skips the row above, its spacing and the
                // separator's 1 px, and the next cell starts at the left edge.
                top += childHeight + verticalSpacing + 1;
                left = 0;
            }
            if (child.getTag() != null && child.getTag().equals("line")) {
                // The separator occupies the full-width 1 px just above the new row.
                child.layout(0, top - 1, getMeasuredWidth(), top);
            } else {
                child.layout(left, top, left + childWidth, top + childHeight);
                left += childWidth + horizontalSpacing;
            }
        }
    }

    private boolean isRowStart(int position) {
        // For 3 columns, positions 3, 6 and 9 start rows; 0 is excluded, so the first row has no
        // separator.
        return position != 0 && position % columns == 0;
    }

    private int getRowCount() {
        // Rounds up: 7 item views over 3 columns give 2 full rows plus 1 partial row, so 3.
        int rowCount = (getChildCount() - lineCount) / columns;
        if ((getChildCount() - lineCount) % columns != 0) {
            rowCount++;
        }
        return rowCount;
    }

    // rebuilds all children from the adapter, adding a separator line before each new row
    private void rebuildChildren() {
        // lineCount is reset together with the children, because getRowCount subtracts it from the
        // child count.
        removeAllViews();
        lineCount = 0;
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (isRowStart(i)) {
                    View v = new View(context);
                    v.setTag("line");
                    v.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    addView(v);
                    lineCount++;
                }
                // Each item gets a fresh view holder on every rebuild; none are reused.
                RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(RigidGridView.this, adapter.getItemViewType(i));
                adapter.onBindViewHolder(viewHolder, i);
                addView(viewHolder.itemView);
            }
            postInvalidate();
        }
    }

    /**
     * Only onChanged is overridden, so only whole-set notifications rebuild the grid; item range
     * notifications leave it as it is.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuildChildren();
        }
    };

    /**
     * Swaps the observer from the old adapter to the new one. Children are not built here; they
     * appear on the adapter's next onChanged.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null && observerRegistered) {
            this.adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(adapterObserver);
        observerRegistered = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null && !observerRegistered) {
            adapter.registerAdapterDataObserver(adapterObserver);
            observerRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter != null && observerRegistered) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
            observerRegistered = false;
        }
    }

}
