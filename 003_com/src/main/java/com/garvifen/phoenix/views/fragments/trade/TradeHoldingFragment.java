/*
 * Shows a pull-to-refresh list of Order items, backed by an ITradeRecordPresenter. setArguments
 * reads the sim flag first. onCreate then injects the real or simulated Dagger component on an io
 * thread and switches to the main thread to attach the presenter and run onPresenterReady. The
 * presenter drives the list through setDealList, appendDealList, setCanLoad and setRefreshing, and
 * in sim mode an empty list shows the host activity's sim tip.
 */
package com.garvifen.phoenix.views.fragments.trade;

import android.os.Bundle;
import android.view.View;

import com.garvifen.common.widget.PtrLayout;
import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.Order;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.component.trade.DaggerSimTradeHoldingComponent;
import com.garvifen.phoenix.di.component.trade.DaggerTradeHoldingComponent;
import com.garvifen.phoenix.di.module.trade.TradeHoldingModule;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.view.account.DealListView;
import com.garvifen.phoenix.views.activities.trade.SimStockTradeActivity_;
import com.garvifen.phoenix.views.adapters.TradeHoldingAdapter;
import com.garvifen.phoenix.views.fragments.BaseFragment;

import java.util.List;

import rx.schedulers.Schedulers;

@ModuleName(TradeHoldingModule.class)
public class TradeHoldingFragment extends BaseFragment<ITradeRecordPresenter> implements DealListView {

    PtrRecyclerView recyclerView;
    private TradeHoldingAdapter adapter;

    /**
     * Taken from the "sim" argument, defaulting to false; it chooses the component, the automatic
     * first load and the sim tip handling.
     */
    private boolean sim;

    private void bindPresenter(Bundle savedInstanceState) {
        presenter.attachView(this);
        presenter.onStart();
        onPresenterReady();
    }

    // Uses the simulated-trading component when the "sim" argument is set
    private void injectComponent(Bundle savedInstanceState) {
        // Runs on an io thread; both branches need the instance to be TradeHoldingFragment_.
        if (!sim) {
            DaggerTradeHoldingComponent.builder().build().inject((TradeHoldingFragment_) this);
        } else {
            DaggerSimTradeHoldingComponent.builder().build().inject((TradeHoldingFragment_) this);
        }
    }

    public void refresh() {
        // Does nothing until injection has set presenter.
        if (presenter != null) {
            presenter.getList();
        }
    }

    @Override
    public void appendDealList(List<Order> mList) {
        adapter.addItems(mList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the component on the io scheduler, then attaches the presenter
        moduleSubscription = rx.Observable
                .just(savedInstanceState)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::injectComponent)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::bindPresenter);
    }

    @Override
    protected boolean isModuleLoadSkipped() {
        return true;
    }

    @Override
    protected void onPresenterReady() {
        // Only simulated lists load on their own; other lists wait for refresh() or a pull.
        if (sim) {
            presenter.getList();
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args must be non-null; this runs before onCreate, so injection sees the flag.
        sim = args.getBoolean("sim", false);
    }

    @Override
    public void setCanLoad(boolean canLoad) {
        recyclerView.setCanLoad(canLoad);
    }

    @Override
    public void setDealList(List<Order> mList) {
        adapter.setItems(mList);
        // The sim tip is hidden for a non-empty list and shown for a null or empty one, and only
        // when the host is SimStockTradeActivity_.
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
    protected void initViews() {
        // Built once the views are bound; unlike the entrust list, this adapter gets no click
        // listener.
        adapter = new TradeHoldingAdapter(activity);
        recyclerView.setEmptyText("暂无持仓股");
        recyclerView.setAdapter(adapter);
        // Refresh reloads with getList and load-more calls loadList; each is skipped while
        // presenter is null.
        recyclerView.setOnRefreshListener(new PtrLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter != null) {
                    presenter.getList();
                }
            }

            @Override
            public void onLoadMore() {
                if (presenter != null) {
                    presenter.loadList();
                }
            }
        });
    }
}
