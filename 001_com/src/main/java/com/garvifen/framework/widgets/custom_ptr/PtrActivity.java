/*
 * Base screen for a paged pull-to-refresh list: a PtrFrameLayout with custom header and footer
 * around a RecyclerView, driven by a PtrPresenter. Refresh asks the presenter for page 1 and
 * pull-up asks for the next page. The presenter answers through showContent, which resets the page
 * to 1 and replaces the list, or through showMoreContent, which advances the page and appends. The
 * adapter is created lazily on the first showContent, and each delivery ends the frame's refresh
 * state.
 */
package com.garvifen.framework.widgets.custom_ptr;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvifen.framework.R;
import com.garvifen.framework.base.BaseActivity;
import com.garvifen.ui.listview.widget.FJRPtrFooter;
import com.garvifen.ui.listview.widget.FJRPtrHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.List;

public abstract class PtrActivity<E, P extends PtrPresenter, A extends PtrRvAdapter<E>> extends BaseActivity<P> implements BaseRecyclerAdapter.OnItemClickListener, PtrContentView<E>, PtrHandler2 {

    protected A adapter;
    protected PtrFrameLayout ptrFrame;
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected int currentPage;
    protected boolean loadingMore;
    private static final int FIRST_PAGE = 1;
    protected boolean loadMoreDisabled;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ptr_and_page_rv);
        ptrFrame = (PtrFrameLayout) findViewById(R.id.ptr_frame);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        FJRPtrHeader fjrPtrHeader = new FJRPtrHeader(this);
        // Header and footer are also added as UI handlers so that they follow the pull and refresh
        // state.
        ptrFrame.setHeaderView(fjrPtrHeader);
        ptrFrame.addPtrUIHandler(fjrPtrHeader);
        FJRPtrFooter footer = new FJRPtrFooter(this);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.setPtrHandler(this);
        // The first load starts 200 ms after creation through autoRefresh, which leads to
        // onRefreshBegin and so to loadPage(1).
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh();
            }
        }, 200);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setDisableLoadingMore(boolean disabled) {
        this.loadMoreDisabled = disabled;
    }

    protected abstract A createAdapter(List<E> data);

    @Override
    public void showNoData() {

    }

    @Override
    public void hideNoData() {

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when the content is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        // Pull-up needs load-more enabled and the content scrolled to its end.
        return !loadMoreDisabled && PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        if (mPresenter != null) {
            // The next page is requested; the counter advances when showMoreContent delivers it.
            // After showContent sets it to 1, the first pull-up asks for page 2.
            mPresenter.loadPage(currentPage + 1);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (mPresenter != null) {
            mPresenter.loadPage(FIRST_PAGE);
        }
    }

    @Override
    public void showContent(List<E> data, boolean needScrollToTop) {
        currentPage = FIRST_PAGE;
        // The first data list becomes the adapter's backing list, because BaseRecyclerAdapter
        // keeps the reference it is given.
        if (adapter == null) {
            adapter = createAdapter(data);
            adapter.setOnItemClickListener(this);
        }
        if (adapter != null) {
            // The adapter is attached on the first delivery; later refreshes replace its items in
            // place.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setItems(data);
            }
        }
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    @Override
    public void showMoreContent(List<E> data, boolean hasMore) {
        // Only a delivered page advances the counter, so if no page arrives the next pull-up asks
        // for the same page number again.
        currentPage++;
        if (adapter != null) {
            loadingMore = false;
            adapter.addItems(data);
        }
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    @Override
    public void hideRefreshingView() {
        // Ends the pull indicator without changing the list.
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showTips(String tips) {

    }

}
