/*
 * Shows a sortable fund list with a fixed header and column, refreshed by pull-down and extended
 * by load-more. A FundListManager presenter loads the data and calls back through the
 * FundRecordView methods here to fill, append to or clear the list and to switch indicators. The
 * current sort column and direction are kept in fields, so refresh, load-more and reload all
 * request the sort the user last picked.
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
import com.garvifen.mobile.fund.FixedHeaderAndColumnListView;
import com.garvifen.mobile.fund.FixedHeaderScrollChecker;
import com.garvifen.mobile.fund.datamodel.DMRfundList;
import com.garvifen.mobile.fund.manager.FundListManager;
import com.garvifen.mobile.fund.navigation.FundNavigator;
import com.garvifen.mobile.guar_insu.FJRPtrHeader;
import com.garvifen.mobile.util.AppNavigator;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class NonCurrencyFundFrag extends BaseFrag implements FixedHeaderAndColumnListView.LoadMoreListener, FixedHeaderAndColumnListView.SortListener, FundRecordView {

    /**
     * Sets an empty arguments bundle, so reading FUND_CATEGORY_ARG from it gives null until a
     * caller puts that key.
     */
    public static NonCurrencyFundFrag newInstance() {
        NonCurrencyFundFrag frag = new NonCurrencyFundFrag();
        frag.setArguments(new Bundle());
        return frag;
    }

    private static final String FUND_CATEGORY_ARG = "fundCategoryCode";
    private FixedHeaderAndColumnListView listView;
    private TextView noDataText;
    private PtrFrameLayout ptrFrame;
    private FundListManager presenter;
    private String fundCategoryCode;
    /**
     * The default sort is column 3, ascending, until onSort changes it.
     */
    private int sortColumn = 3;
    private boolean sortAscending = true;

    public void setFundCategoryCode(String fundCategoryCode) {
        this.fundCategoryCode = fundCategoryCode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate, onResume and a visible setOnResume each re-read the category from the
        // arguments. Each read replaces any value given through setFundCategoryCode.
        if (getArguments() != null) {
            fundCategoryCode = getArguments().getString(FUND_CATEGORY_ARG);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null) {
            fundCategoryCode = getArguments().getString(FUND_CATEGORY_ARG);
        }
    }

    @Override
    public void setOnResume(boolean visibleToUser) {
        super.setOnResume(visibleToUser);

        if (visibleToUser && getArguments() != null) {
            fundCategoryCode = getArguments().getString(FUND_CATEGORY_ARG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.frag_non_currency_fund, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ptrFrame = (PtrFrameLayout) view.findViewById(R.id.store_house_ptr_frame);
        listView = (FixedHeaderAndColumnListView) view.findViewById(R.id.fhac_lv);
        listView.setLoadMoreListener(this);
        listView.setOnSortListener(this);
        listView.setOnItemClickListener(new FixedHeaderAndColumnListView.Adapter2.ItemClickListener() {
            @Override
            public void onItemClick(View view, String fundCode, boolean isSmartRebalancing) {
                // Smart-rebalancing rows open a strategy detail; other rows open the fund detail
                // with the current category.
                if (isSmartRebalancing) {
                    FundNavigator.openStrategyDetail(getActivity(), fundCode);
                } else {
                    AppNavigator.openFundDetailFrom(getActivity(), fundCode, fundCategoryCode);
                }
            }
        });

        listView.setOnReloadClickListener(new FixedHeaderAndColumnListView.Adapter2.ReloadListener() {
            @Override
            public void onReload() {
                // Reload retries load-more with the stored sort. presenter is read at tap time,
                // after onViewCreated has set it.
                NonCurrencyFundFrag.this.presenter.loadMoreSortedFundList(sortColumn, sortAscending);
            }
        });

        noDataText = (TextView) view.findViewById(R.id.tv_noncurrency_fundlist_no_data);
        setupPtrFrame(ptrFrame);
        // The presenter gets the category as it is when the view is created; after that, only
        // showMessage changes it.
        presenter = new FundListManager(getContext(), this);
        presenter.setCategory(fundCategoryCode);
        presenter.loadDefaultFundList();
    }

    private void setupPtrFrame(PtrFrameLayout ptrFrame) {
        FJRPtrHeader header = new FJRPtrHeader(getContext());
        // The header stays visible during a refresh and takes 1000 ms to close.
        ptrFrame.setKeepHeaderWhenRefresh(true);
        ptrFrame.setDurationToCloseHeader(1000);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new FixedHeaderScrollChecker() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.loadSortedFundList(sortColumn, sortAscending);
            }
        });
    }


    @Override
    public void showMessage(String msg) {
        // Hides and empties the list, makes the message string the presenter's category, and then
        // refreshes with the stored sort.
        listView.setVisibility(View.INVISIBLE);
        listView.clearData();
        presenter.setCategory(msg);
        presenter.refreshFundList(sortColumn, sortAscending);
    }

    @Override
    public void showFundDetail(DMRfundList fundList) {
        listView.setDataAndScrollToTop(fundList);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRefreshedFunds(DMRfundList fundList) {
        listView.setVisibility(View.VISIBLE);
        listView.setData(fundList);
    }

    @Override
    public void appendFunds(DMRfundList fundList) {
        if (listView.getVisibility() == View.INVISIBLE) {
            listView.setVisibility(View.VISIBLE);
        }
        listView.setData(fundList);
    }

    @Override
    public void showFunds(DMRfundList fundList) {
        // Adds the rows after the existing ones through appendData.
        listView.appendData(fundList);
    }

    @Override
    public void showCachedFunds(DMRfundList fundList) {
        listView.setData(fundList);
    }

    @Override
    public void onLoadMore() {
        presenter.loadMoreSortedFundList(sortColumn, sortAscending);
    }

    @Override
    public void onSort(int column, boolean ascending) {
        // Stored so that later refreshes, load-more calls and reloads keep this order.
        sortColumn = column;
        sortAscending = ascending;
        presenter.loadFundListBySort(column, ascending);
    }

    @Override
    public void showToast(String msg) {

    }


    @Override
    public void showLoading() {
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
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
        // The no-data text is shown here and hidden again in refreshComplete.
        noDataText.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshComplete() {
        noDataText.setVisibility(View.GONE);
    }

    @Override
    public void loadMoreComplete() {
        // A tap on the reload footer goes to the ReloadListener set in onViewCreated.
        listView.showReloadFooter();
    }
}
