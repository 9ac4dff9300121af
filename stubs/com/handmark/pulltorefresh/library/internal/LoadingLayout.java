// Stand-in for the handmark Android-PullToRefresh library (com.handmark.pulltorefresh.library.internal.LoadingLayout):
// the header/footer strip that a PullToRefreshBase shows while it is pulled or refreshing; it shows one line of text.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {

    private final TextView label;
    private final boolean header;
    private CharSequence lastUpdated;

    public LoadingLayout(Context context, boolean header) {
        super(context);
        this.header = header;
        label = new TextView(context);
        label.setTextColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        reset();
    }

    protected void setLabel(CharSequence text) {
        label.setText(lastUpdated == null ? text : text + "\n" + lastUpdated);
    }

    /** A second line under the text (null: none); shown from the next stage on. */
    public void setLastUpdatedLabel(CharSequence text) {
        lastUpdated = text;
    }

    /** Called while the view is pulled; ready tells whether a release now starts a refresh. */
    public void onPull(boolean ready) {
        setLabel(ready ? "松开刷新" : (header ? "下拉刷新" : "上拉加载更多"));
    }

    public void onRefreshing() {
        setLabel("正在加载...");
    }

    public void reset() {
        setLabel(header ? "下拉刷新" : "上拉加载更多");
    }

    /** Whether a release past the threshold starts a refresh. */
    public boolean canRefresh() {
        return true;
    }
}
