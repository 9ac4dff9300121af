/*
 * A trade record list screen backed by an ITradeRecordPresenter and shown in a pull-to-refresh
 * recycler. onViewReady attaches the adapter and a listener that asks the presenter for a fresh
 * list on pull-down and for more rows on load-more. The presenter replies through setDealList,
 * appendDealList and setRefreshing. Refreshing is turned on once the presenter has been injected.
 */
package com.garvifen.phoenix.views.activities.trade;

import com.garvifen.common.widget.PtrLayout;
import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.Order;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.TradeRecordModule;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.view.account.DealListView;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.adapters.TradeRecordAdapter;

import java.util.List;

@ModuleName(value = TradeRecordModule.class)
public class TradeRecordActivity extends BaseActivity<ITradeRecordPresenter> implements DealListView {

    /**
     * Bound from R.id.recycler by TradeRecordActivity_ just before onViewReady, and null until
     * then.
     */
    PtrRecyclerView recyclerView;

    private TradeRecordAdapter adapter;

    @Override
    protected void onViewReady() {
        adapter = new TradeRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(new PtrLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getList();
            }

            @Override
            public void onLoadMore() {
                presenter.loadList();
            }
        });
    }

    @Override
    protected void onPresenterInjectFinish() {
        recyclerView.setRefreshing(true);
    }

    //------------------------------------------------
    // Override DealListView
    //------------------------------------------------


    @Override
    public void appendDealList(List<Order> datas) {
        // Adds to the rows already shown, whereas setDealList replaces them all.
        adapter.addItems(datas);
    }

    @Override
    public void setDealList(List<Order> datas) {
        adapter.setItems(datas);
    }

    @Override
    public void setCanLoad(boolean canLoading) {

    }

    @Override
    public void setRefreshing(boolean refreshing) {
        recyclerView.setRefreshing(refreshing);
    }

    //------------------------------------------------
    // Toolbar
    //------------------------------------------------

    @Override
    protected String getAppBarTitle() {
        return getString(R.string.stock_trade_record);
    }

    public void onAskClick() {
    }

}
