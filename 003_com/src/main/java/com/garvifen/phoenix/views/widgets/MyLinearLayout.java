/*
 * Vertical LinearLayout that reports clicks to an ItemClickListener, passing the clicked view's id
 * as the flag. It never attaches itself to any child, so callers must set it as the click listener
 * of each view they want reported, and they must set a listener before the first click.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout implements View.OnClickListener {

    private ItemClickListener itemClickListener;
    private Context context;

    public MyLinearLayout(Context context) {
        this(context, null);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOrientation(VERTICAL);
    }

    @Override
    public void onClick(View v) {
            // The view id is the only value passed on, so the listener tells items apart by id
            // alone.
            itemClickListener.onItemClick(v.getId());
    }

    public void setmOnItemClickListener(
            ItemClickListener mOnItemClickListener) {
        this.itemClickListener = mOnItemClickListener;
    }

    public interface ItemClickListener {
        public void onItemClick(int flag);
    }
}
