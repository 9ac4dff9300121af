/*
 * List screen whose presenter is injected through OptionalModule, named by @ModuleName. Once the
 * views are bound, onViewBound wires the order switcher, the adapter, pull-to-refresh and the
 * scroll listener. Once the presenter attaches, it is initialised and asked for the remote list.
 * Results come back through the OptionalView callbacks, which update the adapter and the empty
 * state, while the presenter reads back the current order, items and scroll state.
 */
package com.garvifen.phoenix.views.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.OptionalBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.optional.OptionalModule;
import com.garvifen.phoenix.mvp.view.optional.OptionalView;
import com.garvifen.phoenix.mvp.model.OptionalDataManager;
import com.garvifen.phoenix.mvp.presenter.optional.IOptionalPresenter;
import com.garvifen.phoenix.views.adapters.OptionalListAdapter;
import com.garvifen.phoenix.views.widgets.OrderText;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@ModuleName(OptionalModule.class)
@EFragment(
        value = R.layout.stock_frag_market_optional
)
public class OptionalFragment extends BaseFragment<IOptionalPresenter> implements OptionalView {

    @ViewById
    PtrRecyclerView optionalList;
    @ViewById
    TextView emptyView;
    @ViewById
    SimpleDraweeView bannerView;
    @ViewById
    OrderText orderSwitcher;

    private OptionalListAdapter adapter;
    int scrollState;
    boolean pendingLocalLoad;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewBound() {
        // Needs the views bound by the subclass's onViewChanged; before that, these fields are
        // null.
        orderSwitcher.setOnCheckedChangeListener(new OrderCheckedChangeListener(this));
        adapter = new OptionalListAdapter(getActivity());
        adapter.setEditMode(false);
        optionalList.setAdapter(adapter);
        optionalList.setOnRefreshListener(new OptionalRefreshListener(this));
        optionalList.getRecyclerView().setOnScrollListener(new OptionalScrollListener(this));
    }

    @Override
    public void onPresenterAttached() {
        presenter.init();
        // Runs only after a successful injection, so presenter is non-null here.
        getSymbol();
    }

    public void getSymbol() {
        if (presenter != null) {
            // Does nothing while the presenter is unset.
            presenter.getRemoteOptionList(false, false);
        }
    }

    @Override
    public OrderText.OrderType getCurrentOrder() {
        return orderSwitcher.getCurrentOrder();
    }


    @Override
    public List<OptionalBean> getCurrentAdapterList() {
        return adapter.getItems();
    }

    @Override
    public void loadComplete(List<OptionalBean> data, boolean refresh) {
        // Only NORMAL order puts data into the adapter here; UP and DOWN leave the list to
        // presenter.stockUp or stockDown. For example, with DOWN selected this method does not set
        // the items, though the size of data still drives the empty view.
        switch (orderSwitcher.getCurrentOrder()) {
            case UP:
                presenter.stockUp();
                break;
            case DOWN:
                presenter.stockDown();
                break;
            case NORMAL:
                adapter.setItems(data);
                adapter.notifyDataSetChanged();
                break;
        }
        // An empty list hides the list and shows emptyView; null data would throw here.
        if (data.size() == 0) {
            showEmpty(View.VISIBLE);
        } else {
            showEmpty(View.GONE);
        }
        // The refresh indicator is stopped only for refresh results.
        if (refresh) {
            optionalList.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh(List<OptionalBean> data) {
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyListItem(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void moveListItem(int from, int to) {
        adapter.notifyItemMoved(from, to);
    }

    @Override
    public void setOrderNormal() {
        orderSwitcher.resetToNormal();
    }

    @Override
    public void showEmpty(int show) {
        // Any value other than VISIBLE, such as GONE or INVISIBLE, shows the list.
        if (show == View.VISIBLE) {
            optionalList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            optionalList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Click(
            value = R.id.optional_empty
    )
    void onHelpClick() {
        new Navigator().navigateTo(getActivity());
    }


    @Override
    public void setRefreshing(boolean isRefreshing) {
        optionalList.setRefreshing(isRefreshing);
    }

    @Override
    public boolean isListScroll() {
        // A scrollState of 0, the field's default and RecyclerView's idle value, reports no
        // scrolling.
        return scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING;
    }

    @Override
    public boolean isLoading() {
        // True whenever the adapter is empty, including after a load that returned no items.
        return adapter.getItems().size() <= 0;
    }

    public void loadLocalIfPending() {
        if (pendingLocalLoad) {
            // The flag is cleared before loading, so repeated calls load the local list once per
            // pending flag. Passing refresh false leaves the refresh indicator as it is.
            pendingLocalLoad = false;
            loadComplete(OptionalDataManager.getInstance().getOptionalList(), false);
        }
    }

    @Override
    protected boolean needsUmsTracking() {
        // Turns on UMS page tracking in BaseFragment's visibility and lifecycle callbacks.
        return true;
    }
}
