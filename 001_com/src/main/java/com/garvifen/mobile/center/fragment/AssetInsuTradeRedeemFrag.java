/*
 * Shows a pull-to-refresh list of insurance redeem trades, loaded a page at a time through
 * AssetFlowManager.loadInsuranceRedeemTrades. onCreateView builds the views and binds
 * PagingHelper2 to the list, the adapter and the shared PagingParams, then starts the first load.
 * Pulling down reloads from reset params, and pulling up asks the helper for the next page unless
 * it reports the last page. The response listener fills the adapter, gives the total size back to
 * the helper and shows or hides the empty view, which opens the insurance list when tapped.
 * initViews must run before loadData, because loadData uses pagingHelper, requestService and the
 * views set there.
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

public class AssetInsuTradeRedeemFrag extends BaseFrag implements PullToRefreshBase.OnRefreshListener2 {

    View rootView;

    PullToRefreshListView pullListView;

    ListView listView;
    FengjrNormalLoadingFooterLayout footerLayout;

    InsuranceTradeAdapter adapter;

    AssetFlowManager requestService;

    GarvifenEmptyView emptyView;

    private PagingHelper2 pagingHelper;

    /**
     * True from a pull-down until the next pull-up; while it is true, a successful response clears
     * the adapter before appending, so a refresh replaces the list instead of adding to it. The
     * first load runs with it false, when the adapter has nothing to clear.
     */
    boolean refreshing = false;
    /**
     * One PagingParams object is given to pagingHelper through bind and passed with every request,
     * so reset and the settings made in loadData change what both the helper and the request see.
     */
    private PagingParams pagingParams = PagingParams.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_asset_flow_item, null, false);
        initViews();
        // The loading dialog stays up until the first response reaches the success or failure
        // branch, each of which calls hideLoadingDialog.
        showLoadingDlg(0);
        loadData();
        return rootView;
    }

    private void initViews() {
        pullListView = (PullToRefreshListView) rootView.findViewById(R.id.refreshView);
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.setOnRefreshListener(this);
        listView = pullListView.getRefreshableView();
        listView.setDivider(null);
        // The adapter is handed to pagingHelper in initPaging, and handleTrades sets it on
        // listView if the list has no adapter yet.
        adapter = new InsuranceTradeAdapter(getContext(), 2);
        footerLayout = (FengjrNormalLoadingFooterLayout) pullListView.getFooterLayout();
        footerLayout.setNoMoreData(false);
        emptyView = (GarvifenEmptyView) rootView.findViewById(R.id.emptyContent);
        // The fragment handles the tap itself; see onClick.
        emptyView.setOnClickListener(this);
        initPaging();
    }

    private void initPaging() {
        requestService = new AssetFlowManager();
        pagingHelper = PagingHelper2.newInstance();
        pagingHelper.bind(listView, adapter, pagingParams, null);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clears the no-more-data footer left by an earlier pull-up at the last page, since a
        // reload starts again from the first page.
        footerLayout.setNoMoreData(false);
        refreshing = true;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        refreshing = false;
        if (pagingHelper != null) {
            // At the last page no request is sent, so no listener will close the indicator; it is
            // closed here, posted 50 ms later.
            if (pagingHelper.isLastPage()) {
                footerLayout.setNoMoreData(true);
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.onRefreshComplete();
                    }
                }, 50);
            } else {
                pagingHelper.loadNextPage();
            }
        }
    }

    private void loadData() {
        // Each full load starts from reset params, sorted by "pageNo" with 20 rows per page;
        // loadNextPage later works on this same object.
        pagingParams.reset();
        pagingParams.setSortField("pageNo");
        pagingParams.setPageSize(20);
        pagingHelper.request(new SimplePageRequest() {

            @Override
            public void sendRequest() {
                requestService.loadInsuranceRedeemTrades(new ViewModelResponseListener() {
                    @Override
                    public void onSuccess(IViewModel viewModel, boolean cached) {
                        handleTrades((VMRInsuranceTrade) viewModel, cached);
                    }

                    public void handleTrades(VMRInsuranceTrade viewModel, boolean cached) {
                        super.onSuccess(viewModel, cached);
                        hideLoadingDialog();
                        pullListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pullListView.onRefreshComplete();
                            }
                        }, 50);
                        // The total lets pagingHelper answer isLastPage on later pull-ups.
                        pagingHelper.setTotalSize(viewModel.getTotalSize());
                        if (refreshing) {
                            adapter.clearData();
                        }
                        adapter.addMoreData(viewModel.getResults());
                        adapter.notifyDataSetChanged();
                        // The adapter is attached only once; later responses just change its rows
                        // and notify.
                        if (listView != null) {
                            if (listView.getAdapter() == null) {
                                listView.setAdapter(adapter);
                            }
                        }
                        updateEmptyView();
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel viewModel) {
                        // On failure the indicator closes at once, pagingHelper is told through
                        // onLoadFailed, and the adapter keeps the rows it already had.
                        hideLoadingDialog();
                        pullListView.onRefreshComplete();
                        pagingHelper.onLoadFailed();
                        return super.onFailure(viewModel);
                    }

                }, pagingParams);
            }
        }, true);
    }

    private void updateEmptyView() {
        // Checked only after a successful load, so the empty view shows when the list holds no
        // rows and a failure leaves it as it was.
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
                AppNavigator.openInsuranceList(getContext());
                break;
            default:
                break;
        }
    }

}
