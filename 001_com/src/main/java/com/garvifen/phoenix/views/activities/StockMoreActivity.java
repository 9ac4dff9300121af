/*
 * Shows the stocks for one label as a pull-to-refresh list with a sortable header, and serves as
 * the view its presenter drives. The label and the title name arrive as intent extras. Once the
 * views are bound, the adapter and header are built. Once the presenter is injected, it loads data
 * for the label and starts a loop that onResume restarts. Both data callbacks replace the
 * adapter's items wholesale.
 */
package com.garvifen.phoenix.views.activities;

import android.view.View;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.StockMoreListBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.StockMoreModule;
import com.garvifen.phoenix.mvp.presenter.market.IStockMorePresenter;
import com.garvifen.phoenix.mvp.view.market.StockMoreView;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.views.adapters.StockMoreListAdapter;
import com.garvifen.phoenix.views.widgets.OrderText;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@ModuleName(StockMoreModule.class)
@EActivity(R.layout.stock_activity_us_more)
public class StockMoreActivity extends BaseActivity<IStockMorePresenter>
        implements StockMoreView {
    @ViewById
    PtrRecyclerView stockListView;

    private StockMoreListAdapter adapter;

    @Extra
    String name;

    @Extra
    String label;
    private List<StockMoreListBean> orderList = new ArrayList();
    private OrderText orderText;

    @Override
    protected void onViewsReady() {
        AnalyticsTracker.trackEvent(this, "page_more_list");
        adapter = new StockMoreListAdapter(this);

        View headerView = View.inflate(this, R.layout.stock_list_header_optional, null);
        orderText = (OrderText)headerView.findViewById(R.id.order);
        // The header's order toggle starts in descending state, and changes go to a
        // StockMoreOrderChangeListener holding this activity.
        orderText.setIsNormal(false);
        orderText.setDownOrder();
        orderText.setOnCheckedChangeListener(new StockMoreOrderChangeListener(this));

        stockListView.setAdapter(adapter);
        stockListView.addHeaderView(headerView);
        stockListView.setRefreshing(false);
        // The list type comes from the label extra, so label must already be set when views become
        // ready.
        adapter.setListType(label);
    }

    @Override
    protected void onPostCreated() {
        super.onPostCreated();
        setAppBarTitle(name);
    }

    @Override
    protected void onPresenterInjectFinish() {
        presenter.init();
        // Loads the list for the label with the fixed "US" argument and 0, then starts the loop.
        presenter.loadStockMoreData(label, "US", 0);
        presenter.startLoop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter is null until injection finishes, so a resume before that skips the loop;
        // onPresenterInjectFinish starts it then.
        if (null != presenter) {
            presenter.startLoop();
        }
    }

    @Override
    public void setStockData(List<StockMoreListBean> list) {
        adapter.setItems(list);
    }

    @Override
    public void refreshStockData(List<StockMoreListBean> list) {
        // Same as setStockData: a refresh replaces every item rather than merging.
        adapter.setItems(list);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean isVisiable() {
        // Reports visible until the activity starts finishing, whether or not it is in the
        // foreground.
        return !isFinishing();
    }

    @Override
    public boolean isLoading() {
        // Counts as loading exactly while the adapter holds no items, for example before the first
        // setStockData.
        return adapter.getItems().size() <= 0;
    }


    @Override
    public List<StockMoreListBean> getStockList() {
        return null;
    }

    @Override
    public List<StockMoreListBean> getOrderList() {
        // Returns the field itself, so callers share this activity's list and can change it.
        return orderList;
    }

    @Override
    public void setRefreshing(boolean flag) {
        stockListView.setRefreshing(flag);
    }
}
