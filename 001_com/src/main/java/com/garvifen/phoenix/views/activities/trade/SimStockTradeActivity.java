/*
 * Shows a simulated trading account: header values that the presenter fills through the
 * SimTradeView setters, and a three-tab pager of holding, entrust and record fragments, each given
 * a "sim" argument of true. onViewsReady builds the fragments, tabs and refresh listener. When
 * presenter injection finishes, the account balance is requested, and the tab chosen by
 * fragmentTab is selected and told to load its data. onNewIntent repeats that selection with the
 * new intent's tab, and hidePullToRefresh ends the pull-to-refresh.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.garvifen.common.widget.PtrCoordinatorLayout;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.SimStockTradeModule;
import com.garvifen.phoenix.mvp.view.trade.SimTradeView;
import com.garvifen.phoenix.mvp.presenter.trade.ISimTradePresenter;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.fragments.trade.EntrustFragment;
import com.garvifen.phoenix.views.fragments.trade.EntrustFragment_;
import com.garvifen.phoenix.views.fragments.trade.TradeHoldingFragment;
import com.garvifen.phoenix.views.fragments.trade.TradeHoldingFragment_;
import com.garvifen.phoenix.views.fragments.trade.TradeRecordFragment;
import com.garvifen.phoenix.views.fragments.trade.TradeRecordFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.stock_activity_sim_trade_activity)
@ModuleName(SimStockTradeModule.class)
public class SimStockTradeActivity extends BaseActivity<ISimTradePresenter> implements SimTradeView {


    /**
     * Set in onViewsReady and handed to the pager adapter.
     */
    private FragmentManager fragmentManager;

    @ViewById
    PtrCoordinatorLayout refreshLayout;

    @ViewById
    ViewPager viewPager;

    @ViewById
    TabLayout tabLayout;

    @ViewById
    TextView account;

    @ViewById
    TextView amount;

    @ViewById
    TextView marketValue;

    @ViewById
    TextView holdChange;

    @ViewById
    TextView holdChangeRate;

    @ViewById
    TextView totalChange;

    @ViewById
    TextView usableCash;

    @ViewById
    TextView cashBalance;

    @ViewById
    TextView usableMargin;

    @ViewById
    TextView marginBalance;

    @ViewById
    TextView simTip;

    //是否初始化view
    private boolean tabsInitialized = false;

    private boolean autoRefresh = true;

    /**
     * Tab to open: 0 holding, 1 entrust, and any other non-negative value the record tab; a
     * negative value skips both selection and loading.
     */
    @Extra
    int fragmentTab;

    TradeHoldingFragment holdingFragment;
    EntrustFragment entrustFragment;
    TradeRecordFragment recordFragment;

    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected String getToolbarTitle() {
        return "模拟交易";
    }

    @Override
    protected void onViewsReady() {
        tabsInitialized = true;
        holdingFragment = TradeHoldingFragment_.builder().build();
        entrustFragment = EntrustFragment_.builder().build();
        recordFragment = TradeRecordFragment_.builder().build();

        // The same bundle, with sim set to true, becomes the arguments of all three fragments.
        Bundle bundle = new Bundle();
        bundle.putBoolean("sim", true); //模拟交易
        holdingFragment.setArguments(bundle);
        entrustFragment.setArguments(bundle);
        recordFragment.setArguments(bundle);

        // List order gives the tab positions 0 holding, 1 entrust, 2 record, which the branches in
        // loadModuleAsync assume.
        fragments.add(holdingFragment);
        fragments.add(entrustFragment);
        fragments.add(recordFragment);

        String[] titles_ = getResources().getStringArray(R.array.stock_trade_tab);
        fragmentManager = getSupportFragmentManager();
        SimTradePagerAdapter adapter_ = new SimTradePagerAdapter(this, fragmentManager, titles_);
        viewPager.setAdapter(adapter_);
        // With three pages, a limit of 2 keeps every page alive once created, so switching tabs
        // does not rebuild the others.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));

        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    @Override
    protected void onPresenterInjectFinish() {
        try {
            // Holds this thread for 250 ms before requesting the balance; an interrupt just ends
            // the wait early.
            Thread.sleep(250);
        } catch (InterruptedException e) {
        }
        // The balance is requested only when a presenter exists; tab loading runs either way.
        if (presenter != null) {
            presenter.getAccountBalance();
        }
        // Uses the fragments created in onViewsReady, so views must already be bound by this
        // point.
        loadModuleAsync();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra falls back to 0, the holding tab, rather than keeping the earlier tab.
        fragmentTab = intent.getIntExtra("fragmentTab", 0);
        loadModuleAsync();
    }


    private void loadModuleAsync() {
        // Example: fragmentTab 2 selects the third page and calls recordFragment.loadData. A value
        // of 5 also reaches the record branch, and ViewPager clamps the page to the last one.
        if (fragmentTab >= 0) {
            // While viewPager is still null the page is not selected, but loadData still runs.
            if (viewPager != null) {
                viewPager.setCurrentItem(fragmentTab);
            }
            if (fragmentTab == 0) {
                holdingFragment.loadData();
            } else {
                if (fragmentTab == 1) {
                    entrustFragment.loadData();
                } else {
                    recordFragment.loadData();
                }
            }
        }
    }

    /**
     * The presenter side calls these setters through SimTradeView; each writes straight to a bound
     * view, so views must be bound first.
     */
    @Override
    public void setAccount(String value) {
        account.setText(value);
    }

    @Override
    public void setAmount(String value) {
        amount.setText(value);
    }

    @Override
    public void setMarketValue(String value) {
        marketValue.setText(value);
    }

    @Override
    public void setHoldChange(String value) {
        holdChange.setText(value);
    }

    /**
     * Takes a resolved color int, not a resource id, as setTextColor requires.
     */
    @Override
    public void setHoldChangeTextColor(int color) {
        holdChange.setTextColor(color);
    }

    @Override
    public void setHoldChangeRate(String value) {
        holdChangeRate.setText(value);
    }

    @Override
    public void setHoldChangeRateTextColor(int color) {
        holdChangeRate.setTextColor(color);
    }

    @Override
    public void setTotalChange(String value) {
        totalChange.setText(value);
    }

    @Override
    public void setTotalChangeTextColor(int color) {
        totalChange.setTextColor(color);
    }

    @Override
    public void setUsableCash(String value) {
        usableCash.setText(value);
    }

    @Override
    public void setCashBalance(String value) {
        cashBalance.setText(value);
    }

    @Override
    public void setUsableMargin(String value) {
        usableMargin.setText(value);
    }

    @Override
    public void setMarginBalance(String value) {
        marginBalance.setText(value);
    }

    @Override
    public void showMoneyPrompt(boolean b, String message) {

    }

    @Override
    public void showFreeTradeCount(int type, String count) {

    }

    @Override
    public void hidePullToRefresh() {
        // Ends the refresh indicator shown after the RefreshListener was triggered.
        refreshLayout.refreshComplete();
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setSimTip(int visibility) {
        simTip.setVisibility(visibility);
    }
}
