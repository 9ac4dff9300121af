/*
 * Shows one fund's historical net values in a paged RecyclerView with a pull-to-refresh header.
 * The fund code comes from the arguments set by newInstance. NetValueHistoryManager is created
 * with this fragment as its callback target. The fragment forwards pull, refresh and load-more
 * requests to it, and applies its results to the adapter: onRefreshFinish replaces the items,
 * onLoadMoreSuccess appends them, and the footer state reflects each load-more outcome.
 */
package com.garvifen.mobile.fund.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.ListScrollChecker;
import com.garvifen.mobile.fund.adapter.HistNetValueRcAdapter;
import com.garvifen.mobile.fund.datamodel.DMRhistNetValue;
import com.garvifen.mobile.fund.manager.NetValueHistoryManager;
import com.garvifen.mobile.guar_insu.FJRPtrHeader;
import com.garvifen.mobile.guar_insu.adapter.BasePagerRecyclerAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FundHistNetValueFrag extends BaseFrag implements BasePagerRecyclerAdapter.OnLoadMoreListener,PagedFundListView<DMRhistNetValue.DMhistNetValue> {

    private static final String FUND_CODE_KEY = "fundCode";

    private String fundCode;
    NetValueHistoryManager presenter;

    PtrFrameLayout ptrFrame;
    LinearLayout headerContainer;
    RecyclerView netValueList;
    TextView noDataView;

    HistNetValueRcAdapter adapter;

    /**
     * The fund code goes into the arguments Bundle, so it is still present when the system
     * recreates the fragment and onCreate reads it again.
     */
    public static FundHistNetValueFrag newInstance(String fundCode) {
        FundHistNetValueFrag frag = new FundHistNetValueFrag();
        Bundle args = new Bundle();
        args.putString(FUND_CODE_KEY, fundCode);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null){
            // Without arguments, fundCode stays null and is passed to the presenter unchanged.
            fundCode = arguments.getString(FUND_CODE_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_hist_netvalue, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ptrFrame = (PtrFrameLayout) view.findViewById(R.id.store_house_ptr_frame);
        headerContainer = (LinearLayout) view.findViewById(R.id.ll_header_container);
        netValueList = (RecyclerView) view.findViewById(R.id.rv_hist_netvalue);
        noDataView = (TextView) view.findViewById(R.id.tv_no_data);
        setupPtrFrame(ptrFrame);
        // The adapter starts empty; rows arrive only through the presenter's callbacks.
        adapter = new HistNetValueRcAdapter(getContext(),netValueList,new ArrayList<DMRhistNetValue.DMhistNetValue>());
        adapter.setOnLoadMoreListener(this);
        netValueList.setAdapter(adapter);
        // The presenter is created after the adapter is attached, because its callbacks write
        // straight into the adapter.
        presenter = new NetValueHistoryManager(getContext(), this, fundCode);
        // Starts the first page load as soon as the view exists.
        presenter.nextPageRefreshWithProgress();
    }

    private void setupPtrFrame(PtrFrameLayout ptr){
        FJRPtrHeader header = new FJRPtrHeader(getContext());
        // The header stays visible while the refresh runs and takes 1500 ms to close once
        // refreshComplete is called.
        ptr.setKeepHeaderWhenRefresh(true);
        ptr.setDurationToCloseHeader(1500);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        // The presenter field is read when the pull happens, not when the handler is built, so
        // being assigned later in onViewCreated is enough.
        ptr.setPtrHandler(new ListScrollChecker() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onRefreshFinish(List<DMRhistNetValue.DMhistNetValue> refreshData, BasePagerRecyclerAdapter.ConditionChecker hasMore) {
        // The header is completed only if it is actually refreshing, because refreshes started by
        // onRefresh or by the first load never open it.
        if(ptrFrame.isRefreshing()){
            ptrFrame.refreshComplete();
        }
        // hasMore is checked at the moment of the replace, and the adapter uses the answer to
        // decide whether further pages can be requested.
        adapter.replaceItems(refreshData, hasMore.check());
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void onLoadMoreFinish() {
        // Resets the footer to its idle state once a load-more attempt has finished.
        adapter.setFooterState(BasePagerRecyclerAdapter.STATE_NONE);
    }

    @Override
    public void onLoadMoreSuccess(List<DMRhistNetValue.DMhistNetValue> moreList, BasePagerRecyclerAdapter.ConditionChecker hasMore) {
        // New items go after the existing ones, and the re-checked hasMore tells the adapter
        // whether loading may continue.
        adapter.appendItems(moreList, hasMore.check());
    }

    @Override
    public void onLoadMoreError() {
        // Puts the footer into its error state after a failed page request.
        adapter.setFooterState(BasePagerRecyclerAdapter.STATE_ERROR);
    }

    @Override
    public void showLoading() {
        headerContainer.setVisibility(View.INVISIBLE);
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        headerContainer.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        showLoadingDlg(R.string.loading);
    }

    @Override
    public void showContent() {
        hideLoadingDialog();
    }
}
