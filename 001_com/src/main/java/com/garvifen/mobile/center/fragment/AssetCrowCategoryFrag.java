/*
 * Shows a paged, pull-to-refresh list of crowdfunding items fetched through FundManager, ten items
 * per page. onCreateView builds the views and binds a PagingHelper2 to the list, adapter and
 * paging params, then starts the first request. Pulling down re-runs that first request. Pulling
 * up asks the helper for the next page until it reports the last one. The isPullDown flag is set
 * by the pull callbacks and read when a response arrives, to decide whether the adapter is cleared
 * before new results are appended; after each successful response the empty view is shown or
 * hidden by the adapter's item count, and tapping it opens customer service.
 */
package com.garvifen.mobile.center.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.adapter.CrowFlowAdapter;
import com.garvifen.mobile.center.datamodel.DMRCrowItem;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.ui.widget.GarvifenEmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

public class AssetCrowCategoryFrag extends BaseFrag implements PullToRefreshBase.OnRefreshListener2 {

    PullToRefreshListView pullRefreshListView;
    ListView listView;
    GarvifenEmptyView emptyView;
    CrowFlowAdapter flowAdapter;
    FengjrNormalLoadingFooterLayout footerLayout;
    View rootView;

    private PagingHelper2 pager;
    private PagingParams pagingParams = PagingParams.create();

    /**
     * Set true by a pull-down and false by a pull-up. It stays false for the first load from
     * onCreateView, where the adapter is still empty, so appending is enough.
     */
    boolean isPullDown = false;

    String category;

    /**
     * Must run before loadData. It creates the paging helper that loadData uses without a null
     * check, and it registers this fragment as both the refresh listener and the empty-view click
     * listener.
     */
    private void initViews() {
        this.pullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.refreshView);
        // BOTH turns on pull-down refresh and pull-up paging, which arrive in the two
        // OnRefreshListener2 callbacks below.
        this.pullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        this.pullRefreshListView.setOnRefreshListener(this);
        this.listView = pullRefreshListView.getRefreshableView();
        this.listView.setDivider(null);
        this.emptyView = (GarvifenEmptyView) rootView.findViewById(R.id.emptyContent);
        this.emptyView.setOnClickListener(this);
        this.flowAdapter = new CrowFlowAdapter(getContext());
        footerLayout = (FengjrNormalLoadingFooterLayout) pullRefreshListView.getFooterLayout();
        // Starts with no no-more-data marker. The marker is set only when a pull-up finds the
        // helper already on its last page.
        footerLayout.setNoMoreData(false);

        startPaging();
    }

    /**
     * Creates the params and the helper only when they are null, so repeated calls reuse the same
     * instances, then binds the list, adapter and params to the helper.
     */
    private void startPaging() {
        if (pagingParams == null) {
            pagingParams = PagingParams.create();
        }
        if (pager == null) {
            pager = PagingHelper2.create();
        }
        pager.bind(listView, flowAdapter, pagingParams, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_asset_flow_item, null, false);
        initViews();
        showLoadingDlg(0);
        loadData();
        return rootView;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A refresh starts again from the first page, so the footer's no-more-data marker is
        // cleared before reloading.
        footerLayout.setNoMoreData(false);
        isPullDown = true;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        isPullDown = false;
        if (pager != null) {
            // On the last page no request is sent. The refresh indicator is still closed, posted
            // through the view with a 50 ms delay instead of being completed inside this callback.
            if (pager.isLastPage()) {
                this.footerLayout.setNoMoreData(true);
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.onRefreshComplete();
                    }
                }, 50);
            } else {
                // isPullDown was set false above, so a response handled by handleCrowItem appends
                // to the list rather than replacing it.
                pager.loadNextPage();
            }
        }
    }

    /**
     * Resets the params to the first page, sends the page number under the key page and asks for
     * 10 items per page, then starts the request.
     */
    private void loadData() {
        pagingParams.reset();
        pagingParams.setPageKey("page");
        pagingParams.setPageSize(10);

        pager.startRequest(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                FundManager.getInstance().getCrowdfundingItem(new AopResponseListener() {

                    @Override
                    public void onSuccess(IDataModel dataObjectModel, boolean errorDetected) {
                        handleCrowItem((DMRCrowItem) dataObjectModel, errorDetected);
                    }

                    // Not an override of the listener. It receives the response already cast to
                    // DMRCrowItem and runs the base listener's success handling before updating
                    // the list.
                    public void handleCrowItem(DMRCrowItem dataRsp, boolean errorDetected) {
                        super.onSuccess(dataRsp, errorDetected);
                        hideLoadingDialog();
                        pullRefreshListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pullRefreshListView.onRefreshComplete();
                            }
                        }, 50);
                        // A null data block leaves the helper's total size unchanged and appends
                        // nothing. On a pull-down the adapter is still cleared, so the count drops
                        // to 0 and the empty view appears.
                        if (dataRsp.getData() != null) {
                            pager.setTotalSize(dataRsp.getData().getTotalSize());
                        }
                        if (isPullDown) {
                            flowAdapter.clearData();
                        }
                        if (dataRsp.getData() != null) {
                            flowAdapter.addMoreData(dataRsp.getData().getResults());
                        }
                        // The adapter is attached here only if the list has none yet, so later
                        // responses just add to the adapter that is already attached.
                        if (listView != null && listView.getAdapter() == null) {
                            listView.setAdapter(flowAdapter);
                        }
                        updateEmptyState();
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                        hideLoadingDialog();
                        // On failure the refresh indicator is closed at once, without the 50 ms
                        // delay used on success, and the helper is told that the request failed.
                        pullRefreshListView.onRefreshComplete();
                        pager.onRequestFailed();
                        return super.onFailure(errorModel);
                    }
                });
            }
        }, true);
    }

    /**
     * Example: a first page of 10 results gives a count of 10 and hides the view, while a cleared
     * adapter with a count of 0 shows it.
     */
    private void updateEmptyState() {

        if (flowAdapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.emptyContent:
                // Only the empty view's id is handled; any other clicked id falls through the
                // switch with no action.
                AppNavigator.openCustomServiceAlt(getContext());
                break;
        }
    }


}
