package com.garvifen.common.paging;

import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Drives a paged list: it keeps the page request and the PagingParams, asks for the next page
 * when the list is scrolled to its end (or when loadNextPage is called), and knows from the loaded
 * counts or the server's total whether the last page has been reached.
 * Callers use several names for the same operation; each alias forwards to one method.
 */
public class PagingHelper2 {

    private ListView listView;
    private ListAdapter adapter;
    private PagingParams params = PagingParams.create();
    private AbsListView.OnScrollListener externalScrollListener;
    private BasePageRequest request;
    private boolean loading;
    private boolean lastPage;
    private boolean autoLoad;
    private boolean loadMoreEnabled = true;
    private boolean pullEnabled;
    private int totalSize = -1;

    public static PagingHelper2 create() {
        return new PagingHelper2();
    }

    public static PagingHelper2 newInstance() {
        return create();
    }

    /**
     * Attaches the list, its adapter and the paging state; the list shows that adapter (a screen
     * whose tabs share one list binds each tab's adapter in turn). The helper watches the list's
     * scrolling only when asked to (a scroll listener given here or later, or auto loading on), so
     * a list that already has its own scroll listener keeps it otherwise.
     */
    public PagingHelper2 bind(ListView listView, ListAdapter adapter, PagingParams params, AbsListView.OnScrollListener scrollListener) {
        this.listView = listView;
        this.adapter = adapter;
        ListAdapter shown = listView == null ? null : listView.getAdapter();
        if (shown instanceof HeaderViewListAdapter) {
            shown = ((HeaderViewListAdapter) shown).getWrappedAdapter();
        }
        if (listView != null && adapter != null && shown != adapter) {
            listView.setAdapter(adapter);
        }
        if (params != null) {
            this.params = params;
        }
        if (scrollListener != null) {
            setOnScrollListener(scrollListener);
        } else if (autoLoad) {
            watchScrolling();
        }
        return this;
    }

    private void watchScrolling() {
        if (listView == null) {
            return;
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (externalScrollListener != null) {
                    externalScrollListener.onScrollStateChanged(view, scrollState);
                }
                if (scrollState == SCROLL_STATE_IDLE && autoLoad && !pullEnabled
                        && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    loadNextPage();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (externalScrollListener != null) {
                    externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    public PagingHelper2 attach(ListView listView, ListAdapter adapter, PagingParams params, AbsListView.OnScrollListener scrollListener) {
        return bind(listView, adapter, params, scrollListener);
    }

    public PagingHelper2 init(ListView listView, ListAdapter adapter, PagingParams params, AbsListView.OnScrollListener scrollListener) {
        return bind(listView, adapter, params, scrollListener);
    }

    /** The list's scroll events go to this listener through the helper. */
    public PagingHelper2 setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.externalScrollListener = scrollListener;
        watchScrolling();
        return this;
    }

    /**
     * Keeps the request that loads a page; with send it is sent at once for the current page of
     * the params (first page after reset).
     */
    public PagingHelper2 startRequest(BasePageRequest request, boolean send) {
        this.request = request;
        lastPage = false;
        totalSize = -1;
        if (send) {
            send();
        }
        return this;
    }

    public PagingHelper2 setRequest(BasePageRequest request, boolean send) {
        return startRequest(request, send);
    }

    public PagingHelper2 setPageRequest(BasePageRequest request, boolean send) {
        return startRequest(request, send);
    }

    public PagingHelper2 start(BasePageRequest request, boolean send) {
        return startRequest(request, send);
    }

    public PagingHelper2 startLoad(BasePageRequest request, boolean send) {
        return startRequest(request, send);
    }

    public PagingHelper2 load(BasePageRequest request, boolean send) {
        return startRequest(request, send);
    }

    public PagingHelper2 loadPage(BasePageRequest request, boolean send) {
        return startRequest(request, send);
    }

    public PagingHelper2 request(BasePageRequest request, boolean send) {
        return startRequest(request, send);
    }

    private void send() {
        if (request != null) {
            loading = true;
            handParams();
            request.sendRequest();
        }
    }

    /**
     * A PageLoadAdapter is told the paging of each page sent and arrived, so that a first page
     * replaces its rows and a later one is added after them.
     */
    private void handParams() {
        if (adapter instanceof PageLoadAdapter) {
            ((PageLoadAdapter<?>) adapter).setPageLoadParam(params);
        }
    }

    /** Asks for the next page unless a page is loading, loading more is off or the end is reached. */
    public PagingHelper2 loadNextPage() {
        if (loading || !loadMoreEnabled || isLastPage() || request == null) {
            return this;
        }
        params.nextPage();
        send();
        return this;
    }

    public PagingHelper2 loadMore() {
        return loadNextPage();
    }

    public PagingHelper2 loadNext() {
        return loadNextPage();
    }

    /** A page of count rows has arrived; fewer rows than a page size mean the last page. */
    public PagingHelper2 onPageLoaded(int count) {
        loading = false;
        handParams();
        if (count < params.getPageSize()) {
            lastPage = true;
        }
        return this;
    }

    public PagingHelper2 onDataLoaded(int count) {
        return onPageLoaded(count);
    }

    /** The page request failed: the same page is asked for again next time. */
    public PagingHelper2 onRequestFailed() {
        if (loading && params.isLoadMore()) {
            params.previousPage();
        }
        loading = false;
        return this;
    }

    public PagingHelper2 onLoadFailed() {
        return onRequestFailed();
    }

    public PagingHelper2 loadFailed() {
        return onRequestFailed();
    }

    public PagingHelper2 onLoadError() {
        return onRequestFailed();
    }

    public PagingHelper2 onPageFailed() {
        return onRequestFailed();
    }

    /** The server's total row count; with it the last page is the one that reaches the total. */
    public PagingHelper2 setTotalSize(int totalSize) {
        loading = false;
        handParams();
        this.totalSize = totalSize;
        return this;
    }

    public PagingHelper2 setTotalCount(int totalCount) {
        return setTotalSize(totalCount);
    }

    public boolean isLastPage() {
        if (lastPage) {
            return true;
        }
        if (totalSize >= 0) {
            int pages = (params.getPage() - params.getStartPage() + 1);
            return pages * params.getPageSize() >= totalSize;
        }
        return false;
    }

    public boolean isAllLoaded() {
        return isLastPage();
    }

    public boolean hasNoMore() {
        return isLastPage();
    }

    public boolean hasNoMoreData() {
        return isLastPage();
    }

    public boolean isNoMore() {
        return isLastPage();
    }

    /** Loads the next page by itself when the list is scrolled to its end. */
    public PagingHelper2 setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
        if (autoLoad) {
            watchScrolling();
        }
        return this;
    }

    public PagingHelper2 setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        return this;
    }

    /** With pull-to-refresh the list's own pull-up asks for the next page, not the scroll end. */
    public PagingHelper2 setPullEnabled(boolean pullEnabled) {
        this.pullEnabled = pullEnabled;
        return this;
    }

    public PagingParams getState() {
        return params;
    }

    public ListView getListView() {
        return listView;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }
}
