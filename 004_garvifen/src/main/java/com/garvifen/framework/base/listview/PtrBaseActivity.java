/*
 * A base activity for a paged pull-to-refresh list. Subclasses supply the list view and fetch
 * pages. The pull and load-more callbacks pass the subclass a page number read from a shared
 * tracker. The subclass hands results back through showList or appendList, which update the
 * tracker and the adapter and end the refresh animation. onCreate must build the tracker and
 * onPostCreate the list before any result arrives.
 */
package com.garvifen.framework.base.listview;

import android.os.Bundle;

import com.garvifen.framework.base.BaseActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import com.garvifen.ui.listview.adapter2.ListDataAdapter;
import com.garvifen.ui.listview.listener.LoadMoreListener;
import com.garvifen.ui.listview.listener.PullRefreshListener;

import java.util.List;

public abstract class PtrBaseActivity<T> extends BaseActivity implements PagingView<T> {

    private PullRefreshListener listView;
    private ListDataAdapter adapter;

    /**
     * Shared page counter: showList calls resetPage, appendList calls nextPage, and onLoadMore
     * reads getPage, so the page requested next is one past the last state these left.
     */
    private PagingWrapper pageTracker;

    public abstract PullRefreshListener CreateListView();

    public abstract void loadMoreData(int nextPage);


    public abstract void refreshData(int startPage);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageTracker = new PagingWrapper();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The list view and adapter are built here rather than in onCreate. Until onPostCreate
        // runs, showList and appendList would hit null fields.
        listView = CreateListView();
        adapter = listView.getAdapter();

        listView.setLoadListener2(new LoadMoreListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                // Clears any end-of-data flag set by showNoMoreData, so loading more works again
                // after a refresh.
                listView.setNoMoreData(false);
                refreshData(getStartPageNo());

            }

            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                // Asks for the page after the tracker's current one; the tracker only moves once
                // appendList receives the result.
                loadMoreData(currentPageNo() + 1);
            }
        });
    }

    private int currentPageNo() {
        return pageTracker.getPage();
    }

    public int getStartPageNo() {
        return pageTracker.getStartPage();
    }

    public void showList(List<T> list) {
        pageTracker.resetPage();
        adapter.setData(list);
        listView.refreshComplete();
    }

    public void appendList(List<T> list) {
        pageTracker.nextPage();
        adapter.appendData(list);
        listView.refreshComplete();
    }


    /**
     * Reads the adapter from listView, so this must run after onPostCreate. With items present it
     * marks the list as having no more data; with an empty adapter it only notifies a data change.
     */
    public void showNoMoreData() {
        ListDataAdapter adapter = listView.getAdapter();
        if (adapter != null) {
            if (adapter.getItemCount() > 0) {
                listView.setNoMoreData(true);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void hideRefreshingView() {
        // The guard lets this be called safely before onPostCreate has created the list.
        if (listView != null) {
            listView.refreshComplete();
        }
    }
}
