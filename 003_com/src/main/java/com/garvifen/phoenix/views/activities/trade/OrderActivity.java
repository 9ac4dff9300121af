/*
 * Hosts two OrderFragment pages in a tabbed ViewPager and drives them from one shared action
 * button, a PIN callback and a tip line. Both pages are built in onCreate from the same stock
 * code, name, price, quantity and tradeType, differing only in orderType 0 and 1. The fragments
 * list keeps them in page order, so currentFragment can map the visible page to its fragment. The
 * button's colour and label follow the page, with page 0 as buy and page 1 as sell. Its clicks and
 * confirmed PINs go to whichever fragment is showing. A tradeType of 1 switches the title, the tip
 * text and the menu.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.common.util.Registrar;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.dialogs.EnterPinDialogFragment;
import com.garvifen.phoenix.views.fragments.trade.OrderFragment;
import com.garvifen.phoenix.views.fragments.trade.OrderFragment_;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity implements EnterPinDialogFragment.PinConfirmListener, OrderFragment.OrderScrollListener {

    int tradeType;

    String stockCode;

    String stockName;

    int quantity;

    String price;

    int initialTab;

    TabLayout tabLayout;

    ViewPager viewPager;

    TextView tipView;

    Button actionButton;

    /**
     * Order matters: index 0 is the buy page and index 1 the sell page, matching the tab titles
     * and the button states.
     */
    private List<OrderFragment> fragments = new ArrayList<>();

    private void showSellButton() {
        actionButton.setBackgroundResource(R.drawable.stock_bg_blue5_selector);
        actionButton.setText("卖出");
    }

    private void showBuyButton() {
        actionButton.setBackgroundResource(R.drawable.stock_bg_orange_selector);
        actionButton.setText("买入");
    }

    private OrderFragment currentFragment() {
        // Indexes by the pager's current page. This relies on fragments holding exactly the pages
        // the adapter shows, in the same order.
        return fragments.get(viewPager.getCurrentItem());
    }

    @Override
    protected String getAppBarTitle() {
        return getString(R.string.actual_trade_title);
    }

    public void onTradeClick() {
        // Forwards tradeType to whichever page is visible.
        currentFragment().goToOrder(tradeType);
    }

    public void onAskClick() {
        new AppRouter().openStockHelper(activity);
    }

    @Override
    public void onShow(boolean show) {
        // Inverted: the tip is hidden when show is true and shown when it is false.
        tipView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onConfirmPin(String pin) {
        currentFragment().submitPin(pin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pages are added only while the list is empty, so a second pass cannot grow it past the
        // two pages the tabs expect.
        if (fragments.size() <= 0) {
            // Both pages get the same stock and quantity values; only orderType tells them apart.
            fragments.add(OrderFragment_.builder().orderType(0).stockCode(stockCode).stockName(stockName).
                    price(price).tradeType(tradeType).quantity(quantity).build());
            fragments.add(OrderFragment_.builder().orderType(1).stockCode(stockCode).stockName(stockName).
                    price(price).tradeType(tradeType).quantity(quantity).build());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (tradeType == 1) {//模拟交易不显示菜单
            menu.clear();
        }
        return super.onCreateOptionsMenu(menu);
    }

    final void adjustTipLayout() {
        // Replaces the params with a fresh RelativeLayout.LayoutParams of the same size, whose top
        // margin is the view's current Y. The tip stays where layout placed it, while any rules in
        // the old params are dropped.
        RelativeLayout.LayoutParams oldParams = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
        RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(oldParams.width, oldParams.height);
        newParams.topMargin = (int) tipView.getY();
        tipView.setLayoutParams(newParams);
        if (tradeType == 1) tipView.setText(getResources().getString(R.string.stock_fengjrtrade));
    }

    @Override
    protected void onViewReady() {
        // Titles are indexed by page position, so the array needs at least as many entries as
        // fragments has (two here).
        final String[] titles = getResources().getStringArray(R.array.stock_trade_order);
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the fragment manager may return a restored page instead of the list entry.
                OrderFragment fragment = (OrderFragment) super.instantiateItem(container, position);
                // Storing the returned fragment keeps currentFragment, onTradeClick and
                // onConfirmPin aimed at the page actually on screen.
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

        };
        viewPager.setAdapter(fragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Any initialTab other than 0 opens the sell page; for example, initialTab 2 still selects
        // page 1.
        if (initialTab == 0) {
            viewPager.setCurrentItem(0);
            showBuyButton();
        } else {
            viewPager.setCurrentItem(1);
            showSellButton();
        }

        new ArgbEvaluator();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Registrar.register(activity);
                // The label flips only while scrolling from page 0, as the drag passes the halfway
                // point. An offset of 0.7 shows the sell label, 0.3 the buy label. The colour
                // changes only once onPageSelected fires.
                if (1 != position) {
                    if (positionOffset > 0.5f) {
                        actionButton.setText("卖出");
                    } else {
                        actionButton.setText("买入");
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

                // Sets colour and label together for the settled page, and records which tab was
                // reached.
                if (position == 0) {
                    showBuyButton();
                    Analytics.trackEvent(activity, "stock_order_buy_tab_click");
                } else {
                    showSellButton();
                    Analytics.trackEvent(activity, "stock_order_sell_tab_click");
                }
            }
        });
        // Posted so it runs after layout, when getY gives the tip's placed position.
        tipView.post(this::adjustTipLayout);
    }

    @Override
    protected void onAfterAppBar() {
        super.onAfterAppBar();
        // In the simulated mode, tradeType 1, the title becomes the simulated-trade one.
        if (tradeType == 1) setAppBarTitle(getString(R.string.sim_trade_title));
    }

}
