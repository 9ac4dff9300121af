/*
 * ScrollView whose height is capped at half the screen: onMeasure replaces the height spec from
 * the parent with an AT_MOST limit, so short content wraps and longer content scrolls inside that
 * cap.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.garvifen.mobile.util.ClientInfo;

public class GarvifenScrollView extends ScrollView {
    private Context context;
    /**
     * Computed once when the instance is created, e.g. a 1920 px tall screen gives a 960 px cap.
     */
    private int maxHeight =  ClientInfo.getInstance().getScreenHeight() / 2;

    public GarvifenScrollView(Context context) {
        super(context);
        setContext(context);
    }

    public GarvifenScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public GarvifenScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // The parent's own height constraint is discarded, so even an exact height from the
            // layout is replaced by this cap.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
