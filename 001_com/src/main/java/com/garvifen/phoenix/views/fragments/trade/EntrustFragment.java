/*
 * Shows the stock order list in a pull-to-refresh recycler view and routes row cancel taps, the
 * cancel dialog and PIN entry to an IEntrustPresenter. A "sim" argument read in setArguments
 * decides which Dagger component injects the fragment and whether the list loads as soon as the
 * presenter is attached. onCreate hands injectComponent and then attachPresenter to an RxJava
 * chain that also receives the io and main-thread schedulers. attachPresenter attaches this view,
 * starts the presenter and calls onPresenterAttached. The adapter made in onViewBound backs every
 * list method, and in sim mode setListData also toggles a tip on SimStockTradeActivity_.
 */
package com.garvifen.phoenix.views.fragments.trade;

import android.os.Bundle;
import android.view.View;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.Order;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.component.trade.DaggerEntrustComponent;
import com.garvifen.phoenix.di.component.trade.DaggerSimEntrustComponet;
import com.garvifen.phoenix.di.module.trade.EntrustModule;
import com.garvifen.phoenix.mvp.view.trade.EntrustView;
import com.garvifen.phoenix.mvp.presenter.trade.IEntrustPresenter;
import com.garvifen.phoenix.views.activities.trade.SimStockTradeActivity_;
import com.garvifen.phoenix.views.adapters.EntrustAdapter;
import com.garvifen.phoenix.views.dialogs.CancelEntrustDialogFragment;
import com.garvifen.phoenix.views.dialogs.CancelEntrustDialogFragment_;
import com.garvifen.phoenix.views.dialogs.EnterPinDialogFragment;
import com.garvifen.phoenix.views.fragments.BaseFragment;

import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.android.schedulers.AndroidSchedulers;
import rx.bn;
import rx.schedulers.Schedulers;

/**
 * 股票委托列表
 */
@EFragment(R.layout.stock_activity_entrustlist)
@ModuleName(EntrustModule.class)
public class EntrustFragment extends BaseFragment<IEntrustPresenter> implements EntrustView, EntrustAdapter.OnCancelClickListener, CancelEntrustDialogFragment.CancelClickListener, EnterPinDialogFragment.PinConfirmListener {

    @ViewById
    PtrRecyclerView recyclerView;

    private EntrustAdapter adapter;

    /**
     * Read from the "sim" argument in setArguments and false when the key is absent; it chooses
     * the component in injectComponent and gates the sim-only steps below.
     */
    private boolean sim;

    /**
     * In sim mode the list is fetched right after attach; otherwise nothing loads here and a fetch
     * waits for getSymbol or refreshEntrustList.
     */
    @Override
    protected void onPresenterAttached() {
        if (sim) {
            presenter.getEntrustList();
        }
    }

    /**
     * Returns true; this fragment is injected by injectComponent, whose component depends on sim.
     */
    @Override
    protected boolean skipModuleInjection() {
        return true;
    }

    /**
     * sim is captured whenever arguments are supplied, which EntrustFragmentBuilder.build() does
     * before the fragment is returned.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        sim = args.getBoolean("sim", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // injectComponent comes before attachPresenter in the chain because attachPresenter
        // dereferences presenter.
        bn.a(savedInstanceState)
                .d(Schedulers.io())
                .c(this::injectComponent)
                .a(AndroidSchedulers.mainThread())
                .g(this::attachPresenter);
    }

    /**
     * The cast requires the instance to be EntrustFragment_, as the builder creates; any other
     * instance throws ClassCastException. sim false selects DaggerEntrustComponent and true
     * selects DaggerSimEntrustComponet.
     */
    private void injectComponent(Bundle savedInstanceState) {
        if (!sim) {
            DaggerEntrustComponent.builder().build().inject((EntrustFragment_) this);
        } else {
            DaggerSimEntrustComponet.builder().build().inject((EntrustFragment_) this);
        }
    }

    /**
     * The view is attached before onStart, and onPresenterAttached runs last so its sim-mode fetch
     * reaches a started presenter that already holds this view.
     */
    private void attachPresenter(Bundle savedInstanceState) {
        presenter.attachView(this);
        presenter.onStart();
        onPresenterAttached();
    }

    /**
     * The price argument is stored through setType and the number through setNumberOrder; this
     * fragment is registered as the dialog's listener.
     */
    @Override
    public void showCancelDialog(String symbol, String name, String price, String number) {
        CancelEntrustDialogFragment fragment = CancelEntrustDialogFragment_.builder().setOrderCode(symbol).setName(name).setType(price).setNumberOrder(number).build();
        fragment.setListener(this);
        fragment.show(getChildFragmentManager(), fragment.tag);
    }

    /**
     * Replaces the adapter's items. In sim mode with a SimStockTradeActivity_ host, the tip
     * follows the list: a null or empty list gives VISIBLE, while a list of 3 orders gives GONE.
     */
    @Override
    public void setListData(List<Order> dataList) {
        adapter.setItems(dataList);
        if (sim
                && getActivity() instanceof SimStockTradeActivity_) {
            if (dataList == null
                    || dataList.size() == 0) {
                ((SimStockTradeActivity_) getActivity()).setSimTip(View.VISIBLE);
            } else {
                ((SimStockTradeActivity_) getActivity()).setSimTip(View.GONE);
            }
        }
    }

    /**
     * Adds a page to the existing items; unlike setListData it never touches the sim tip.
     */
    @Override
    public void appendListData(List<Order> dataList) {
        adapter.addItems(dataList);
    }

    @Override
    public void showPinDialog() {
    }

    @Override
    public void notifyItemChange(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Reads back the adapter's items, so it needs onViewBound to have created the adapter.
     */
    @Override
    public List<Order> getDataList() {
        return adapter.getItems();
    }

    @Override
    public void setCanLoad(boolean canLoad) {
        recyclerView.setCanLoad(canLoad);
    }

    @Override
    public void setRefreshing(boolean canRefresh) {
        recyclerView.setRefreshing(canRefresh);
    }

    /**
     * Creates the adapter each time the view is bound, and every list method above relies on this
     * having run first. The fragment registers itself for row clicks, and the refresh listener is
     * given this fragment.
     */
    @Override
    protected void onViewBound() {
        adapter = new EntrustAdapter(activity);
        adapter.setOnItemClickListener(this);
        recyclerView.setEmptyText("暂无委托单");
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(new EntrustRefreshListener(this));
    }

    @Override
    public void onCancelClick() {
        presenter.cancelOrder();
    }

    /**
     * Forwards a row's order fields to toCancelOrder, while the no-argument overload forwards to
     * cancelOrder.
     */
    @Override
    public void onCancelClick(String id, String symbol, String name, String price, String number) {
        presenter.toCancelOrder(id, symbol, name, price, number);
    }


    @Override
    public void onConfirmPin(String pinNumber) {
        presenter.enterPin(pinNumber);
    }

    /**
     * presenter may still be null before injection in onCreate's chain has run; the call is then
     * dropped rather than queued, and refreshEntrustList behaves the same.
     */
    public void getSymbol() {
        if (presenter != null) {
            presenter.getEntrustList();
        }
    }

    public void refreshEntrustList() {
        if (presenter != null) {
            presenter.getEntrustList();
        }
    }
}
