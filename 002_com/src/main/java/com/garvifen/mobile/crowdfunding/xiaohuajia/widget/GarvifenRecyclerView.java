/*
 * A RecyclerView subclass whose three constructors hand their arguments straight to the matching
 * RecyclerView constructors, adding no behaviour of their own.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class GarvifenRecyclerView extends RecyclerView {

    public static final String TAG = GarvifenRecyclerView.class.getSimpleName();
    private boolean disableActivityFinish = true;
    private float mDownX;
    private float mDownY;
    public GarvifenRecyclerView(Context context) {
        super(context);
    }

    /**
     * Needed for inflation from XML layouts, where attrs carries the tag's attributes.
     */
    public GarvifenRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public GarvifenRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
}
