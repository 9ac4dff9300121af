/*
 * Shows a paged list of buyable mall goods with pull-down refresh and pull-up loading of further
 * pages. Each onResume and each pull-down calls request(), which resets the shared PagingParams
 * and starts a fresh PagingHelper2 bound to the list and adapter; its sendRequest asks
 * MallDataManager for the list, with dataModelResponseListener as the callback. The listener sets
 * the total size, converts results into view models for the adapter, and switches between the list
 * and the empty view. Tapping a row opens that product's page in a web view, and the empty view's
 * button routes to the earn-points page.
 */
package com.garvifen.mobile.mall.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.BasePageRequest;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.manager.MallDataManager;
import com.garvifen.mobile.mall.adapter.MallCanBuyListAdapter;
import com.garvifen.mobile.mall.converter.MallCanBuyConvert;
import com.garvifen.mobile.mall.datamodel.MallBuyAllDataModel;
import com.garvifen.mobile.mall.viewmodel.MallBuyItemViewModel;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.framework.mvp.WebPageLauncher;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_mall_buy)
public class MallBuyActivity extends MallBaseActivity implements View.OnClickListener, PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Working buffer for converted rows; it is cleared before each conversion, so it holds only
     * the latest response.
     */
    List<MallBuyItemViewModel> viewModels;

    PagingHelper2 mPageLoader;
    MallCanBuyListAdapter mAdapter;
    /**
     * Shared by request() and the sendRequest callback; it is reset at the start of every
     * request().
     */
    PagingParams pageLoadParam = PagingParams.newInstance();
    @ViewById
    PullToRefreshListView pullToRefreshListView;

    @ViewById
    View mall_buy_empty_view;

    @ViewById
    TextView mall_buy_empty_btn;

    private ListView mList;

    FengjrNormalLoadingFooterLayout footerLayout;

    /**
     * showContentView and showEmptyView keep exactly one of the list and the empty view visible.
     */
    final void showContentView() {
        pullToRefreshListView.setVisibility(View.VISIBLE);
        mall_buy_empty_view.setVisibility(View.GONE);
    }


    final void showEmptyView() {
        mall_buy_empty_view.setVisibility(View.VISIBLE);
        pullToRefreshListView.setVisibility(View.GONE);
    }

    @AfterViews
    void init() {
        statisticsEvent(this, "page_buyGoods");
        initActionBar(R.string.mall_can_buy_title, R.string.mall_home_nav,  getWindow().getDecorView());
        // Creates the buffer only if it does not exist yet, so an existing list is kept.
        if (viewModels == null) {
            viewModels = new ArrayList<MallBuyItemViewModel>();
        }

        mList = pullToRefreshListView.getRefreshableView();
        mList.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        mList.setBackgroundColor(Color.parseColor("#efefef"));
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnLastItemVisibleListener(this);
        // BOTH enables pull-down, which reaches onPullDownToRefresh, and pull-up, which reaches
        // onPullUpToRefresh.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The cast requires the list's footer to be this layout type; any other footer throws
        // ClassCastException here.
        footerLayout = (FengjrNormalLoadingFooterLayout) pullToRefreshListView.getFooterLayout();
        // The footer starts in the more-data state and is set to no-more-data only once paging
        // reports all pages loaded.
        footerLayout.setNoMoreData(false);
        mAdapter = new MallCanBuyListAdapter(this);
        mall_buy_empty_btn.setOnClickListener(this);


        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's view model is read from the tag stored under
                // mall_can_buy_item_data_tag, and its target yields the product URL.
                final MallBuyItemViewModel mallBuyItemViewModel = (MallBuyItemViewModel) view.getTag(R.id.mall_can_buy_item_data_tag);
                String url = H5Urls.getInstance().getMallProductUrl(mallBuyItemViewModel.getTarget());
                WebPageLauncher.open(MallBuyActivity.this, url, getString(R.string.mall_webview_title_goods_detail));
                statisticsEvent(MallBuyActivity.this, "buyGoods_allGoods");
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including a return from a product page; each listener callback
        // hides the dialog shown next.
        request();
        showLoadingDialog(R.string.loading);
    }

    @Override
    public void onLastItemVisible() {

    }

    private void request() {
        // Clears earlier paging state, then sets 10 rows per page and the fixed version and psort
        // values, which are sent as given.
        pageLoadParam.reset();
        pageLoadParam.setPageSize(10);
        pageLoadParam.putParam("version", "1.0");
        pageLoadParam.putParam("psort", "4");

        // A new helper on each call drops the previous paging position, so page counting starts
        // again.
        mPageLoader = PagingHelper2.newInstance();
        mPageLoader.bind(mList, mAdapter, pageLoadParam, null);
        mPageLoader.start(new BasePageRequest() {
            @Override
            public void sendRequest() {
                // The helper calls this for the first page and, through loadNextPage, for later
                // pages, always with the shared pageLoadParam.
                MallDataManager.getInstance(MallBuyActivity.this).requestCanBuyList(dataModelResponseListener, pageLoadParam);
            }
        }, true);
    }

    AopResponseListener<MallBuyAllDataModel> dataModelResponseListener = new AopResponseListener<MallBuyAllDataModel>() {
        @Override
        public void onSuccess(MallBuyAllDataModel baseModel, boolean errorDetected) {
            super.onSuccess(baseModel, errorDetected);
            // Every success path first stops the pull indicator and hides the loading dialog.
            pullToRefreshListView.onRefreshComplete();
            hideLoadingDialog();
            // A null model, null data, null results or an empty result list each lead to the empty
            // view.
            if (baseModel == null) {
                showEmptyView();
            }else if(baseModel.getData()==null){
                showEmptyView();
            } else {
                // The total is given to the helper before results are checked, so isAllLoaded can
                // use it even when results are null.
                mPageLoader.setTotalSize(baseModel.getData().getTotalSize());
                if(baseModel.getData().getResults()== null){
                    showEmptyView();
                    return;
                }
                if (baseModel.getData().getResults().size() == 0) {
                    showEmptyView();
                } else {
                    showContentView();
                }
                // Clearing first means, for example, that a 10-row page leaves exactly those 10
                // models in the buffer, which are then passed to addMoreData.
                if (viewModels != null) {
                    viewModels.clear();
                }
                MallCanBuyConvert.ConvertToMallBuyItemViewModels(baseModel.getData().getResults(), viewModels);
                mAdapter.addMoreData(viewModels);
                mAdapter.notifyDataSetChanged();

            }

        }

        @Override
        public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel baseModel) {
            pullToRefreshListView.onRefreshComplete();
            hideLoadingDialog();
            // A failure shows the empty view only when no rows are listed yet.
            if (mAdapter == null || mAdapter.getCount() == 0) {
                showEmptyView();
            }
            // The base listener's result for this failure is returned unchanged.
            return super.onFailure(baseModel);
        }

        @Override
        public void onUserNotLogin() {
            super.onUserNotLogin();
            // Only the dialog is hidden here; the rest of the not-logged-in handling is left to
            // the base listener.
            hideLoadingDialog();
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets the footer so that pull-up can load again after a fresh first page.
        footerLayout.setNoMoreData(false);
        request();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The helper is null until the first request() has run, and in that case pull-up does
        // nothing.
        if (mPageLoader != null) {
            if (!mPageLoader.isAllLoaded()) {
                mPageLoader.loadNextPage();
            } else {
                footerLayout.setNoMoreData(true);
                // With everything loaded, the footer shows no-more-data and the refresh is
                // completed 50 ms later from a posted Runnable, not inside this callback.
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 50);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Base-class click handling runs before this activity's own cases.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.mall_buy_empty_btn:
                PageRouter.routePage(this, H5Urls.getInstance().getEarnPointUrl(), false);
                break;
            default:
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity drops its listener reference when destroyed.
        dataModelResponseListener = null;
    }
}
