/*
 * Shows the stock holdings list in a pull-to-refresh recycler view fed by an
 * ITradeRecordPresenter. A "sim" argument chooses the Dagger component in injectComponent and
 * whether onPresenterAttached loads the list at once. onCreate passes injectComponent and then
 * attachPresenter to an RxJava chain along with the io and main-thread schedulers. The adapter
 * created in onViewBound backs setDealList and appendDealList, and in sim mode setDealList toggles
 * a tip on SimStockTradeActivity_.
 */
package com.garvifen.phoenix.views.fragments.trade;

import android.os.Bundle;
import android.view.View;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.Order;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.component.trade.DaggerSimTradeHoldingComponent;
import com.garvifen.phoenix.di.component.trade.DaggerTradeHoldingComponent;
import com.garvifen.phoenix.di.module.trade.TradeHoldingModule;
import com.garvifen.phoenix.mvp.view.trade.TradeRecordView;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.views.activities.trade.SimStockTradeActivity_;
import com.garvifen.phoenix.views.adapters.TradeHoldingAdapter;
import com.garvifen.phoenix.views.fragments.BaseFragment;

import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.android.schedulers.AndroidSchedulers;
import rx.bn;
import rx.schedulers.Schedulers;

/**
 * 股票持股
 */
@EFragment(R.layout.stock_activity_trade_holding)
@ModuleName(TradeHoldingModule.class)
public class TradeHoldingFragment extends BaseFragment<ITradeRecordPresenter> implements TradeRecordView {

    @ViewById
    PtrRecyclerView recyclerView;

    private TradeHoldingAdapter adapter;

    /**
     * Read from the "sim" argument and false when the key is absent; it picks the component and
     * enables the immediate fetch.
     */
    private boolean sim;

    @Override
    protected boolean skipModuleInjection() {
        return true;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        sim = args.getBoolean("sim", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bn.a(savedInstanceState)
                .d(Schedulers.io())
                .c(this::injectComponent)
                .a(AndroidSchedulers.mainThread())
                .g(this::attachPresenter);
    }

    /**
     * Requires the instance to be TradeHoldingFragment_, as the builder creates. sim false uses
     * DaggerTradeHoldingComponent and true uses DaggerSimTradeHoldingComponent.
     */
    private void injectComponent(Bundle savedInstanceState) {
        if (!sim) {
            DaggerTradeHoldingComponent.builder().build().inject((TradeHoldingFragment_) this);
        } else {
            DaggerSimTradeHoldingComponent.builder().build().inject((TradeHoldingFragment_) this);
        }
    }

    /**
     * The view is attached and the presenter started before onPresenterAttached, so a sim-mode
     * getList runs on a started presenter.
     */
    private void attachPresenter(Bundle savedInstanceState) {
        presenter.attachView(this);
        presenter.onStart();
        onPresenterAttached();
    }

    /**
     * Must run before any list call because the adapter is created here; unlike the order list,
     * rows get no click listener.
     */
    @Override
    protected void onViewBound() {
        adapter = new TradeHoldingAdapter(activity);
        recyclerView.setEmptyText("暂无持仓股");
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(new TradeHoldingRefreshListener(this));
    }


    /**
     * Outside sim mode nothing loads here, and getSymbol triggers the fetch instead.
     */
    @Override
    protected void onPresenterAttached() {
        if (sim) {
            presenter.getList();
        }
    }


    /**
     * In sim mode with a SimStockTradeActivity_ host, a null or empty list shows the tip: 0 rows
     * gives VISIBLE and 5 rows gives GONE.
     */
    @Override
    public void setDealList(List<Order> dataList) {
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
     * Appends a page and leaves the sim tip as it was.
     */
    @Override
    public void appendDealList(List<Order> dataList) {
        adapter.addItems(dataList);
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
     * Reloads through getList and does nothing while presenter is still null.
     */
    public void getSymbol() {
        if (presenter != null) {
            presenter.getList();
        }
    }

}
