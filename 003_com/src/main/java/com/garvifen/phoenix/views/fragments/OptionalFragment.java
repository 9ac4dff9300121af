/*
 * Shows the watchlist: a pull-to-refresh list of OptionalBean items with a three-state sort
 * control and an empty view. After injection through OptionalModule, onPresenterReady initialises
 * the presenter and requests the remote list, and the presenter answers through loadComplete and
 * onRefresh, which fill the adapter. initViews wires the sort control to stockNormal, stockDown
 * and stockUp, pull-to-refresh to getRemoteOptionList(true, false), and a scroll listener whose
 * state isListScroll reports. The subclass assigns the view fields before initViews runs and nulls
 * them in onDestroyView.
 */
package com.garvifen.phoenix.views.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvifen.common.widget.PtrLayout;
import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.OptionalBean;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.optional.OptionalModule;
import com.garvifen.phoenix.mvp.model.OptionalStockManager;
import com.garvifen.phoenix.mvp.presenter.optional.IOptionalPresenter;
import com.garvifen.phoenix.mvp.view.optional.OptionalEditView;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.views.adapters.OptionalStockAdapter2;
import com.garvifen.phoenix.views.widgets.OrderText;

import java.util.List;

@ModuleName(OptionalModule.class)
public class OptionalFragment extends BaseFragment<IOptionalPresenter> implements OptionalEditView {

    public void getSymbol() {
        // Before injection completes, presenter is null and nothing is requested; onPresenterReady
        // calls this once presenter is set.
        if (presenter != null) {
            presenter.getRemoteOptionList(false, false);
        }
    }

    public void updateEmptyState(int visibility) {
        // Only View.VISIBLE shows the empty view; any other value, such as GONE or INVISIBLE,
        // shows the list.
        if (visibility == View.VISIBLE) {
            optionalList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            optionalList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    void onEmptyViewClick() {
        new AppRouter().openSearch(getActivity());
    }

    @Override
    public List<OptionalBean> getCurrentAdapterList() {
        return adapter.getItems();
    }

    @Override
    public OrderText.Order2 getCurrentOrder() {
        return orderText.getCurrentOrder();
    }

    @Override
    public boolean isListScroll() {
        return scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING;
    }

    @Override
    public boolean isLoading() {
        // True while the adapter holds no items, e.g. before the first load.
        return adapter.getItems().size() <= 0;
    }

    @Override
    public void loadComplete(List<OptionalBean> datasets, boolean deleteStock) {
        // In NORMAL order the new data goes straight into the adapter. In DOWN or UP order the
        // presenter is asked to re-sort instead, and datasets is not put into the adapter here.
        switch (orderText.getCurrentOrder()) {
            case DOWN:
                presenter.stockDown();
                break;
            case NORMAL:
                adapter.setItems(datasets);
                adapter.notifyDataSetChanged();
                break;
            case UP:
                presenter.stockUp();
                break;
        }
        // Empty state depends only on datasets, so an empty list shows the empty view whatever the
        // sort order.
        if (datasets.size() == 0) {
            updateEmptyState(View.VISIBLE);
        } else {
            updateEmptyState(View.GONE);
        }
        // The refresh indicator is cleared only when deleteStock is true.
        if (deleteStock) {
            optionalList.setRefreshing(false);
        }

    }

    @Override
    public void moveListItem(int from, int to) {
        adapter.notifyItemMoved(from, to);
    }

    @Override
    public void notifyListItem(int pos) {
        adapter.notifyItemChanged(pos);
    }

    /**
     * Last state seen by the scroll listener; RecyclerView.SCROLL_STATE_IDLE is 0, so it starts as
     * idle.
     */
    private int scrollState;
    /**
     * When true, the next change to an idle scroll state reloads the list from
     * OptionalStockManager and clears the flag.
     */
    private boolean pendingLoad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    private OptionalStockAdapter2 adapter;
    PtrRecyclerView optionalList;
    TextView emptyView;
    SimpleDraweeView banner;
    OrderText orderText;

    @Override
    public void onRefresh(List<OptionalBean> resultData) {
        adapter.setItems(resultData);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }

    @Override
    public void onPresenterReady() {
        presenter.init();
        getSymbol();
    }

    @Override
    public void setOrderNormal() {
        orderText.setCurrentOrderNormal();
    }

    @Override
    public void setRefreshing(boolean refresh) {
        optionalList.setRefreshing(refresh);
    }

    @Override
    protected void initViews() {
        orderText.setOnCheckedChangeListener(new OrderText.OrderChangeListener() {
            @Override
            public void onOrderNormal() {
                Analytics.trackEvent(activity, "watchlist_ranking_click");
                presenter.stockNormal();
            }

            @Override
            public void onOrderDown() {
                Analytics.trackEvent(activity, "watchlist_ranking_click");
                presenter.stockDown();
            }

            @Override
            public void onOrderUp() {
                Analytics.trackEvent(activity, "watchlist_ranking_click");
                presenter.stockUp();
            }
        });
        adapter = new OptionalStockAdapter2(getActivity());
        adapter.setNotifyOnChange(false);
        optionalList.setAdapter(adapter);
        optionalList.setOnRefreshListener(new PtrLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getRemoteOptionList(true, false);
            }

            @Override
            public void onLoadMore() {

            }
        });
        optionalList.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState = newState;
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE && pendingLoad) {
                    pendingLoad = false;
                    loadComplete(OptionalStockManager.getInstance().getOptionals(), false);
                }
            }
        });
    }
}
