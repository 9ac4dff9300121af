/*
 * Lists cash-income records in a paged pull-to-refresh list; the base activity drives the paging
 * and a presenter supplies the data. The base calls createPresenter and then onPresenterCreated
 * for the first load. Pull-down and pull-up reach refreshData and loadMoreData with a page number.
 * The presenter answers through the view callbacks, which replace the list, append to it, or
 * report that there is no more data.
 */
package com.garvifen.mobile.fund.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.garvifen.framework.appbar.ToolbarAttachable;
import com.garvifen.framework.appbar.ToolbarHelper;
import com.garvifen.framework.base.listview.PtrBaseActivity;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.adapter.FundCashIncomeListAdapter;
import com.garvifen.mobile.fund.contract.CashIncomeContract;
import com.garvifen.mobile.fund.datamodel.DMFundCashIncomeItem;
import com.garvifen.mobile.fund.presenter.FundCashIncomePresenter;
import com.garvifen.ui.listview.GarvifenListView;
import com.garvifen.ui.listview.adapter2.ListDataAdapter;
import com.garvifen.ui.widget.GarvifenEmptyView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class FundCashIncomeListActivity extends PtrBaseActivity<DMFundCashIncomeItem> implements CashIncomeContract.CashIncomeView {

    private GarvifenListView mListView;
    private FundCashIncomeListAdapter mAdapter;
    private GarvifenEmptyView mEmptyView;
    /**
     * Assigned inside createPresenter; every load method below dereferences it, so that call must
     * come first.
     */
    private FundCashIncomePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_with_empty);
        setAppbar(createAppbar());

        setUpViews();
    }

    private void setUpViews() {
        mListView = (GarvifenListView) findViewById(R.id.garvifenListView);
        mAdapter = new FundCashIncomeListAdapter(this);
        // BOTH enables pull-down refresh and pull-up load-more.
        mListView.setMode(PtrFrameLayout.Mode.BOTH);
        mListView.setAdapter(mAdapter);
        mEmptyView = (GarvifenEmptyView) findViewById(R.id.emptyContent);
        mEmptyView.setTxtEmptyTip("没有交易记录\n（注：当现金宝单日收益低于0.01元时，则当日收益为零，不再计提）");
        // The empty view holds the tip text above and shows while the list has no rows.
        mListView.setShowEmpty(true);
        mListView.setEmptyView(mEmptyView);
    }

    public ToolbarAttachable createAppbar() {
        return new ToolbarHelper.ToolbarConfig(this)
                .setTitleCentered(false)
                .setTitleRes(R.string.fund_cash_income_list)
                .setTitleColor(ContextCompat.getColor(this, R.color.ui_base_color_white))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.ui_base_color_orange))
                .setNavigationIcon(R.drawable.bg_back_white_selector)
                .build();
    }

    @Override
    public ListDataAdapter CreateListView() {
        return mListView;
    }

    @Override
    public void refreshData(int pageNo) {
        // Differs from loadMoreData only in its second flag, which is false here; every load
        // passes the same 20 together with the page number.
        mPresenter.loadIncomeList(false, false, 20, pageNo);
    }

    @Override
    public void loadMoreData(int pageNo) {
        mPresenter.loadIncomeList(false, true, 20, pageNo);
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return mPresenter = new FundCashIncomePresenter();
    }

    @Override
    protected void onPresenterCreated() {
        // The first flag is true only on this initial load, which starts from the base class's
        // first page number.
        mPresenter.loadIncomeList(true, false, 20, getStartPageNo());
    }

    @Override
    public void showIncomeList(List<DMFundCashIncomeItem> itemList) {
        showList(itemList);
    }

    @Override
    public void appendIncomeList(List<DMFundCashIncomeItem> itemList) {
        appendList(itemList);
    }

    @Override
    public void showEmpty() {
        // Signalled as no more data through the base class rather than by toggling the empty view
        // here.
        showNoMoreData();
    }
}
