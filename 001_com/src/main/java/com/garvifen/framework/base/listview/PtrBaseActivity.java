/*
 * Activity base for a pull-to-refresh, load-more list driven through PagingView. The subclass
 * supplies the list in CreateListView() and fetches pages in refreshData and loadMoreData. Its
 * presenter answers with showList or appendList, which also move the PagingWrapper counter, so the
 * next load-more request is one page past the last page shown.
 */
package com.garvifen.framework.base.listview;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.ui.listview.adapter.BaseAdapter;
import com.garvifen.ui.listview.adapter2.HeaderFooterAdapter;
import com.garvifen.ui.listview.adapter2.ListDataAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 支持mvp + 下拉刷新 + 上拉加载 + 自身title的activity使用此模板
 */
public abstract class PtrBaseActivity<T> extends BaseActivity implements PagingView<T> {

    private BaseAdapter baseAdapter;
    private ListDataAdapter listViewListener;
    private PagingWrapper mPagingWrapper;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The counter uses PagingWrapper's default start page of 1.
        mPagingWrapper = new PagingWrapper();
    }

    @Override public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs in onPostCreate, after onCreate has finished, so views set up there already exist.
        this.listViewListener = CreateListView();
        this.baseAdapter = listViewListener.getAdapter();

        listViewListener.setLoadListener2(new HeaderFooterAdapter() {
            @Override public void onRefresh(PtrFrameLayout frame) {
                // A refresh clears the no-more-data state and always asks for the start page.
                listViewListener.setNoMoreData(false);
                refreshData(getStartPageNo());
            }

            @Override public void onLoadMore(PtrFrameLayout frame) {
                // Asks for the page after the current one. For example, after showList the page is
                // 1, so page 2 is requested, and appendList then advances the counter to 2.
                loadMoreData(getCurrentPageNo() + 1);
            }
        });
    }

    /**
     * When the list has items, the footer switches to no-more-data; when it is empty, the adapter
     * is only notified.
     */
    @Override public void showNoMoreData() {
        BaseAdapter adapter = this.listViewListener.getAdapter();
        if (adapter != null) {
            if (adapter.getItemCount() > 0) {
                this.listViewListener.setNoMoreData(true);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Overrides must call super, because this keeps the page counter in step with the displayed
     * data.
     */
    @CallSuper
    @Override public void showList(List<T> result) {
        this.mPagingWrapper.resetPage();
        this.baseAdapter.replaceItems(result);
        this.listViewListener.finishLoad();
    }

    @CallSuper
    @Override public void appendList(List<T> result) {
        this.mPagingWrapper.nextPage();
        this.baseAdapter.addItems(result);
        this.listViewListener.finishLoad();
    }

    private int getCurrentPageNo() {
        return mPagingWrapper.getPage();
    }

    public int getStartPageNo() {
        return mPagingWrapper.getStartPage();
    }

    @Override public void hideRefreshingView() {
        if (listViewListener != null) {
            listViewListener.finishLoad();
        }
    }

    public abstract void refreshData(int page);

    public abstract void loadMoreData(int page);

    public abstract ListDataAdapter CreateListView();
}
