package com.garvifen.mobile.mall.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row of the mall home that scrolls sideways: it shows every item of its adapter side by side and tells its
 * listener which item was tapped.
 */
public class MallHomeHorizontalScrollView extends HorizontalScrollView {

    /** Told which item of the row was tapped. */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private final LinearLayout container;
    private OnItemClickListener onItemClickListener;

    public MallHomeHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
    }

    public void initDatas(MallHomeHorizontalScrollViewAdapter adapter) {
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View item = adapter.getView(i, null, container);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(item, position);
                    }
                }
            });
            container.addView(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
