/*
 * Shows a paged, pull-to-refresh list of fixed-investment plans, filtered by a plan status given
 * through setPlanStatus. onCreateView reuses a single inflated root, rebinds the views, builds the
 * adapter and binds it with the paging params to a PagingHelper2, then requests the first page
 * unless the network is down. requestData resets the paging params and runs a SimplePageRequest
 * through the pager; its sendRequest calls FundApiManager.getFixedInvestmentList. The response
 * clears or extends the adapter depending on the shared isRefresh and showEmptyHint flags, which
 * the pull handlers, onResume and the failure path set. Pull-down restarts from the first page;
 * pull-up loads the next page or marks the footer as having no more data.
 */
package com.garvifen.mobile.fund.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.common.paging.PagingHelper;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.adapter.FundInvesmentLVAdapter;
import com.garvifen.mobile.fund.datamodel.DMRfundFixeInvesrment;
import com.garvifen.mobile.fund.datamodel.DMfundFixeInvesrmentPlan;
import com.garvifen.mobile.fund.datamodel.DMfundFixeInvesrmentQuery;
import com.garvifen.mobile.fund.manager.FundApiManager;
import com.garvifen.mobile.fund.navigation.FundNavigator;
import com.garvifen.mobile.util.NetworkState;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

public class FundFixsedInvestmentFrag extends BaseFrag implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private PullToRefreshListView pullListView;
    TextView emptyText;
    FengjrNormalLoadingFooterLayout footerLayout;
    FundInvesmentLVAdapter adapter;
    private ListView listView;
    private PagingHelper2 pager;
    /**
     * Created eagerly, recreated by setupAdapter if null, and reset by requestData before every
     * request.
     */
    private PagingParams pageParams = PagingParams.create();
    /**
     * Stays false through the first onResume, so that resume does not repeat the request
     * onCreateView already sent.
     */
    private boolean hasResumed = false;
    /**
     * Sent with each request under the "size" key that requestData applies.
     */
    private int pageSize = 10;
    /**
     * When true, the response clears the adapter before adding rows, so the list is replaced; when
     * false, rows are appended as a next page.
     */
    private boolean isRefresh = false;
    /**
     * Only loads that start from the first page show the empty-record text; an empty next page
     * leaves the current rows without a hint.
     */
    private boolean showEmptyHint = true;
    private DMfundFixeInvesrmentQuery query;
    View rootView;


    /**
     * Builds a new query each time it is called. If it is never called, query stays null and is
     * passed as null to the list request.
     */
    public FundFixsedInvestmentFrag setPlanStatus(String planStatus) {
        query = new DMfundFixeInvesrmentQuery();
        query.setPlanStatus(planStatus);
        return this;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view outlives repeated onCreateView calls, but the views are still rebound, the
        // adapter rebuilt and data requested every time.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.frag_fund_fixed_investment, container, false);
        }
        loadInitialData();
        return rootView;
    }

    /**
     * Rows are dropped on pause; the reload in onResume fills them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.clearData();
        }
    }

    @Override
    public void setOnResume(boolean onResume) {
        super.setOnResume(onResume);
        if (onResume && pullListView != null) {
            footerLayout = (FengjrNormalLoadingFooterLayout) pullListView.getFooterLayout();
            footerLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes refetch from the first page and clear the adapter first, replacing the
        // rows onPause removed.
        if (hasResumed) {
            isRefresh = true;
            showEmptyHint = true;
            footerLayout.setNoMoreData(false);
            requestData();
        }
        hasResumed = true;
    }

    private void loadInitialData() {
        bindViews();
        setupAdapter();
        // toast and getString need an attached fragment, so nothing is shown or requested while it
        // is detached.
        if (isAdded()) {
            if (!NetworkState.isNetworkAvailable(this.getActivity())) {
                toast(getString(R.string.error_user_network));
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText(getString(R.string.failure_data));
                hideLoadingDialog();
            } else {
                requestData();
            }
        }

    }

    private void setupAdapter() {
        if (getActivity() != null) {
            adapter = new FundInvesmentLVAdapter(getActivity());
            if (pageParams == null) {
                pageParams = PagingParams.create();
            }
            // The same pager instance is kept across onCreateView calls and rebound each time to
            // the new list, adapter and params.
            if (this.pager == null) {
                this.pager = PagingHelper.create();
            }
            this.pager.bind(listView, adapter, pageParams, null);
        }
    }


    private void bindViews() {
        pullListView = ((PullToRefreshListView) rootView.findViewById(R.id.fund_listview));
        emptyText = ((TextView) rootView.findViewById(R.id.fund_text));

        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.setOnRefreshListener(this);
        footerLayout = (FengjrNormalLoadingFooterLayout) pullListView.getFooterLayout();
        footerLayout.setNoMoreData(false);
        listView = pullListView.getRefreshableView();
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row view carries its plan object as its tag; a click opens the pledge
                // detail for that plan's protocol.
                DMfundFixeInvesrmentPlan fixeDmfundFixeInvesrmentPlan = (DMfundFixeInvesrmentPlan) view.getTag();
                FundNavigator.openPledgeDetail(getActivity(), fixeDmfundFixeInvesrmentPlan.getProtocol());
            }
        });
    }

    private void requestData() {
        // When no activity was available in setupAdapter, there is no pager; the pull indicator is
        // closed and no request is sent.
        if (pageParams == null || pager == null) {
            pullListView.onRefreshComplete();
            return;
        }
        showLoadingDlg(R.string.loading);
        // Reset comes first, so every requestData call starts from the first page; the keys and
        // page size are applied again after the reset.
        pageParams.reset();
        pageParams.setSizeKey("size");
        pageParams.setPageKey("page");
        pageParams.setPageSize(pageSize);
        pager.load(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                super.sendRequest();
                FundApiManager.getInstance().getFixedInvestmentList(new AopResponseListener() {


                    @Override
                    public void onSuccess(IDataModel jo, boolean errorDetected) {
                        DMRfundFixeInvesrment dmRfundFixeInvesrment = (DMRfundFixeInvesrment) jo;
                        super.onSuccess(jo, errorDetected);
                        pullListView.onRefreshComplete();
                        // The response may arrive after the fragment has left its activity. The
                        // pull indicator is still closed, but the dialog and list updates are
                        // skipped.
                        if (getActivity() == null) {
                            return;
                        }
                        hideLoadingDialog();
                        if (isRefresh) {
                            adapter.clearData();
                        }
                        if (dmRfundFixeInvesrment.getData() == null || dmRfundFixeInvesrment.getData().size() == 0) {
                            if (showEmptyHint) {
                                emptyText.setVisibility(View.VISIBLE);
                                emptyText.setText(getString(R.string.fund_fixed_investment_Record));
                            }
                        } else {
                            emptyText.setVisibility(View.INVISIBLE);
                            pullListView.setVisibility(View.VISIBLE);
                        }
                        if (dmRfundFixeInvesrment.getData() != null) {
                            // The pager is told how many rows came back. onPullUpToRefresh later
                            // asks it hasNoMore before loading another page.
                            pager.onDataLoaded(dmRfundFixeInvesrment.getData().size());
                        }

                        adapter.addMoreData(dmRfundFixeInvesrment.getData());
                        adapter.notifyDataSetChanged();
                        // If the list still has no adapter, it gets this one after the first
                        // successful response.
                        if (listView != null && listView.getAdapter() == null) {
                            listView.setAdapter(adapter);
                        }
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                        hideLoadingDialog();
                        pullListView.onRefreshComplete();
                        if (getActivity() == null) {
                            return super.onFailure(error);
                        }
                        // The server's text is toasted only for business errors that carry a
                        // non-empty message; every failure shows the failure text.
                        if (error.isBusinessError() && !TextUtils.isEmpty(error.getError().getMessage())) {
                            toast(error.getError().getMessage());
                        }
                        emptyText.setVisibility(View.VISIBLE);
                        emptyText.setText(getString(R.string.failure_data));
                        // After a failure, rows are cleared and the flags are reset, so the next
                        // load behaves like a fresh refresh.
                        adapter.clearData();
                        isRefresh = true;
                        showEmptyHint = true;
                        footerLayout.setNoMoreData(false);
                        return super.onFailure(error);
                    }
                }, pageParams,query);

            }
        }, true);


    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = true;
        showEmptyHint = true;
        footerLayout.setNoMoreData(false);
        requestData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up appends to the existing rows and never shows the empty hint.
        isRefresh = false;
        showEmptyHint = false;
        if (pager == null) {
            return;
        }

        if (pager.hasNoMore()) {
            // The no-more flag is cleared again by pull-down, by later resumes and by the failure
            // path.
            footerLayout.setNoMoreData(true);
            // Finish the pull gesture shortly after, since there is nothing more to load
            pullListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullListView.onRefreshComplete();
                }
            }, 50);
        } else {
            pager.loadNextPage();
        }
    }
}
