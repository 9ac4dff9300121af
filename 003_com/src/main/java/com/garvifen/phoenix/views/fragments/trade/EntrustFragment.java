/*
 * Shows a pull-to-refresh list of Order items and handles cancelling them, with loading and cancel
 * logic kept in an IEntrustPresenter. setArguments reads the sim flag first; onCreate then picks
 * the real or simulated Dagger component and injects on the main thread, and bindPresenter
 * attaches the view, starts the presenter and runs onPresenterReady. The presenter fills the list
 * through setListData, appendListData, setCanLoad and setRefreshing. A row's cancel click goes to
 * toCancelOrder, and showCancelDialog opens a confirmation dialog that reports back to this
 * fragment. The view fields and the call to initViews come from EntrustFragment_.
 */
package com.garvifen.phoenix.views.fragments.trade;

import android.os.Bundle;
import android.view.View;

import com.garvifen.common.widget.PtrLayout;
import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.Order;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.component.trade.DaggerEntrustComponent;
import com.garvifen.phoenix.di.component.trade.DaggerSimEntrustComponet;
import com.garvifen.phoenix.di.module.trade.EntrustModule;
import com.garvifen.phoenix.mvp.presenter.trade.IEntrustPresenter;
import com.garvifen.phoenix.mvp.view.account.OrderListView;
import com.garvifen.phoenix.views.activities.trade.SimStockTradeActivity_;
import com.garvifen.phoenix.views.adapters.OrderAdapter;
import com.garvifen.phoenix.views.dialogs.CancelEntrustDialogFragment;
import com.garvifen.phoenix.views.dialogs.CancelEntrustDialogFragment_;
import com.garvifen.phoenix.views.dialogs.EnterPinDialogFragment;
import com.garvifen.phoenix.views.fragments.BaseFragment;

import java.util.List;

import rx.schedulers.Schedulers;

@ModuleName(EntrustModule.class)
public class EntrustFragment extends BaseFragment<IEntrustPresenter> implements OrderListView, OrderAdapter.OnCancelClickListener, CancelEntrustDialogFragment.CancelListener, EnterPinDialogFragment.PinConfirmListener {

    /**
     * Bound by EntrustFragment_ from the layout and cleared in its onDestroyView, so the list
     * methods below need a live view.
     */
    PtrRecyclerView recyclerView;
    private OrderAdapter adapter;

    /**
     * Read from the "sim" argument in setArguments; it picks the Dagger component, decides whether
     * the list loads as soon as the presenter is ready, and decides whether the host's sim tip is
     * toggled.
     */
    private boolean sim;

    /**
     * Runs on the main thread after injection has set presenter; the view is attached before
     * onStart, and onPresenterReady comes last so any load it starts can reach this view.
     */
    private void bindPresenter(Bundle savedInstanceState) {
        presenter.attachView(this);
        presenter.onStart();
        onPresenterReady();
    }

    // Uses the simulated-trading component when the "sim" argument is set
    private void injectComponent(Bundle savedInstanceState) {
        // Both branches cast to EntrustFragment_, so the instance must be that subclass, which is
        // what its builder creates.
        if (!sim) {
            DaggerEntrustComponent.builder().build().inject((EntrustFragment_) this);
        } else {
            DaggerSimEntrustComponet.builder().build().inject((EntrustFragment_) this);
        }
    }

    public void refresh() {
        // presenter stays null until injection finishes on the main thread, so an earlier refresh
        // does nothing.
        if (presenter != null) {
            presenter.getEntrustList();
        }
    }

    @Override
    public void appendListData(List<Order> mList) {
        adapter.addItems(mList);
    }

    @Override
    public List<Order> getDataList() {
        // Hands out the adapter's own list so the presenter can change an entry and then call
        // notifyItemChange with its position.
        return adapter.getItems();
    }

    @Override
    public void notifyItemChange(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onCancelClick() {
        // The no-argument variant carries no order data, so what cancelOrder acts on depends only
        // on presenter state.
        presenter.cancelOrder();
    }

    @Override
    public void onCancelClick(String id, String symbol, String name, String price, String number) {
        // Row details go to the presenter, which can answer with showCancelDialog.
        presenter.toCancelOrder(id, symbol, name, price, number);
    }

    @Override
    public void onConfirmPin(String pin) {
        presenter.enterPin(pin);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the component on the main thread, then attaches the presenter
        moduleSubscription = rx.Observable
                .just(savedInstanceState)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::injectComponent)
                .subscribe(this::bindPresenter);
    }

    @Override
    protected boolean isModuleLoadSkipped() {
        return true;
    }

    @Override
    protected void onPresenterReady() {
        // Only the simulated list loads automatically; otherwise loading waits for refresh() or a
        // pull on the list.
        if (sim) {
            presenter.getEntrustList();
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // The builder calls this right after construction and before onCreate, so sim is set
        // before injection picks a component; args must not be null, and a missing key gives
        // false.
        sim = args.getBoolean("sim", false);
    }

    @Override
    public void setCanLoad(boolean canLoad) {
        recyclerView.setCanLoad(canLoad);
    }

    @Override
    public void setListData(List<Order> mList) {
        adapter.setItems(mList);
        // The sim tip is hidden when the list has at least one order and shown when it is null or
        // empty (an empty list gives VISIBLE); non-sim lists and other hosts leave it untouched.
        if (sim) {
            if (getActivity() instanceof SimStockTradeActivity_) {
                if (mList != null && mList.size() != 0) {
                    ((SimStockTradeActivity_) getActivity()).setSimTip(View.GONE);
                } else {
                    ((SimStockTradeActivity_) getActivity()).setSimTip(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        recyclerView.setRefreshing(refreshing);
    }

    @Override
    public void showCancelDialog(String symbol, String name, String price, String number) {
        // The dialog gets symbol, name, price and number but not the order id.
        CancelEntrustDialogFragment fragment = CancelEntrustDialogFragment_.builder()
                .symbol(symbol)
                .name(name)
                .price(price)
                .number(number).build();
        // Registering this fragment as the CancelListener routes the dialog's callback back here.
        fragment.setCancelListener(this);
        fragment.show(getChildFragmentManager(), fragment.tag);
    }

    @Override
    public void showPinDialog() {
    }

    @Override
    protected void initViews() {
        // Runs from EntrustFragment_.onViewChanged once recyclerView is bound; the adapter exists
        // only from this point, so the list callbacks depend on this having run.
        adapter = new OrderAdapter(activity);
        // Cancel clicks on rows come back to this fragment's onCancelClick.
        adapter.setItemClickListener(this);
        recyclerView.setEmptyText("暂无委托单");
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh reloads through getEntrustList and load-more calls loadEntrustList; both
        // do nothing while presenter is still null.
        recyclerView.setOnRefreshListener(new PtrLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter != null) {
                    presenter.getEntrustList();
                }
            }

            @Override
            public void onLoadMore() {
                if (presenter != null) {
                    presenter.loadEntrustList();
                }
            }
        });
    }
}
