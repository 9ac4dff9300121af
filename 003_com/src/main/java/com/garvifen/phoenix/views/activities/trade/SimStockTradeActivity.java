/*
 * Shows a simulated trading account. The presenter pushes account figures through the
 * AccountSummaryView setters, and a three-page ViewPager holds holdings, entrust and record
 * fragments, each given a sim flag. The view fields are bound by a subclass before onViewReady
 * runs, which builds the fragments and wires the tabs and pull-to-refresh. currentTab is the
 * shared state: tab selection, a new intent and the end of presenter injection set or read it, and
 * each path refreshes the fragment for that index. Fragment refreshes need onViewReady to have
 * created the fragments first.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.garvifen.common.widget.PtrCoordinatorLayout;
import com.garvifen.common.widget.PtrLayout;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.SimStockTradeModule;
import com.garvifen.phoenix.mvp.presenter.trade.ISimTradePresenter;
import com.garvifen.phoenix.mvp.view.account.AccountSummaryView;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.fragments.trade.EntrustFragment;
import com.garvifen.phoenix.views.fragments.trade.EntrustFragment_;
import com.garvifen.phoenix.views.fragments.trade.TradeHoldingFragment;
import com.garvifen.phoenix.views.fragments.trade.TradeHoldingFragment_;
import com.garvifen.phoenix.views.fragments.trade.TradeRecordFragment;
import com.garvifen.phoenix.views.fragments.trade.TradeRecordFragment_;

import java.util.ArrayList;
import java.util.List;

@ModuleName(SimStockTradeModule.class)
public class SimStockTradeActivity extends BaseActivity<ISimTradePresenter>
        implements AccountSummaryView {
    /**
     * View fields are not assigned in this class; the subclass fills them from the layout before
     * onViewReady.
     */
    TextView accountView;

    TextView amountView;

    TextView marketValueView;

    TextView holdChangeView;

    TextView holdChangeRateView;

    TextView totalChangeView;

    TextView usableCashView;

    TextView cashBalanceView;

    TextView usableMarginView;

    TextView marginBalanceView;

    TextView simTipView;

    ViewPager viewPager;

    TabLayout tabLayout;

    PtrCoordinatorLayout refreshLayout;

    private FragmentManager fragmentManager;

    /**
     * Index of the tab to show and refresh: 0 holdings, 1 entrust, any other value records; a
     * negative value makes showCurrentTab do nothing.
     */
    int currentTab;

    private TradeHoldingFragment holdingFragment;
    private EntrustFragment entrustFragment;
    private TradeRecordFragment recordFragment;
    private boolean tabsInitialized = false;
    private boolean promptEnabled = true;

    /**
     * Page list behind the adapter, filled in tab order in onViewReady.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected String getAppBarTitle() {
        return "模拟交易";
    }

    /**
     * Each call creates three new fragments and appends them to fragments, so it expects to run
     * once per binding of the views.
     */
    @Override
    protected void onViewReady() {
        tabsInitialized = true;
        holdingFragment = TradeHoldingFragment_.builder().build();
        entrustFragment = EntrustFragment_.builder().build();
        recordFragment = TradeRecordFragment_.builder().build();
        // One Bundle instance with sim set to true is given to all three fragments.
        Bundle bundle = new Bundle();
        bundle.putBoolean("sim", true);
        holdingFragment.setArguments(bundle);
        entrustFragment.setArguments(bundle);
        recordFragment.setArguments(bundle);
        fragments.add(holdingFragment);
        fragments.add(entrustFragment);
        fragments.add(recordFragment);

        // Tab titles come from a string array; getPageTitle returns an empty title for any
        // position outside it, e.g. position 3 with a three-entry array.
        final String[] tabTitles = this.getResources().getStringArray(R.array.stock_trade_tab);
        fragmentManager = this.getSupportFragmentManager();

        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position < 0 || position >= tabTitles.length) {
                    return "";
                }
                return tabTitles[position];
            }
        };

        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps both other pages alive from any current page, so
        // switching tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        // The listener records the tab in currentTab, moves the pager itself and refreshes the
        // selected fragment, so the last selected tab is also what pull-to-refresh reloads.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                currentTab = index;
                viewPager.setCurrentItem(index);
                if (index == 0) {
                    holdingFragment.refresh();
                } else if (index == 1) {
                    entrustFragment.refresh();
                } else {
                    recordFragment.refresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Pull-to-refresh reloads the balance and the current tab's fragment only once a presenter
        // exists; with no presenter nothing is requested.
        refreshLayout.setOnRefreshListener(new PtrLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter != null) {
                    presenter.getAccountBalance();
                    if (currentTab == 0) {
                        holdingFragment.refresh();
                    } else if (currentTab == 1) {
                        entrustFragment.refresh();
                    } else {
                        recordFragment.refresh();
                    }
                }
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void hidePullToRefresh() {
        // Ends the refresh indicator that the pull gesture started.
        refreshLayout.stopRefreshing();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing fragmentTab extra resets the tab to 0, the holdings page.
        currentTab = intent.getIntExtra("fragmentTab", 0);
        showCurrentTab();
    }

    @Override
    protected void onPresenterInjectFinish() {
        // Blocks the calling thread for 250 ms before loading; an interruption just ends the wait
        // early.
        try {
            Thread.sleep(250L);
        } catch (InterruptedException ignored) {
        }

        // Requests the account figures, which come back through the setters below, then shows the
        // tab chosen by the launch extra or its default.
        if (presenter != null) {
            presenter.getAccountBalance();
        }
        showCurrentTab();
    }

    /**
     * Moves the pager when it exists and refreshes the fragment for currentTab; the fragments are
     * not null-checked, so onViewReady must have run before this.
     */
    private void showCurrentTab() {
        if (currentTab >= 0) {
            if (viewPager != null) {
                viewPager.setCurrentItem(currentTab);
            }
            if (currentTab == 0) {
                holdingFragment.refresh();
            } else if (currentTab == 1) {
                entrustFragment.refresh();
            } else {
                recordFragment.refresh();
            }
        }
    }

    /**
     * Setters called by the presenter; each writes one text value or color to its bound view.
     */
    @Override
    public void setTotalChangeTextColor(int color) {
        totalChangeView.setTextColor(color);
    }

    @Override
    public void setAccount(String account) {
        accountView.setText(account);
    }

    @Override
    public void setAmount(String amount) {
        amountView.setText(amount);
    }

    @Override
    public void setMarketValue(String marketValue) {
        marketValueView.setText(marketValue);
    }

    @Override
    public void setHoldChange(String holdChange) {
        holdChangeView.setText(holdChange);
    }

    @Override
    public void setHoldChangeTextColor(int color) {
        holdChangeView.setTextColor(color);
    }

    @Override
    public void setHoldChangeRate(String holdChangeRate) {
        holdChangeRateView.setText(holdChangeRate);
    }

    @Override
    public void setHoldChangeRateTextColor(int color) {
        holdChangeRateView.setTextColor(color);
    }

    @Override
    public void setTotalChange(String totalChange) {
        totalChangeView.setText(totalChange);
    }

    @Override
    public void setUsableCash(String usableCash) {
        usableCashView.setText(usableCash);
    }

    @Override
    public void setCashBalance(String cashBalance) {
        cashBalanceView.setText(cashBalance);
    }

    @Override
    public void setUsableMargin(String usableMargin) {
        usableMarginView.setText(usableMargin);
    }

    @Override
    public void setMarginBalance(String marginBalance) {
        marginBalanceView.setText(marginBalance);
    }

    /**
     * Takes a View visibility constant, such as View.GONE, for the simulated-trading tip.
     */
    public void setSimTip(int visibility) {
        simTipView.setVisibility(visibility);
    }

    /**
     * This method and showMoneyPrompt have no effect in this activity.
     */
    public void showFreeTradeCount(int count, String tradeStockCodes) {
    }

    @Override
    public void showMoneyPrompt(boolean isBuyDefault, String symbol) {
    }
}
