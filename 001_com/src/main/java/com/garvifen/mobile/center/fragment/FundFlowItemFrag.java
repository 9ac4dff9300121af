/*
 * Lists fund cash flow records in a pull-to-refresh list, fetched page by page through
 * AssetFlowManager and PagingHelper. onViewCreated builds the views, then onActivityCreated starts
 * the first load, so initView runs before reloadData. Pulling down resets paging and sets
 * isRefreshing, so the next successful page replaces the list. Pulling up either marks the end of
 * the data or asks the pager for the next page, which is appended. Tapping a row opens a result
 * screen for that record, and tapping the empty view opens another screen through AppNavigator.
 */
package com.garvifen.mobile.center.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.base.viewmodel.IViewModel;
import com.garvifen.common.paging.PagingHelper;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.adapter.FundCashFlowAdapter;
import com.garvifen.mobile.center.request2.AssetFlowManager;
import com.garvifen.mobile.center.viewmodel.VMRfundCashFlow;
import com.garvifen.mobile.center.viewmodel.VMfundCashItem;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.ui.widget.GarvifenEmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.Arrays;

public class FundFlowItemFrag extends BaseFrag implements PullToRefreshBase.OnRefreshListener2 {
    View rootView;
    PullToRefreshListView pullRefreshList;
    ListView listView;
    GarvifenEmptyView emptyView;
    FundCashFlowAdapter adapter;
    FengjrNormalLoadingFooterLayout footerLayout;
    AssetFlowManager fundFlowRequest;
    PagingHelper pager;
    /**
     * Read when a page arrives: true clears the adapter before adding rows, false appends them.
     * Only pull-down sets it to true and pull-up sets it to false; the first load runs with the
     * default false onto an empty adapter.
     */
    boolean isRefreshing = false;
    private String tradeType;
    /**
     * Cash trade types that open the result screen as a redeem; any other type opens it as a buy.
     */
    private String[] tradeTypes = new String[]{"WITHDRAW", "BUYFUND"};
    /**
     * Created at declaration; setupPaging only creates a new one if this is null.
     */
    PagingParams paginator = PagingParams.create();

    private void initView() {
        pullRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.refreshView);
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.setOnRefreshListener(this);
        listView = pullRefreshList.getRefreshableView();
        listView.setDivider(null);
        listView.setOnItemClickListener(this::onFlowItemClick);
        emptyView = (GarvifenEmptyView) rootView.findViewById(R.id.emptyContent);
        emptyView.setOnClickListener(this);
        adapter = new FundCashFlowAdapter(getContext());
        // The footer starts in the has-more state. Pull-up switches it once the pager reports the
        // last page, and pull-down switches it back.
        footerLayout = (FengjrNormalLoadingFooterLayout) pullRefreshList.getFooterLayout();
        footerLayout.setNoMoreData(false);
        setupPaging();
    }

    /**
     * Subtracts one from the list position to get the adapter index, so the first data row sits at
     * position 1. Example: a record of type BUYFUND opens as CASH_REDEEM_TYPE, while a null or
     * unknown type opens as CASH_BUY_TYPE. The navigator also receives the apply id and the raw
     * trade type.
     */
    final void onFlowItemClick(AdapterView<?> parent, View view, int position, long id) {
        VMfundCashItem assetDetail = adapter.getData().get(position - 1);
        if (assetDetail != null) {
            tradeType = Arrays.asList(tradeTypes).contains(assetDetail.getCashTradeType()) ?
                    AssetFlowManager.CASH_REDEEM_TYPE :
                    AssetFlowManager.CASH_BUY_TYPE;
            AppNavigator.openStateResult(getActivity(), assetDetail.getApplyId(), tradeType,
                    assetDetail.getCashTradeType());
        }
    }

    /**
     * Creates the request manager, paging params and helper only when they are missing. It binds
     * the list, adapter and params on every call, including each reload.
     */
    private void setupPaging() {
        if (fundFlowRequest == null) {
            fundFlowRequest = new AssetFlowManager();
        }
        if (paginator == null) {
            paginator = PagingParams.create();
        }
        if (pager == null) {
            pager = PagingHelper.create();
        }
        pager.bind(listView, adapter, paginator, null);
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Nothing is attached to a parent here; views are looked up later in onViewCreated.
        rootView = inflater.inflate(R.layout.frag_asset_flow_item, null, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The initial load shows a loading dialog, which every callback hides.
        showLoadingDlg(0);
        reloadData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Restores the footer's has-more state and marks this load as a refresh, so its result
        // replaces the current rows.
        footerLayout.setNoMoreData(false);
        isRefreshing = true;
        reloadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // On the last page no request is made: the footer shows no more data and the spinner is
        // stopped through a 50 ms post rather than inline.
        isRefreshing = false;
        if (pager != null) {
            if (pager.isLastPage()) {
                footerLayout.setNoMoreData(true);
                refreshView.postDelayed(() -> completeRefresh(refreshView), 50);
            } else {
                pager.loadNextPage();
            }
        }
    }

    static void completeRefresh(PullToRefreshBase pullRefresh) {
        pullRefresh.onRefreshComplete();
    }

    private void reloadData() {
        setupPaging();
        // Every reload starts from a reset paginator with page key "page" and 20 items per page.
        paginator.reset();
        paginator.setPageKey("page");
        paginator.setPageSize(20);// 默认分页数
        pager.start(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                // Each fetch passes the shared paginator, so the current paging values go with the
                // request.
                fundFlowRequest.loadFundCashFlow(new ViewModelResponseListener() {
                    @Override
                    public void onSuccess(IViewModel model, boolean isFromCache) {
                        onFlowLoaded((VMRfundCashFlow) model, isFromCache);
                    }

                    public void onFlowLoaded(VMRfundCashFlow vmModel, boolean isFromCache) {
                        super.onSuccess(vmModel, isFromCache);
                        hideLoadingDialog();
                        pullRefreshList.postDelayed(() -> finishRefresh(), 50);
                        // The pager gets the page size only when the list is non-null.
                        if (vmModel.getFunds() != null) {
                            pager.onPageLoaded(vmModel.getFunds().size());
                        }
                        if (isRefreshing) {
                            adapter.clearData();
                        }
                        adapter.addMoreData(vmModel.getFunds());
                        adapter.notifyDataSetChanged();
                        // The adapter is attached on the first successful load, not in initView.
                        if (listView != null && listView.getAdapter() == null) {
                            listView.setAdapter(adapter);
                        }
                        updateEmptyView();
                    }

                    final void finishRefresh() {
                        pullRefreshList.onRefreshComplete();
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                        hideLoadingDialog();
                        pullRefreshList.onRefreshComplete();
                        pager.onLoadFailed();
                        updateEmptyView();
                        return super.onFailure(model);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideLoadingDialog();
                        updateEmptyView();
                        pullRefreshList.onRefreshComplete();
                        pager.onLoadFailed();
                        super.onErrorResponse(error);
                    }
                }, paginator);
            }
        }, true);
    }

    /**
     * Shows the empty view only when the adapter has no rows, so a failed refresh over existing
     * data keeps the list visible.
     */
    final void updateEmptyView() {
        if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.emptyContent:
                AppNavigator.openFromEmptyView(getContext());
                break;
            default:
                break;
        }
    }
}
