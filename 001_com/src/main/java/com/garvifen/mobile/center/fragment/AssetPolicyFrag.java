/*
 * Shows the user's policies in a pull-to-refresh list, loaded through
 * AssetFlowManager.loadPolicies and paged by PagingHelper2. onCreateView builds the views, binds
 * the helper to the list, the adapter and the shared params, then starts the first load with a
 * loading dialog. Pull-down reloads with the refreshing flag set, and pull-up loads the next page
 * unless the helper reports the last page. The success handler closes the refresh indicator,
 * stores the total size, fills the adapter and shows or hides the empty view. Tapping the empty
 * view opens the guarantee insurance screen.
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
import com.garvifen.mobile.center.adapter.AssetPolicyAdapter;
import com.garvifen.mobile.center.datamodel.DMPolicy;
import com.garvifen.mobile.center.request2.AssetFlowManager;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.ui.widget.GarvifenEmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

public class AssetPolicyFrag extends BaseFrag implements PullToRefreshBase.OnRefreshListener2 {

    View rootView;

    PullToRefreshListView pullListView;

    ListView listView;
    FengjrNormalLoadingFooterLayout footerLayout;

    AssetPolicyAdapter adapter;
    AssetFlowManager requestService;
    GarvifenEmptyView emptyView;


    private PagingHelper2 pagingHelper;

    /**
     * Set only by a pull-down and cleared by a pull-up; while it is true, a successful response
     * clears the adapter first, so a refresh replaces the rows instead of appending to them.
     */
    boolean refreshing = false;
    /**
     * One PagingParams object is shared by pagingHelper, through bind, and by every request, so
     * reset in loadData also rewinds what the helper pages from.
     */
    private PagingParams pagingParams = PagingParams.create();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_asset_flow_item, null, false);
        initViews();
        // The dialog is hidden in both the success and failure branches of the first response.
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
        emptyView = (GarvifenEmptyView) rootView.findViewById(R.id.emptyContent);
        emptyView.setOnClickListener(this);
        footerLayout = (FengjrNormalLoadingFooterLayout) pullListView.getFooterLayout();
        // Starts with no-more-data off; only a pull-up at the last page turns it on, and a
        // pull-down turns it off again.
        footerLayout.setNoMoreData(false);
        // The adapter must exist before initPaging, which passes it to pagingHelper.bind.
        adapter = new AssetPolicyAdapter(getActivity());
        initPaging();
    }

    private void initPaging() {
        requestService = new AssetFlowManager();
        pagingHelper = PagingHelper2.newInstance();
        pagingHelper.bind(listView, adapter, pagingParams, null);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A reload starts from the first page, so the no-more-data footer from an earlier
        // last-page pull-up is cleared.
        footerLayout.setNoMoreData(false);
        refreshing = true;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        refreshing = false;
        if (pagingHelper != null) {
            // At the last page no request is sent, so the indicator is closed here, posted 50 ms
            // later, instead of by a response.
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
        // The params are only reset here; no sort field or page size is set before the request.
        pagingParams.reset();
        pagingHelper.request(new SimplePageRequest() {

            @Override
            public void sendRequest() {
                requestService.loadPolicies(new AopResponseListener() {
                    @Override
                    public void onSuccess(IDataModel response, boolean errorDetected) {
                        handlePolicy((DMPolicy) response, errorDetected);
                    }

                    public void handlePolicy(DMPolicy response, boolean errorDetected) {
                        super.onSuccess(response, errorDetected);
                        hideLoadingDialog();
                        pullListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pullListView.onRefreshComplete();
                            }
                        }, 50);
                        // The total lets pagingHelper decide isLastPage on later pull-ups.
                        pagingHelper.setTotalSize(response.getTotalSize());
                        if (refreshing) {
                            adapter.clearData();
                        }
                        // getData holds this page's policies; with refreshing false they are
                        // appended after the rows already shown.
                        adapter.addMoreData(response.getData());
                        adapter.notifyDataSetChanged();
                        updateEmptyView();
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                        // On failure the indicator closes at once, pagingHelper hears of it
                        // through onLoadFailed, and the adapter and empty view stay as they were.
                        hideLoadingDialog();
                        pullListView.onRefreshComplete();
                        pagingHelper.onLoadFailed();
                        return super.onFailure(errorModel);
                    }
                }, pagingParams);
            }
        }, true);

    }

    private void updateEmptyView() {
        // Checked only after a successful load, so the empty view appears when no policy rows
        // exist.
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
                AppNavigator.openGuaranteeInsurance(getActivity());
                break;
            default:
                break;
        }
    }

}
