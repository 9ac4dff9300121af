/*
 * RelativeLayout that shows every item of a BaseListAdapter at once in a grid of equal cells,
 * without recycling. setAdapter registers a data observer, and each onChanged call rebuilds all
 * children by creating and binding one holder per item; before the first item of each new row it
 * inserts a 1px separator view tagged "line". onMeasure derives square cells from the available
 * width and counts the rows. onLayout walks the children left to right and moves down one row at
 * each separator. The constructor casts the context to Activity, so the view must be created with
 * an Activity context.
 */
package com.garvifen.phoenix.views.widgets;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.garvifen.phoenix.R;
import com.garvifen.phoenix.views.adapters.BaseListAdapter;

public class RigidGridView extends RelativeLayout{
	
	private Context context;
	private Activity activity;
	private BaseListAdapter adapter;
	private RecyclerView.AdapterDataObserver adapterDataObserver;
	
	private String title;
	
	private int columnCount = 3;
	/**
	 * Number of separator views currently added; getRowCount subtracts it from the child count so
	 * that only item views are counted.
	 */
	private int lineCount;
	/**
	 * Default cell size; onMeasure overwrites both values from the width on every pass, so values
	 * set through setChildSize last only until the next measure.
	 */
	private int childWidth = 100;
	private int childHeight = 100;
	private int horizontalPadding = 0;
	private int verticalPadding = 0;
	
	public RigidGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapterDataObserver = new RecyclerView.AdapterDataObserver() {

			@Override
			public void onChanged() {
				rebuildChildren();
			}
		};
		this.context = context;
		activity = (Activity) this.context;
	}
	
	/**
	 * Clears all children and recreates every item view, so each data change costs a full rebuild.
	 * Only onChanged is overridden, so the grid rebuilds only when the adapter calls
	 * notifyDataSetChanged, not on range notifications.
	 */
	private void rebuildChildren() {
		removeAllViews();
        lineCount = 0;
		if (adapter != null) {
			for (int i = 0; i < adapter.getItemCount(); i++) {
				// With three columns a separator goes before items 3, 6, 9 and so on, that is,
				// before the first item of every row after the first.
				if (isLineBreak(i)) {
					View lineBreak = new View(context);
					lineBreak.setTag("line");
					lineBreak.setBackgroundColor(context.getResources().getColor(R.color.stock_gray_d));
					this.addView(lineBreak);
                    lineCount++;
				}
				RecyclerView.ViewHolder holder = adapter.createViewHolder(this, adapter.getItemViewType(i));
				adapter.onBindViewHolder(holder, i);
				addView(holder.itemView);
			}
			postInvalidate();
		}
	}
	
	private boolean isLineBreak(int position) {
		if (position != 0 && position % columnCount == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Rounds the item count divided by the column count up to the next whole number: 7 items in 3
	 * columns give 7/3 = 2, plus 1 for the remainder, so 3 rows.
	 */
	private int getRowCount() {
		int rowCount = (this.getChildCount() - lineCount) / columnCount;
		if ((this.getChildCount() - lineCount) % columnCount != 0) {
			rowCount += 1;
		}
		return rowCount;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		int curL = 0;
		int curT = 0;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);

			// A separator moves the cursor back to the left edge and down by one cell, the
			// vertical padding and the separator's own 1px; with 120px cells and no padding, the
			// second row starts at y = 121.
			if (child.getTag() != null && child.getTag().equals("line")) {
				curT += childHeight + verticalPadding + 1;
				curL = 0;
			}

			if (child.getTag() != null && child.getTag().equals("line")) {
				// The separator spans the full width in the single pixel just above the new row,
				// 120 to 121 in the example above.
				child.layout(0 , curT - 1, getMeasuredWidth(), curT);
			} else {
				child.layout(curL, curT, curL + childWidth, curT + childHeight);
				curL += childWidth + horizontalPadding ;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int childCount = getChildCount();
        int lineHeight = 0 ;
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		// The child size is recomputed from the available width on every measure. A width of 360
		// with 3 columns and no padding gives 120 x 120 cells.
		childWidth = (measuredWidth - horizontalPadding * (columnCount - 1)) / columnCount;
		childHeight = childWidth;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getTag() != null && child.getTag().equals("line")) {
				// Each separator adds 1px to the measured height.
				lineHeight += 1;
				child.measure(MeasureSpec.makeMeasureSpec(measuredWidth,
                                MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(1, MeasureSpec.EXACTLY));
			} else {
				child.measure(MeasureSpec.makeMeasureSpec(childWidth,
                                MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
			}
		}
		int width = childWidth * columnCount+ horizontalPadding * (columnCount - 1); 
		// The height is rows times the cell size plus the gaps between rows, and the separator
		// pixels are added on top: 7 items in 3 columns at 120px with no padding give 3*120 + 2 =
		// 362. The parent's height spec is ignored; only the width is taken as given.
		int height = childHeight * getRowCount() + verticalPadding * (getRowCount() - 1);
		setMeasuredDimension(measuredWidth, height  + lineHeight);
	}

	
	/**
	 * Moves the observer to the new adapter but does not rebuild, so nothing is shown until the
	 * adapter reports a change; the adapter must not be null.
	 */
	public void setAdapter(BaseListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterAdapterDataObserver(adapterDataObserver);
		}
		this.adapter = adapter;
		this.adapter.registerAdapterDataObserver(adapterDataObserver);
	}
	
	public void setChildSize(int width, int height) {
		childWidth = width;
		childHeight = height;
		requestLayout();
	}
	
	/**
	 * Changes the column count and only invalidates; existing children and separators keep the old
	 * row split until the next rebuild.
	 */
	public void setColumnLine(int column) {
		this.columnCount = column;
		invalidate();
	}
	
	/**
	 * Sets the gaps between cells, not the view's own padding; this two-argument overload leaves
	 * View's four-sided padding untouched.
	 */
	public void setPadding(int horizontalPadding, int verticalPadding) {
		this.horizontalPadding = horizontalPadding;
		this.verticalPadding = verticalPadding;
		requestLayout();
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

}
