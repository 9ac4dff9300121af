/*
 * Shows a fixed-header-and-column list of currency funds and passes the list's events to a
 * FundListManager. onViewCreated wires the list's load-more, reload and item-click listeners and
 * sets up pull-to-refresh. It then creates the manager, gives it the category code from the
 * arguments and starts the first load. The manager reports back through the FundRecordView
 * callbacks, which fill, replace or extend the list and toggle the empty view and refresh state.
 * showMessage can later switch the manager to another category and reload from scratch.
 */
package com.garvifen.mobile.fund.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.CurrencyFixedHeaderAndColumnList;
import com.garvifen.mobile.fund.RecyclerScrollChecker;
import com.garvifen.mobile.fund.datamodel.DMRfundList;
import com.garvifen.mobile.fund.manager.FundListManager;
import com.garvifen.mobile.fund.navigation.FundNavigator;
import com.garvifen.mobile.guar_insu.FJRPtrHeader;
import com.garvifen.mobile.util.AppNavigator;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CurrencyFundFrag extends BaseFrag implements CurrencyFixedHeaderAndColumnList.Adapter2.ReloadListener, CurrencyFixedHeaderAndColumnList.LoadMoreListener, FundRecordView {

    /**
     * newInstance stores nothing under this key, so for fragments it creates, the lookups in
     * onCreate, onResume and setOnResume yield null.
     */
    private static final String CATEGORY_CODE_KEY = "fundCategoryCode";

    private String fundCategoryCode;

    private FundListManager presenter;

    private PtrFrameLayout refreshLayout;

    private TextView emptyView;

    private CurrencyFixedHeaderAndColumnList fixedListView;

    /**
     * The empty bundle still makes getArguments non-null, so the category lookups in the lifecycle
     * methods run instead of being skipped.
     */
    public static CurrencyFundFrag newInstance() {
        CurrencyFundFrag fragment = new CurrencyFundFrag();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fundCategoryCode = getArguments().getString(CATEGORY_CODE_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_currency_fund, container, false);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null) {
            fundCategoryCode = getArguments().getString(CATEGORY_CODE_KEY);
        }
    }

    @Override
    public void setOnResume(boolean onResume) {
        super.setOnResume(onResume);
        if (onResume && getArguments() != null) {
            fundCategoryCode = getArguments().getString(CATEGORY_CODE_KEY);
        }
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.store_house_ptr_frame);
        fixedListView = (CurrencyFixedHeaderAndColumnList) rootView.findViewById(R.id.fhac_lv);
        fixedListView.setLoadMoreListener(this);
        fixedListView.setOnReloadClickListener(this);
        // Rows marked as being invested open the strategy detail; all other rows open the plain
        // fund detail, both keyed by the fund code the list passes in.
        fixedListView.setOnItemClickListener(new CurrencyFixedHeaderAndColumnList.Adapter2.FundClickListener() {
            @Override
            public void onFundClick(View view, String fundCode, boolean isInvesting) {
                if (isInvesting) {
                    FundNavigator.openStrategyDetail(getActivity(), fundCode);
                } else {
                    AppNavigator.openFundDetail(getActivity(), fundCode);
                }
            }
        });
        emptyView = (TextView) rootView.findViewById(R.id.tv_currency_fundlist_no_data);
        initPtrFrame(refreshLayout);
        // The manager is built after the list and refresh frame are bound because its callbacks
        // touch those views. The category is set before the first load so that request carries it.
        presenter = new FundListManager(getContext(), this);
        presenter.setCategory(fundCategoryCode);
        presenter.loadCurrencyFundList();
    }

    /**
     * The header stays visible while refreshing and takes 1500 ms to close. It is both drawn as
     * the header view and registered for the frame's UI state updates. A pull that starts a
     * refresh asks the manager for refreshRateFundList.
     */
    private void initPtrFrame(PtrFrameLayout refreshLayout) {
        FJRPtrHeader header = new FJRPtrHeader(getContext());
        refreshLayout.setKeepHeaderWhenRefresh(true);
        refreshLayout.setDurationToCloseHeader(1500);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new RecyclerScrollChecker() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refreshRateFundList();
            }
        });
    }


    @Override
    public void showFunds(DMRfundList fundlist) {
        fixedListView.addData(fundlist);
    }

    @Override
    public void appendFunds(DMRfundList fundlist) {
        // showMessage hides the list before loading a new category; this makes it visible again
        // once rows arrive.
        if (fixedListView.getVisibility() == View.INVISIBLE) {
            fixedListView.setVisibility(View.VISIBLE);
        }
        fixedListView.setData(fundlist);
    }

    @Override
    public void showCachedFunds(DMRfundList fundlist) {
    }

    // Reloads the list for the given category code
    @Override
    public void showMessage(String msg) {
        if (presenter!=null) {
            // The old category's rows are hidden and dropped first, so they never show while the
            // new load is pending. The presenter check skips all of this until onViewCreated has
            // created the manager.
            fixedListView.setVisibility(View.INVISIBLE);
            fixedListView.clearData();
            presenter.setCategory(msg);
            presenter.loadCurrencyFundList();
        }
    }

    @Override
    public void showFundDetail(DMRfundList fundModel) {

    }

    @Override
    public void showRefreshedFunds(DMRfundList fundlist) {
        fixedListView.setData(fundlist);
        fixedListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMore() {
        presenter.loadMoreRateFundList();
    }

    @Override
    public void showToast(String reason) {

    }

    @Override
    public void showLoading() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void hideLoading() {
        showLoadingDlg(R.string.loading);
    }

    @Override
    public void showEmptyState() {
        hideLoadingDialog();
    }

    @Override
    public void showNetworkError() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshComplete() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void loadMoreComplete() {
        // The reload footer's click arrives at onReload through the listener registered in
        // onViewCreated.
        fixedListView.showReloadFooter();
    }

    @Override
    public void onReload() {
        // This is the same call as onLoadMore, so tapping the reload footer requests the next page
        // again.
        presenter.loadMoreRateFundList();
    }
}
