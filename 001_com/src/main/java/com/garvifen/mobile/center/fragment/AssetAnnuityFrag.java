/*
 * Lists annuity records in a pull-to-refresh list. PagingHelper2 tracks the pages, and
 * AssetFlowManager.loadAnnuities fetches them with the shared pageParams. onCreateView builds the
 * views and the pager, shows a loading dialog and starts the first request. Pull-down restarts the
 * request; pull-up either asks the pager for the next page or, on the last page, marks the footer
 * as finished. isRefreshing tells the response listener whether to clear the adapter before adding
 * new rows, and both success and failure close the loading dialog and the refresh indicator.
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
import com.garvifen.mobile.center.adapter.AssetAnnuityAdapter;
import com.garvifen.mobile.center.datamodel.DMRAnnuity;
import com.garvifen.mobile.center.request2.AssetFlowManager;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.ui.widget.GarvifenEmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

public class AssetAnnuityFrag extends BaseFrag implements
        PullToRefreshBase.OnRefreshListener2{

    View rootView;
    PullToRefreshListView refreshView;
    ListView listView;
    FengjrNormalLoadingFooterLayout footerLayout;

    AssetAnnuityAdapter adapter;
    AssetFlowManager annuityRequest;

    private GarvifenEmptyView emptyView;

    /**
     * Set true by pull-down and false by pull-up. The success handler clears old rows only when it
     * is true, so the first load and any next page append.
     */
    boolean isRefreshing = false;

    private PagingHelper2 pager;
    /**
     * Shared by every request; initPaging sets its page key to "pageNo", and requestPage resets it
     * before each fresh request.
     */
    private PagingParams pageParams = PagingParams.create();

    private void initViews() {
        refreshView = (PullToRefreshListView) rootView.findViewById(R.id.refreshView);
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(this);

        listView = refreshView.getRefreshableView();

        // remove dividers
        listView.setDivider(null);

        emptyView = (GarvifenEmptyView) rootView.findViewById(R.id.emptyContent);
        emptyView.setOnClickListener(this);

        footerLayout = (FengjrNormalLoadingFooterLayout) refreshView.getFooterLayout();
        footerLayout.setNoMoreData(false);

        adapter = new AssetAnnuityAdapter(getActivity());

        // Runs after the adapter is created, so bind receives a non-null adapter.
        initPaging();
    }

    private void initPaging() {
        annuityRequest = new AssetFlowManager();
        pager = PagingHelper2.create();
        pageParams.setPageKey("pageNo");
        pager.bind(listView, adapter, pageParams, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_asset_flow_item, container, false);

        initViews();
        // requestPage needs the pager and pageParams that initViews set up, so it must come after
        // initViews.
        showLoadingDlg(0);
        requestPage();
        return rootView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clears the no-more-data footer that an earlier last page may have set.
        footerLayout.setNoMoreData(false);
        isRefreshing = true;
        requestPage();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        isRefreshing = false;
        if (pager != null) {
            // The pager decides whether another page exists. On the last page no request is sent,
            // and the indicator is closed after 50 ms.
            if (pager.isLastPage()) {
                footerLayout.setNoMoreData(true);
                refreshView.postDelayed(new Runnable() {
                    public void run() {
                        refreshView.onRefreshComplete();
                    }
                }, 50);
            } else {
                pager.loadNextPage();
            }
        }
    }

    private void requestPage() {
        // Parameters are reset before each fresh request, and sendRequest hands this same object
        // to loadAnnuities.
        pageParams.reset();
        pager.startRequest(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                annuityRequest.loadAnnuities(new AopResponseListener() {
                    @Override
                    public void onSuccess(IDataModel model, boolean errorDetected) {
                        handleAnnuity((DMRAnnuity)model, errorDetected);
                    }

                    public void handleAnnuity(DMRAnnuity data, boolean errorDetected) {
                        // The result goes to the base listener first; the views are updated after
                        // that.
                        super.onSuccess(data,errorDetected);
                        hideLoadingDialog();

                        refreshView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshView.onRefreshComplete();
                            }
                        }, 50);

                        // A response without a data body skips the total and the rows, but the
                        // adapter is still notified and the empty view re-checked.
                        if (data.getData() != null){
                            // The total reported in the response is handed to the pager, which
                            // pull-up queries through isLastPage.
                            pager.setTotalSize(data.getData().getTotalSize());
                            if (isRefreshing){
                                // Only a pull-down replaces rows. For example, with two pages
                                // loaded, a pull-down clears both before adding the fresh first
                                // page.
                                adapter.clearData();
                            }
                            adapter.addMoreData(data.getData().getResults());
                        }
                        adapter.notifyDataSetChanged();
                        updateEmptyView();
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                        hideLoadingDialog();
                        updateEmptyView();
                        // Unlike on success, the indicator ends at once, and the pager is told the
                        // request failed.
                        refreshView.onRefreshComplete();
                        pager.onRequestFailed();
                        return super.onFailure(model);
                    }
                }, pageParams);
            }
        }, true);
    }

    private void updateEmptyView() {
        // update empty view
        if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.emptyContent:
                // Tapping the empty view opens the insurance list.
                AppNavigator.openInsuranceList(getActivity());
                break;
        }
    }
}
