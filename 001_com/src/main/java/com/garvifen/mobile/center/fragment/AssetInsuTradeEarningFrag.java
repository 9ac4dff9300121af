/*
 * Lists insurance earning trades in a pull-to-refresh list, fetched page by page from
 * AssetFlowManager through PagingHelper2. onCreateView builds the list, attaches the pager to the
 * list, the adapter and the shared pagingParams, shows a loading dialog and starts the first
 * request. A pull-down restarts paging and replaces the rows. A pull-up loads the next page unless
 * the pager reports the last one, in which case only the footer changes. Each response appends
 * rows and updates the pager's total count and the empty view. Tapping the empty view opens the
 * insurance list.
 */
package com.garvifen.mobile.center.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.base.viewmodel.IViewModel;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.adapter.InsuranceTradeAdapter;
import com.garvifen.mobile.center.request2.AssetFlowManager;
import com.garvifen.mobile.center.viewmodel.VMRInsuranceTrade;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.ui.widget.GarvifenEmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

public class AssetInsuTradeEarningFrag extends BaseFrag implements PullToRefreshBase.OnRefreshListener2 {

    View rootView;
    PullToRefreshListView refreshView;
    ListView listView;
    FengjrNormalLoadingFooterLayout footerLayout;
    InsuranceTradeAdapter adapter;
    AssetFlowManager service;
    /**
     * Set by a pull-down so that the next successful response drops the old rows. A pull-up clears
     * it so that new pages are appended.
     */
    boolean refreshing = false;
    GarvifenEmptyView emptyView;
    private PagingHelper2 pager;
    /**
     * The single params object that is reset by loadData, attached to the pager and sent with
     * every request.
     */
    private PagingParams pagingParams = PagingParams.newInstance();

    private void initViews() {
        refreshView = (PullToRefreshListView) rootView.findViewById(R.id.refreshView);
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(this);

        listView = refreshView.getRefreshableView();
        listView.setDivider(null);

        // Built with 0 here, while the purchase tab builds the same adapter with 1.
        adapter = new InsuranceTradeAdapter(getContext(), 0);

        footerLayout = (FengjrNormalLoadingFooterLayout) refreshView.getFooterLayout();
        // The footer begins in the state that allows more data. onPullUpToRefresh changes it when
        // the pager reports the last page.
        footerLayout.setNoMoreData(false);


        emptyView = (GarvifenEmptyView) rootView.findViewById(R.id.emptyContent);
        // Taps are handled in onClick, which reacts only to this view's id.
        emptyView.setOnClickListener(this);

        // Comes last because the pager needs both the list and the adapter created above.
        initPaging();
    }

    private void initPaging() {
        service = new AssetFlowManager();
        pager = PagingHelper2.newInstance();
        pager.attach(listView, adapter, pagingParams, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_asset_flow_item, null,false);
        initViews();
        // Hidden again when the request started by loadData either succeeds or fails.
        showLoadingDlg(0);
        loadData();
        return rootView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Restarting from the first page may reveal more pages, so the no-more-data footer is
        // reset.
        footerLayout.setNoMoreData(false);
        refreshing = true;
        loadData();

    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        refreshing = false;
        if (pager != null) {
            // No request is made on the last page. onRefreshComplete is still called 50 ms later
            // to end the pull-up.
            if (pager.isLastPage()) {
                footerLayout.setNoMoreData(true);//if no more data , no send request

                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.onRefreshComplete();
                    }
                }, 50);


            } else {
                pager.loadNextPage();
            }
        }
    }

    private void loadData() {
        // Restarts paging with pageNo as the page parameter and 20 rows per page. For example, 45
        // trades arrive in pages of 20, 20 and 5.
        pagingParams.reset();//reset
        pagingParams.setPageParamName("pageNo");
        pagingParams.setPageSize(20);
        pager.startRequest(new SimplePageRequest() {
            @Override
            public void sendRequest() {

                // Unlike the asset-flow request, this one has no type argument; only the callback
                // and the shared pagingParams are passed.
                service.loadInsuranceEarningTrades(new ViewModelResponseListener() {
                    @Override
                    public void onSuccess(IViewModel viewModel, boolean resultOnly) {
                        handleSuccess((VMRInsuranceTrade) viewModel, resultOnly);
                    }

                    public void handleSuccess(VMRInsuranceTrade obj, boolean restultOnly) {
                        // Because handleSuccess lives in the listener, super calls the base
                        // listener's onSuccess first.
                        super.onSuccess(obj, restultOnly);
                        hideLoadingDialog();
                        refreshView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshView.onRefreshComplete();
                            }
                        }, 50);


                        // The total is stored on the pager so that its isLastPage answer can be
                        // used by onPullUpToRefresh.
                        pager.setTotalSize(obj.getTotalSize());
                        // After a pull-down the old rows are dropped so that the first page
                        // replaces them. Otherwise the page is appended.
                        if (refreshing) {
                            adapter.clearData();
                        }
                        adapter.addMoreData(obj.getResults());
                        adapter.notifyDataSetChanged();
                        // The adapter is set on the list only once, on the first successful
                        // response.
                        if (listView != null && listView.getAdapter() == null) {
                            listView.setAdapter(adapter);
                        }
                        updateEmptyView();
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorDetecObject) {
                        hideLoadingDialog();
                        // On failure the refresh ends immediately, without the 50 ms delay, and
                        // the pager is informed before the base listener handles the error.
                        refreshView.onRefreshComplete();
                        pager.onRequestFailed();
                        return super.onFailure(errorDetecObject);
                    }
                }, pagingParams);


            }
        }, true);
    }

    private void updateEmptyView() {
        // An empty adapter, whether from an empty first page or from a pull-down with no results,
        // shows the empty view.
        if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emptyContent:
                // Tapping the empty view opens the insurance list through AppNavigator.
                AppNavigator.openInsuranceList(getContext());
                break;
        }
    }

}
