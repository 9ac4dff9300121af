/*
 * Lists the dividend history of one fund, whose code arrives through newInstance, in a paged
 * RecyclerView with pull-to-refresh. onViewCreated binds the views, sets up the refresh frame and
 * attaches an empty FundBonusRcAdapter with this fragment as its load-more listener. It then
 * creates a DividendHistoryManager for the fund code and calls refresh. The manager answers
 * through the PagedFundListView callbacks: a finished refresh replaces the adapter's items, a
 * successful load-more appends to them, and load-more finish or error only changes the footer
 * state.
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
import com.garvifen.mobile.fund.adapter.FundBonusRcAdapter;
import com.garvifen.mobile.fund.datamodel.DMRhistBonus;
import com.garvifen.mobile.fund.manager.DividendHistoryManager;
import com.garvifen.mobile.guar_insu.FJRPtrHeader;
import com.garvifen.mobile.guar_insu.adapter.BasePagerRecyclerAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FundBonusFrag extends BaseFrag implements BasePagerRecyclerAdapter.OnLoadMoreListener, PagedFundListView<DMRhistBonus.DMhistBonus> {

    private static final String FUND_CODE_KEY = "fundCode";

    private String fundCode;

    /**
     * Keeping the code in the arguments lets onCreate read it back after the fragment is
     * recreated, before onViewCreated hands it to the manager.
     */
    public static FundBonusFrag newInstance(String fundCode) {
        FundBonusFrag fragment = new FundBonusFrag();
        Bundle args = new Bundle();
        args.putString(FUND_CODE_KEY, fundCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fundCode = getArguments().getString(FUND_CODE_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_fund_bonus, container, false);
        return view;
    }

    /**
     * These view and manager fields stay null until onViewCreated assigns them.
     */
    PtrFrameLayout refreshLayout;

    LinearLayout headerContainer;

    RecyclerView historyRecycler;

    FundBonusRcAdapter bonusAdapter;

    DividendHistoryManager presenter;

    TextView noDataView;

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.store_house_ptr_frame);
        headerContainer = (LinearLayout) rootView.findViewById(R.id.ll_header_container);
        historyRecycler = (RecyclerView) rootView.findViewById(R.id.rv_hist_netvalue);
        noDataView = (TextView) rootView.findViewById(R.id.tv_no_data);
        initPtrFrame(refreshLayout);
        // The adapter starts with an empty list and is given the recycler as well; rows only
        // appear after the manager's first refresh reports back.
        bonusAdapter = new FundBonusRcAdapter(getContext(), historyRecycler, new ArrayList<DMRhistBonus.DMhistBonus>());
        bonusAdapter.setOnLoadMoreListener(this);
        historyRecycler.setAdapter(bonusAdapter);

        // The manager is created last because its callbacks use the adapter and views assigned
        // above.
        presenter = new DividendHistoryManager(getContext(), this, fundCode);
        presenter.refresh();

    }

    /**
     * The pull gesture, onRefresh and the initial load in onViewCreated all go through
     * presenter.refresh.
     */
    private void initPtrFrame(PtrFrameLayout refreshlayout) {
        FJRPtrHeader header = new FJRPtrHeader(getContext());
        refreshlayout.setKeepHeaderWhenRefresh(true);
        refreshlayout.setDurationToCloseHeader(1500);
        refreshlayout.setHeaderView(header);
        refreshlayout.addPtrUIHandler(header);
        refreshlayout.setPtrHandler(new ListScrollChecker() {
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
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void onRefreshFinish(List<DMRhistBonus.DMhistBonus> data, BasePagerRecyclerAdapter.ConditionChecker checker) {
        // refreshComplete is needed only when a pull gesture started the refresh; a refresh from
        // onViewCreated or onRefresh leaves the frame idle.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        // A refresh replaces every item, while onLoadMoreSuccess appends. Both pass the checker's
        // result along with the data.
        bonusAdapter.replaceItems(data, checker.check());
    }

    @Override
    public void onLoadMoreFinish() {
        // After a load-more ends, the footer is set to STATE_NONE; a failed load-more shows
        // STATE_ERROR instead.
        bonusAdapter.setFooterState(BasePagerRecyclerAdapter.STATE_NONE);
    }

    @Override
    public void onLoadMoreSuccess(List<DMRhistBonus.DMhistBonus> data, BasePagerRecyclerAdapter.ConditionChecker checker) {
        bonusAdapter.appendItems(data, checker.check());
    }

    @Override
    public void onLoadMoreError() {
        bonusAdapter.setFooterState(BasePagerRecyclerAdapter.STATE_ERROR);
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
