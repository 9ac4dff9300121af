/*
 * LinearLayout of small indicator views in which the current one is marked by being disabled.
 * setPointerCount rebuilds the indicators from scratch, and setPointer then selects one of them by
 * index; the stock_bg_pointer background is what lets a disabled child look different.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.phoenix.R;

public class PointerView extends LinearLayout {

	private Context context;

	public PointerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public void setPointerCount(int count) {
		this.removeAllViews();
		// Width, height and left margin all come from the same dimension, so each indicator is
		// square and is separated from the one before it by its own size.
		int width = this.getResources().getDimensionPixelSize(R.dimen.stock_pointer_size); 
		int height = this.getResources().getDimensionPixelOffset(R.dimen.stock_pointer_size);
		for (int i = 0; i < count; i++) {
			LayoutParams params = new LayoutParams(width, height);
			int margin = this.getResources().getDimensionPixelSize(R.dimen.stock_pointer_size);
			params.leftMargin = margin;
			TextView tv = new TextView(context);
			tv.setBackgroundResource(R.drawable.stock_bg_pointer);
			this.addView(tv, params);
		}
	}
	
	/**
	 * Re-enables every indicator, then disables only the one at index; index must be below the
	 * count last passed to setPointerCount.
	 */
	public void setPointer(int index) {
		for (int i = 0; i < this.getChildCount(); i++) {
			this.getChildAt(i).setEnabled(true);
		}
		this.getChildAt(index).setEnabled(false);
	}

}
