// Stand-in for the footer of this app's build of the handmark Android-PullToRefresh library
// (com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout): the load-more footer, which
// shows "no more data" and loads nothing more once the list has told it that all data is there.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;

public class FengjrNormalLoadingFooterLayout extends LoadingLayout {

    public boolean noMoreData;

    public FengjrNormalLoadingFooterLayout(Context context) {
        super(context, false);
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        reset();
    }

    @Override
    public void onPull(boolean ready) {
        if (noMoreData) {
            setLabel("没有更多数据了");
        } else {
            super.onPull(ready);
        }
    }

    @Override
    public void reset() {
        if (noMoreData) {
            setLabel("没有更多数据了");
        } else {
            super.reset();
        }
    }

    @Override
    public boolean canRefresh() {
        return !noMoreData;
    }
}
