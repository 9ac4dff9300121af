/*
 * Shows the goods summaries of a gift shop in a pull-to-refresh list that is paged from the
 * bottom. The host must set the adapter, manager and activity (and optionally a loading view)
 * before onCreateView, which starts the first load. newRequestGoodsSummeryList clears the adapter,
 * resets the footer, creates a fresh PagingHelper2 and gives it a request that calls the manager;
 * on success it records the total and appends the page's results. Pulling up asks the helper for
 * the next page until it reports the last page. pageLoadParam is shared by the helper and every
 * request.
 */
package com.garvifen.mobile.mall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.BasePageRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.mall.adapter.GoodsSummeryAdapter;
import com.garvifen.mobile.mall.manager.MallGiftShopManager;
import com.garvifen.mobile.mall.viewmodel.MallGoodsSummeryListViewModel;
import com.garvifen.mobile.mall.viewmodel.MallGoodsSummeryViewModel;
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.List;

public class GoodsListFragment extends BaseFrag implements PullToRefreshBase.OnRefreshListener2<ListView> {

    static final String TAG = "tag.GoodsListFragment";
    private TextView listEmptyView;
    private ListView mListView;
    PullToRefreshListView mPullToRefreshListView;
    PagingHelper2 mPageLoader;
    GoodsSummeryAdapter mGoodsSummeryAdapter;

    private FengjrNormalLoadingFooterLayout footerLayout;

    private GarvifenLoadingView listLoadingView;

    public static final int PAGE_SIZE = 10;

    /**
     * 页面参数
     */
    PagingParams pageLoadParam;

    private MallGiftShopManager mallGiftShopManager;

    private Activity hostActivity;


    /**
     * An empty Bundle means getArguments is non-null even when the fragment is created with no
     * arguments.
     */
    public GoodsListFragment() {
        setArguments(new Bundle());
    }


    public GoodsSummeryAdapter getmGoodsSummeryAdapter() {
        return mGoodsSummeryAdapter;
    }

    public void setmGoodsSummeryAdapter(GoodsSummeryAdapter mGoodsSummeryAdapter) {
        this.mGoodsSummeryAdapter = mGoodsSummeryAdapter;
    }

    public PagingParams getPageLoadParam() {
        // Created lazily, so onCreateView has params even when the host never set any.
        if (pageLoadParam == null) {
            pageLoadParam = PagingParams.newInstance();
        }
        return pageLoadParam;
    }

    public void setPageLoadParam(PagingParams pageLoadParam) {
        this.pageLoadParam = pageLoadParam;
    }

    public MallGiftShopManager getMallGiftShopManager() {
        return mallGiftShopManager;
    }

    public void setMallGiftShopManager(MallGiftShopManager mallGiftShopManager) {
        this.mallGiftShopManager = mallGiftShopManager;
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public void setHostActivity(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    public GarvifenLoadingView getListLoadingView() {
        return listLoadingView;
    }

    public void setListLoadingView(GarvifenLoadingView listLoadingView) {
        this.listLoadingView = listLoadingView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.templet_listview, container, false);

        listEmptyView = (TextView) findView(rootView, R.id.list_empty_view);

        mPullToRefreshListView = (PullToRefreshListView) findView(rootView, R.id.pullToRefreshListView);
        mListView = mPullToRefreshListView.getRefreshableView();
        // Only pulling at the end of the list is enabled, which calls onPullUpToRefresh for the
        // next page.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        mPullToRefreshListView.setOnRefreshListener(this);
        // The footer is cast to the library's loading footer type; its no-more-data state is reset
        // here for a fresh list.
        footerLayout = (FengjrNormalLoadingFooterLayout) mPullToRefreshListView.getFooterLayout();
        footerLayout.setNoMoreData(false);

        mListView.setFooterDividersEnabled(false);
        mListView.setHeaderDividersEnabled(false);

        // If the host has not set an adapter, the list has none and newRequestGoodsSummeryList
        // skips loading.
        mListView.setAdapter(getmGoodsSummeryAdapter());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });


        // Runs on every view creation, so recreating the view reloads from the current params.
        newRequestGoodsSummeryList(getPageLoadParam(), mallGiftShopManager);//初始化加载数据
        return rootView;
    }

    /**
     * 页面加载进度时提示
     *
     * @param isLoading 是否显示加载进度
     */
    public void showListLoading(boolean isLoading) {

        // Does nothing if no loading view was supplied.
        if (getListLoadingView() != null) {
            if (isLoading) {
                listLoadingView.setVisibility(View.VISIBLE);
            } else {
                listLoadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false before the view exists instead of touching a null list.
        return mListView != null && mListView.canScrollVertically(direction);
    }

    @Override
    public String getSelfTag() {
        return TAG;
    }

    /**
     * 加载礼品商城
     */
    public void newRequestGoodsSummeryList(PagingParams pageLoadParam, final MallGiftShopManager manager) {

        // Without a manager no loading indicator is shown and no paging helper is created, so
        // mPageLoader stays as it was.
        if (manager == null) {
            AppLog.error(TAG, "MallGiftShopManager is null.");
            return;
        }

        showListLoading(true);
        // Whatever page size the caller set is replaced with PAGE_SIZE (10).
        this.pageLoadParam = pageLoadParam;
        this.pageLoadParam.setPageSize(PAGE_SIZE);

        if (mGoodsSummeryAdapter != null) {

            // Cleared before a restart so the new first page is not appended to the old rows.
            mGoodsSummeryAdapter.clearData();

        }


        if (footerLayout != null) {
            footerLayout.setNoMoreData(false);
        }

        // A new helper for each call drops the paging state of the previous load.
        mPageLoader = PagingHelper2.newInstance();
        if (mGoodsSummeryAdapter != null && pageLoadParam != null) {
            // The same params object goes to the helper and, in sendRequest, to the manager.
            mPageLoader.init(mListView, mGoodsSummeryAdapter, this.pageLoadParam, null);
            mPageLoader.startLoad(new BasePageRequest() {
                @Override
                public void sendRequest() {

                    // Both callbacks hide the loading view and end the pull gesture, so the
                    // spinner stops on failure as well as on success.
                    manager.requestMallGoodsSummeryList(getHostActivity(), new ViewModelResponseListener<MallGoodsSummeryListViewModel>(getHostActivity()) {
                        @Override
                        public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                            showListLoading(false);
                            mPullToRefreshListView.onRefreshComplete();
                            return super.onFailure(error);
                        }

                        @Override
                        public void onSuccess(MallGoodsSummeryListViewModel response, boolean isResponseCache) {
                            super.onSuccess(response, isResponseCache);
                            showListLoading(false);
                            mPullToRefreshListView.onRefreshComplete();
                            // The server's total is handed to the helper on every successful page.
                            mPageLoader.setTotalSize(response.getTotalSize());

                            List<MallGoodsSummeryViewModel> datas = response.getResults();
                            // A null result list appends nothing, but the total above is still
                            // recorded.
                            if (null!=datas) {
                                mGoodsSummeryAdapter.addMoreData(datas);
                            }
                            AppLog.debug(TAG,"goods adapter count = " + mGoodsSummeryAdapter.getCount());

                        }
                    }, GoodsListFragment.this.pageLoadParam);


                }
            }, true);

        }


    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        // Pulling down restarts from the stored params and clears the no-more-data footer again.
        newRequestGoodsSummeryList(getPageLoadParam(), mallGiftShopManager);//初始化加载数据
        footerLayout.setNoMoreData(false);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // Null until newRequestGoodsSummeryList has run with a manager, and in that case the pull
        // gets no response.
        if (mPageLoader != null) {

            // On the last page no request is sent; the footer shows no more data, and the refresh
            // is ended 50 ms later through a posted runnable instead of directly inside this
            // callback.
            if (mPageLoader.isLastPage()) {
                footerLayout.setNoMoreData(true);
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 50);


            } else {
                footerLayout.setNoMoreData(false);
                // Here onRefreshComplete is not called directly; the only other calls are in the
                // response callbacks of newRequestGoodsSummeryList.
                mPageLoader.loadNextPage();
            }
        }

    }


}
