package com.garvifen.mobile.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FundGridView extends GridView {

	public FundGridView(Context context) {
		super(context);
	}

	public FundGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FundGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// Measure with an unbounded height so the grid takes the full height of its content.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top 2 bits, so the size must fit in the remaining 30.
		// Shifting by 2 gives the largest value that does.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
