/*
 * Shows the user's trade orders in a pull-to-refresh list and acts as the TradeRecordView that
 * ITradeRecordPresenter drives. The "sim" argument, read in setArguments, picks which injection
 * component fills the presenter, and it controls whether an empty list shows the host activity's
 * sim tip. onCreate injects first and only then attaches and starts the presenter.
 * TradeRecordFragment_ binds recyclerView and calls onViewBound, which routes refresh and
 * load-more gestures to the presenter; setDealList, appendDealList, setCanLoad and setRefreshing
 * are the callbacks it can make back.
 */
package com.garvifen.phoenix.views.fragments.trade;

import android.os.Bundle;
import android.view.View;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.Order;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.component.trade.DaggerSimTradeRecordComponent;
import com.garvifen.phoenix.di.component.trade.DaggerTradeRecordComponent;
import com.garvifen.phoenix.di.module.trade.TradeRecordModule;
import com.garvifen.phoenix.mvp.view.trade.TradeRecordView;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.views.activities.trade.SimStockTradeActivity_;
import com.garvifen.phoenix.views.adapters.TradeRecordAdapter;
import com.garvifen.phoenix.views.fragments.BaseFragment;

import java.util.List;

import org.androidannotations.a.bu;

import rx.bn;
import rx.schedulers.Schedulers;

@ModuleName(TradeRecordModule.class)
@org.androidannotations.a.p(a = R.layout.stock_activity_traderecord)
public class TradeRecordFragment extends BaseFragment<ITradeRecordPresenter> implements TradeRecordView {


    /**
     * Assigned from R.id.recycler in TradeRecordFragment_.onViewChanged and cleared in its
     * onDestroyView, so it is null outside the view's lifetime.
     */
    @bu
    PtrRecyclerView recyclerView;

    /**
     * Created in onViewBound; setDealList and appendDealList dereference it, so they must not run
     * before the view is bound.
     */
    private TradeRecordAdapter adapter;
    private boolean sim;

    /**
     * This class does its own injection in onCreate, where the component depends on sim.
     */
    @Override
    protected boolean skipModuleInjection() {
        return true;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args must be non-null. This has to run before onCreate so that injectDependencies sees
        // the right flag; TradeRecordFragment_.Builder.build guarantees that order.
        sim = args.getBoolean("sim", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject on an io thread, then attach the presenter on the main thread
        bn.a(savedInstanceState)
                .d(Schedulers.io())
                .c(bundle -> injectDependencies(bundle))
                .a(rx.a.b.a_2.a())
                .g(bundle -> initPresenter(bundle));
    }

    /**
     * Both branches cast this to TradeRecordFragment_, so only instances of that subclass can be
     * injected; any other instance throws ClassCastException here.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        if (!sim) {
            DaggerTradeRecordComponent.builder().
                    build()
                    .inject((TradeRecordFragment_) this);
        } else {
            DaggerSimTradeRecordComponent.builder()
                    .build()
                    .inject((TradeRecordFragment_) this);
        }
    }

    /**
     * attachView comes before onStart so the presenter already holds its view when it starts; this
     * depends on presenter having been assigned by injectDependencies.
     */
    private void initPresenter(Bundle savedInstanceState) {
        presenter.attachView(this);
        presenter.onStart();
        onPresenterAttached();
    }

    @Override
    protected void onViewBound() {
        // Each view creation gets a new adapter, replacing the one from any earlier view.
        adapter = new TradeRecordAdapter(getActivity());
        recyclerView.setEmptyText("暂无交易记录");
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(new PtrRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // presenter is null until injection assigns it, so a gesture made before then does
                // nothing.
                if (presenter != null) {
                    presenter.getList();
                }
            }

            @Override
            public void onLoadMore() {
                if (presenter != null) {
                    presenter.loadMore();
                }
            }
        });
    }

    @Override
    protected void onPresenterAttached() {

    }

    @Override
    public void setDealList(List<Order> list) {
        // In sim mode with a SimStockTradeActivity_ host, a null or zero-size list makes the tip
        // VISIBLE; a list of, for example, 3 orders sets it to GONE. With any other host the tip
        // is left alone.
        adapter.setItems(list);
        if (sim) {
            if (this.getActivity() instanceof SimStockTradeActivity_) {
                if (list == null || list.size() == 0) {
                    ((SimStockTradeActivity_) this.getActivity()).setSimTip(View.VISIBLE);
                } else {
                    ((SimStockTradeActivity_) this.getActivity()).setSimTip(View.GONE);
                }
            }

        }
    }

    @Override
    public void appendDealList(List<Order> list) {
        // Appends a load-more page after the existing items rather than replacing them.
        adapter.addItems(list);
    }

    @Override
    public void setCanLoad(boolean canload) {
        // Passes through to the list, which decides whether load-more can fire again.
        this.recyclerView.setCanLoad(canload);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.recyclerView.setRefreshing(refreshing);
    }

    public void getSymbol() {
        // Requests the list through the same getList call that onRefresh makes.
        if (presenter != null) {
            presenter.getList();
        }
    }
}
