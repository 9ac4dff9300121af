/*
 * A ListView that drives paging for another, wrapped ListView. With auto-load on, it installs a
 * scroll listener on the wrapped list, and near the bottom it calls LoadListener.onLoadMore once
 * for each distinct item count of that list's adapter. Only the constructor that takes a ListView
 * sets the wrapped list; with the XML constructors no listener is installed. Auto-load starts off,
 * so setAutoLoadData(true) is needed to enable paging.
 */
package com.garvifen.mobile.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class PageListView extends ListView {

    /**
     * The wrapped adapter's count at the last load request. Requests repeat only after the count
     * changes or resetItemCount sets it back to 0.
     */
    private int lastItemCount = 0;

    public LoadListener loadListener;

    private ListView decorListView;

    public String getName() {
        return PageListView.class.getSimpleName();
    }

    public ListView getDecorListView() {
        return decorListView;
    }

    public void updateScrollListener() {
        applyScrollListener();
    }

    public interface LoadListener {
        public void onLoadMore();
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public void setAutoLoadData(boolean autoLoad) {
        this.autoLoad = autoLoad;
        applyScrollListener();
    }

    private void applyScrollListener() {
        // 仅在包装了列表时才设置滚动监听
        if (decorListView == null) {
            return;
        }
        if (this.isAutoLoad()) {
            decorListView.setOnScrollListener(new ScrollListener());
        } else {
            decorListView.setOnScrollListener(null);
        }
    }

    /**
     * Field initializers run before constructor bodies, so the updateScrollListener call in each
     * constructor sees false and clears any listener on the wrapped list.
     */
    private boolean autoLoad = false;

    public PageListView(Context context, ListView decorListView) {
        super(context);
        this.decorListView = decorListView;
        this.updateScrollListener();
    }

    public PageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.updateScrollListener();
    }

    public PageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.updateScrollListener();
    }

    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    final class ScrollListener implements OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // 接近列表底部且条目数变化时，加载更多数据
            if (view != null && view.getAdapter() != null && firstVisibleItem + visibleItemCount + 2 >= totalItemCount) {
                // The threshold is two items from the end: first=10, visible=8, total=20 gives 20
                // ≥ 20, so a request is considered.
                if (loadListener != null) {
                    int decorCount = decorListView.getAdapter().getCount();
                    // An empty adapter matches the initial 0 and asks for nothing. A load that
                    // adds no rows keeps the count equal, so no further requests happen until
                    // resetItemCount.
                    if (decorCount != lastItemCount) {
                        lastItemCount = decorCount;
                        loadListener.onLoadMore();
                    }
                }
            }
        }
    }

    /**
     * Call this when the data is reloaded, so a list that returns to a previously seen count can
     * trigger loading again.
     */
    public void resetItemCount() {
        this.lastItemCount = 0;
    }
}
