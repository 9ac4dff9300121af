/*
 * Shows a row of equal square markers. setPointerCount rebuilds them, and setPointer marks one by
 * disabling it while enabling all the others.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;

public class PointerView extends LinearLayout {
    private Context context;

    public PointerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Earlier markers are removed first. Each new marker is stock_pointer_size square, with a left
     * margin of the same size.
     */
    public void setPointerCount(int count) {
        this.removeAllViews();
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams lp = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.stock_pointer_size)
                    , getResources().getDimensionPixelOffset(R.dimen.stock_pointer_size));
            lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.stock_pointer_size);

            TextView pointer = new TextView(context);
            pointer.setBackgroundResource(R.drawable.stock_bg_pointer);
            this.addView(pointer, lp);
        }
    }

    public void setPointer(int position) {
        for (int i = 0; i < this.getChildCount(); i++) {
            getChildAt(i).setEnabled(true);
        }
        // position must be between 0 and the marker count minus 1.
        getChildAt(position).setEnabled(false);
    }
}
