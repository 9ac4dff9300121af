/*
 * Screen that lists stocks for one market label under a sortable header. Once views are bound,
 * onViewReady builds the adapter and the order header and attaches both to the pull-to-refresh
 * list. Once the presenter is injected, it is initialised, asked for the first load with order
 * flag 0 (the same request the down order makes), and its loop is started. Toggling the header
 * reloads with flag 0 for down and 1 for up, and setStockData or refreshStockData replaces the
 * adapter's items with each result.
 */
package com.garvifen.phoenix.views.activities;

import android.view.View;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.StockMoreListBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.StockMoreModule;
import com.garvifen.phoenix.mvp.presenter.market.IStockMorePresenter;
import com.garvifen.phoenix.mvp.view.stock.StockMoreView;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.views.adapters.MoreStockAdapter;
import com.garvifen.phoenix.views.widgets.OrderText;

import java.util.ArrayList;
import java.util.List;

@ModuleName(StockMoreModule.class)
public class StockMoreActivity extends BaseActivity<IStockMorePresenter> implements StockMoreView {
    /**
     * Assigned by StockMoreActivity_ in onViewChanged before onViewReady runs. onViewReady and
     * setRefreshing both rely on it being set.
     */
    PtrRecyclerView stockListView;


    private MoreStockAdapter adapter;

    private OrderText orderText;

    /**
     * Returned by getOrderList. Nothing in this class adds to it.
     */
    private List<StockMoreListBean> orderList = new ArrayList<>();

    /**
     * Market label taken from the launching intent's extras. It is used both as the load request's
     * label and as the adapter's market.
     */
    String label;

    /**
     * Title shown in the app bar by onAfterAppBar. It is also filled from the intent's extras.
     */
    String name;

    @Override
    protected void onViewReady() {
        Analytics.trackEvent(StockMoreActivity.this, "page_more_list");

        adapter = new MoreStockAdapter(this);
        View header = View.inflate(this, R.layout.stock_list_header_optional, null);
        orderText = (OrderText) header.findViewById(R.id.order);
        // The header starts in the down order. This matches the flag 0 request made after
        // injection, so the header and the first data set agree.
        orderText.setIsNormal(false);

        orderText.setCurrentOrderDown();
        orderText.setOnCheckedChangeListener(new OrderText.OrderChangeListener() {
            @Override
            public void onOrderNormal() {
            }

            @Override
            public void onOrderDown() {
                // Every load from this screen passes the market code "US", whatever the label is.
                // Only the last argument changes with the order.
                presenter.loadStockMoreData(label,"US",0);
            }

            @Override
            public void onOrderUp() {
                presenter.loadStockMoreData(label,"US",1);
            }
        });

        // The adapter is attached before the header is added and before setMarket is called on it.
        stockListView.setAdapter(adapter);
        stockListView.addHeaderView(header);
        // The list starts with the refresh indicator hidden. setRefreshing changes it later.
        stockListView.setRefreshing(false);

        adapter.setMarket(label);
    }

    @Override
    protected void onAfterAppBar() {
        super.onAfterAppBar();
        // Runs after the superclass has set up the app bar, so the title is applied to a bar that
        // already exists.
        setAppBarTitle(name);
    }

    @Override
    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public List<StockMoreListBean> getOrderList() {
        return orderList;
    }

    public List<StockMoreListBean> getStockList() {
        return null;
    }

    @Override
    public boolean isLoading() {
        // Reports loading while the adapter holds no items. Any non-empty result therefore ends
        // the loading state, and an empty result keeps it on.
        return adapter.getItems().size() <= 0;
    }

    @Override
    public boolean isVisiable() {
        return !isFinishing();
    }

    /**
     * The first load is made here, after injection has finished, because it is the point where
     * presenter is in use. Calling presenter in onViewReady would not have this guarantee.
     */
    @Override
    protected void onPresenterInjectFinish() {
        presenter.init();
        presenter.loadStockMoreData(label,"US",0);
        presenter.startLoop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers a resume that happens before the presenter has been injected. In
        // that case onPresenterInjectFinish starts the loop instead.
        if (presenter != null) {
            presenter.startLoop();
        }
    }

    /**
     * Replaces the adapter's items with the given list, the same as setStockData does.
     */
    public void refreshStockData(List<StockMoreListBean> list) {
        adapter.setItems(list);
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        stockListView.setRefreshing(isRefresh);
    }

    @Override
    public void setStockData(List<StockMoreListBean> list) {
        adapter.setItems(list);
    }
}
