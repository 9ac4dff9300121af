/*
 * Drives a paged pull-to-refresh list for subclasses: a pull-down clears the end-of-data flag and
 * calls refreshData with the start page, and a pull-up calls loadMoreData with the page after the
 * current one. Subclasses answer through showList or appendList, which reset or advance the
 * PagingWrapper and end the refresh indicator.
 */
package com.garvifen.framework.base.listview;

import android.os.Bundle;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.ui.listview.adapter2.ListDataAdapter;
import com.garvifen.ui.listview.listener.LoadMoreListener;
import com.garvifen.ui.listview.listener.PullRefreshListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 分页Activity基类
 *      对PagingView的默认实现
 *
 * @param <T> 每个列表项
 */
public abstract class PtrBaseActivity<T> extends BaseActivity implements PagingView<T> {

    private ListDataAdapter adapter;
    private PullRefreshListener listView;
    private PagingWrapper pageTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageTracker = new PagingWrapper();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Set here and not in onCreate, so showList, appendList and showNoMoreData only work after
        // onPostCreate has run.
        listView = CreateListView();
        adapter = listView.getAdapter();
        listView.setLoadListener2(new LoadMoreListener() {
            @Override
            public void loadMore(PtrFrameLayout frameLayout) {
                // If the tracker's page is 3, this asks for page 4; the tracker itself only moves
                // when appendList is later called.
                loadMoreData(currentPageNo() + 1);
            }

            @Override
            public void refresh(PtrFrameLayout frameLayout) {
                // Cleared first so that a list which reached its end can page again after a
                // refresh.
                listView.setNoMoreData(false);
                refreshData(getStartPageNo());
            }
        });
    }

    public int getStartPageNo() {
        return pageTracker.getStartPage();
    }

    @SuppressWarnings("unchecked")
    public void showList(List<T> data) {
        pageTracker.resetPage();
        adapter.setData(data);
        listView.refreshComplete();
    }

    @SuppressWarnings("unchecked")
    public void appendList(List<T> data) {
        pageTracker.nextPage();
        adapter.addData(data);
        listView.refreshComplete();
    }

    /**
     * Marks the end only when rows exist; an empty list is just redrawn, and a null adapter is
     * ignored.
     */
    public void showNoMoreData() {
        ListDataAdapter listDataAdapter = listView.getAdapter();
        if (listDataAdapter != null) {
            if (listDataAdapter.getItemCount() > 0) {
                listView.setNoMoreData(true);
            } else {
                listDataAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void hideRefreshingView() {
        // Guards calls that arrive before onPostCreate has built the list.
        if (listView != null) {
            listView.refreshComplete();
        }
    }

    private int currentPageNo() {
        return pageTracker.getPage();
    }

    /**
     * Child View接口定义
     */

    public abstract PullRefreshListener CreateListView();       // 创建列表

    public abstract void refreshData(int startPage);            // (下)刷新数据

    public abstract void loadMoreData(int startPage);           // (上)加载更多
}
