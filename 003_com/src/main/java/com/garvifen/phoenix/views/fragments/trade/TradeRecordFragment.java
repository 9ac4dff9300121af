/*
 * Shows a trade record list in a pull-to-refresh recycler view and serves as the DealListView for
 * its presenter. onCreate injects dependencies on an IO thread, then attaches and starts the
 * presenter on the main thread; refresh and pull-down call presenter.getList, load-more calls
 * loadList, and the presenter pushes results back through setDealList and appendDealList. A "sim"
 * argument picks the simulated or regular Dagger component and, under a simulated trade activity,
 * drives that activity's tip.
 */
package com.garvifen.phoenix.views.fragments.trade;

import android.os.Bundle;
import android.view.View;

import com.garvifen.common.widget.PtrLayout;
import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.Order;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.component.trade.DaggerSimTradeRecordComponent;
import com.garvifen.phoenix.di.component.trade.DaggerTradeRecordComponent;
import com.garvifen.phoenix.di.module.trade.TradeRecordModule;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.view.account.DealListView;
import com.garvifen.phoenix.views.activities.trade.SimStockTradeActivity_;
import com.garvifen.phoenix.views.adapters.TradeRecordAdapter;
import com.garvifen.phoenix.views.fragments.BaseFragment;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ModuleName(TradeRecordModule.class)
public class TradeRecordFragment extends BaseFragment<ITradeRecordPresenter> implements DealListView {

    private TradeRecordAdapter adapter;

    /**
     * injectDependencies reads this, so arguments must be set before onCreate, as the builder in
     * TradeRecordFragment_ does.
     */
    private boolean simMode;

    /**
     * Package-private so TradeRecordFragment_ can bind it in onViewChanged and clear it in
     * onDestroyView.
     */
    PtrRecyclerView recyclerView;


    @Override
    protected void onPresenterReady() {
    }

    @Override
    protected boolean isModuleLoadSkipped() {
        return true;
    }

    private void startPresenter(Bundle savedInstanceState) {
        // Runs on the main thread through RecordPresenterAction, only after injectDependencies has
        // finished for the same emission.
        presenter.attachView(this);
        presenter.onStart();
        onPresenterReady();
    }

    // Entry point for RecordPresenterAction, which lives outside this class
    static void callStartPresenter(TradeRecordFragment fragment, Bundle bundle) {
        fragment.startPresenter(bundle);
    }

    @Override
    protected void initViews() {
        adapter = new TradeRecordAdapter(getActivity());
        // Text the list shows when it has no items.
        recyclerView.setEmptyText("暂无交易记录");
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(new PtrLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Guards against a refresh gesture arriving while presenter is still null.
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

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Single-value stream: doOnNext runs RecordInjectAction on an IO thread, then observeOn
        // hands the same Bundle to RecordPresenterAction on the main thread, so the presenter
        // starts only after injection; the subscription is kept in moduleSubscription.
        moduleSubscription = Observable.just(saveInstanceState).subscribeOn(Schedulers.io())
                .doOnNext(RecordInjectAction.create(this))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RecordPresenterAction.create(this));
    }

    private void injectDependencies(Bundle bundle) {
        // Both branches cast to TradeRecordFragment_, so only an instance of the generated
        // subclass can be injected; any other instance throws ClassCastException.
        if (!simMode) {
            DaggerTradeRecordComponent.builder().build().inject((TradeRecordFragment_) this);
        } else {
            DaggerSimTradeRecordComponent.builder().build().inject((TradeRecordFragment_) this);
        }

    }

    // Entry point for RecordInjectAction, which lives outside this class
    static void callInjectDependencies(TradeRecordFragment fragment, Bundle bundle) {
        fragment.injectDependencies(bundle);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // A missing "sim" key leaves the fragment in regular, non-simulated mode.
        simMode = args.getBoolean("sim", false);
    }


    public void refresh() {
        if (presenter != null) {
            presenter.getList();
        }
    }

    @Override
    public void setDealList(List<Order> dealList) {
        adapter.setItems(dealList);
        // Example: in sim mode under SimStockTradeActivity_, a list of 3 orders hides the tip
        // (GONE), while null or an empty list shows it (VISIBLE); outside sim mode the tip is
        // untouched.
        if (simMode && getActivity() instanceof SimStockTradeActivity_) {
            if (dealList != null && dealList.size() != 0) {
                ((SimStockTradeActivity_) getActivity()).setSimTip(View.GONE);
            } else {
                ((SimStockTradeActivity_) getActivity()).setSimTip(View.VISIBLE);
            }
        }
    }

    @Override
    public void appendDealList(List<Order> orderList) {
        // Adds a further page of results, unlike setDealList, which replaces the items; the sim
        // tip is not updated here.
        adapter.addItems(orderList);
    }

    @Override
    public void setCanLoad(boolean canLoad) {
        // Relies on recyclerView having been bound by onViewChanged.
        recyclerView.setCanLoad(canLoad);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        recyclerView.setRefreshing(refreshing);
    }
}
