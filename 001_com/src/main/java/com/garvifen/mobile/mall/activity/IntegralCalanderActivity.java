/*
 * Shows a paged list of integral-calendar entries that supports pull-down refresh and pull-up
 * paging. init runs once the views are bound: it sets up the list, the footer and the adapter,
 * then calls request() to send the first page through MallDataManager. The shared response
 * listener converts each page into view models and passes them to the adapter. It also switches
 * between the empty view and the list, and records the total size on the PagingHelper2.
 * onPullUpToRefresh relies on that total to decide whether a further page exists.
 */
package com.garvifen.mobile.mall.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.BasePageRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.mall.adapter.IntegralCalanderAdapter;
import com.garvifen.mobile.mall.converter.IntegralCalanderConvert;
import com.garvifen.mobile.mall.datamodel.IntegralCalanderAllDataModel;
import com.garvifen.mobile.mall.model.IntegralCalanderItemDataModel;
import com.garvifen.mobile.mall.viewmodel.IntegralCalanderViewModel;
import com.garvifen.mobile.manager.MallDataManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_integral_calander)
public class IntegralCalanderActivity extends MallBaseActivity
        implements OnItemClickListener, OnLastItemVisibleListener, OnRefreshListener2<ListView> {

    @ViewById
    PullToRefreshListView pullToRefreshListView;

    @ViewById
    View integral_calander_empty_view;

    ListView mList;

    FengjrNormalLoadingFooterLayout footerLayout;

    PagingHelper2 mPageLoader;

    IntegralCalanderAdapter mAdapter;

    List<IntegralCalanderViewModel> viewModelItems;

    PagingParams pageLoadParam = PagingParams.newInstance();

    AopResponseListener<IntegralCalanderAllDataModel> dataModelResponseListener = new
            AopResponseListener<IntegralCalanderAllDataModel>() {

        @Override
        public void onSuccess(IntegralCalanderAllDataModel response, boolean errorDetected) {
            super.onSuccess(response, errorDetected);
            IntegralCalanderActivity.this.hideLoadingDialog();
            if (response == null) {
                showEmptyView();
             return;
            }
            if (response.getData() == null) {
                showEmptyView();
                return;
            }
            // The total is recorded before the results are checked, so isLastPage in
            // onPullUpToRefresh has a size to work from even when results is null.
            mPageLoader.setTotalSize(response.getData().getTotalSize());
            List<IntegralCalanderItemDataModel> list = response.getData().getResults();
            if (list == null) {
                showEmptyView();
                return;
            }
            if (list.size() == 0) {
                showEmptyView();
            } else {
                showContentView();
            }
            // viewModelItems is reused as a per-page buffer. It is cleared here so that only this
            // response's converted rows are handed to the adapter.
            if (viewModelItems != null) {
                viewModelItems.clear();
            }
            IntegralCalanderConvert.ConvertToIntegralCalanderViewModel(list, viewModelItems);
            // The same list object is passed on every page; the adapter receives only what the
            // converter put into it for this response.
            mAdapter.addMoreData(viewModelItems);
            mAdapter.notifyDataSetChanged();
            pullToRefreshListView.onRefreshComplete();
        }

        @Override
        public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
            IntegralCalanderActivity.this.hideLoadingDialog();
            // Tells the page loader that this page failed; the refresh indicator is then ended so
            // the user can pull again.
            mPageLoader.onLoadFailed();
            pullToRefreshListView.onRefreshComplete();
            return super.onFailure(error);
        }

        @Override
        public void onUserNotLogin() {
            IntegralCalanderActivity.this.hideLoadingDialog();
            super.onUserNotLogin();
        }
    };

    @AfterViews
    void init() {
        initActionBar(R.string.mall_integral, R.string.mall_home_nav, getWindow().getDecorView());
        mList = pullToRefreshListView.getRefreshableView();
        mList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnLastItemVisibleListener(this);
        // BOTH enables the pull-down gesture (onPullDownToRefresh) and the pull-up gesture
        // (onPullUpToRefresh).
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The cast assumes the library's footer is a FengjrNormalLoadingFooterLayout; any other
        // footer type throws ClassCastException here.
        footerLayout = (FengjrNormalLoadingFooterLayout) pullToRefreshListView.getFooterLayout();
        footerLayout.setNoMoreData(false);
        // The null guard keeps the existing buffer if init runs more than once.
        if (viewModelItems == null) {
            viewModelItems = new ArrayList<IntegralCalanderViewModel>();
        }
        // The adapter must exist before request(), because bind receives it.
        mAdapter = new IntegralCalanderAdapter(IntegralCalanderActivity.this);
        request();
        // Each listener callback (success, failure, not logged in) hides this dialog again.
        showLoadingDialog(R.string.loading);
    }

    final void showEmptyView() {
        integral_calander_empty_view.setVisibility(View.VISIBLE);
        pullToRefreshListView.setVisibility(View.GONE);
    }

    final void showContentView() {
        integral_calander_empty_view.setVisibility(View.GONE);
        pullToRefreshListView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Every call starts over: the page is reset to the first, with 10 per page, and a new
     * PagingHelper2 is bound to the list and adapter. The page number is sent under the key "pageNo".
     */
    private void request() {
        pageLoadParam.setPageNoKey("pageNo");
        pageLoadParam.resetPage();
        pageLoadParam.setPageSize(10);
        // A fresh helper is made on every call, so any paging state from the previous helper is
        // dropped.
        mPageLoader = PagingHelper2.newInstance();
        mPageLoader.bind(mList, mAdapter, pageLoadParam, null);
        mPageLoader.load(new BasePageRequest() {
            @Override
            public void sendRequest() {
                // pageLoadParam is the same object that was bound to the helper, so the request
                // carries whatever page settings it holds at send time.
                MallDataManager.getInstance(IntegralCalanderActivity.this).requestIntegralCalander(dataModelResponseListener, pageLoadParam);
            }
        }, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}

    @Override
    public void onLastItemVisible() {}

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clears the "no more data" footer that onPullUpToRefresh may have set, because request()
        // starts again from the first page.
        footerLayout.setNoMoreData(false);
        request();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (mPageLoader != null) {
            // On the last page no request is sent. The footer switches to "no more data", and the
            // pull-up indicator is ended 50 ms later through a posted Runnable.
            if (mPageLoader.isLastPage()) {
                footerLayout.setNoMoreData(true);
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 50);
            } else {
                mPageLoader.loadNextPage();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener field is nulled after teardown so the activity stops holding it.
        dataModelResponseListener = null;
    }
}
