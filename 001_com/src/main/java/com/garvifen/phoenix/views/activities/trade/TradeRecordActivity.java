/*
 * Trade record list screen. Once views are bound, it puts a TradeRecordAdapter and a refresh
 * listener on the pull-to-refresh recycler, then turns on the refresh indicator when the presenter
 * injection finishes. The presenter reports back through TradeRecordView: setDealList and
 * appendDealList pass orders to the adapter, and setRefreshing drives the recycler's indicator.
 */
package com.garvifen.phoenix.views.activities.trade;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.Order;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.TradeRecordModule;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.view.trade.TradeRecordView;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.adapters.TradeRecordAdapter;

import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@ModuleName(value = TradeRecordModule.class)
@EActivity(R.layout.stock_activity_traderecord)
@OptionsMenu(R.menu.stock_menu_help)
public class TradeRecordActivity extends BaseActivity<ITradeRecordPresenter> implements TradeRecordView {

    @ViewById
    PtrRecyclerView recyclerView;

    /**
     * Created in onViewsReady; setDealList and appendDealList dereference it, so they must not run
     * before the views are ready.
     */
    private TradeRecordAdapter adapter;

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.stock_trade_record);
    }

    @OptionsItem(R.id.menu_help)
    public void onAskClick() {

    }

    @Override
    protected void onViewsReady() {
        adapter = new TradeRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(new TradeRecordRefreshListener(this));

    }

    @Override
    protected void onPresenterInjectFinish() {
        // Uses recyclerView, which is null until onViewChanged binds it; if it runs earlier, this
        // call throws a NullPointerException.
        recyclerView.setRefreshing(true);
    }

    @Override
    public void setDealList(List<Order> orders) {
        adapter.setOrders(orders);
    }

    @Override
    public void appendDealList(List<Order> orders) {
        adapter.appendOrders(orders);
    }

    @Override
    public void setCanLoad(boolean canLoad) {

    }

    @Override
    public void setRefreshing(boolean actualRefreshing) {
        // Passes the presenter's flag straight through, so the presenter can stop the indicator
        // that onPresenterInjectFinish turned on.
        recyclerView.setRefreshing(actualRefreshing);
    }
}
