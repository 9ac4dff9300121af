/*
 * Hosts a two-page buy and sell order screen for a single stock. The launch extras symbol, name,
 * price, tradeType and stockType go into two OrderFragment instances, one of type 0 and one of
 * type 1. onCreate builds the fragments, and onViewsReady attaches the pager and tabs and picks
 * the opening page and button style from type. Trade-button taps and PIN confirmations go to the
 * fragment on the visible page. tradeType 1 switches to the simulated title and ad text and clears
 * the options menu.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.dialogs.EnterPinDialogFragment;
import com.garvifen.phoenix.views.fragments.trade.OrderFragment;
import com.garvifen.phoenix.views.fragments.trade.OrderFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@OptionsMenu(R.menu.stock_menu_help)
@EActivity(R.layout.stock_activity_trade)
public class OrderActivity extends BaseActivity
        implements EnterPinDialogFragment.PinConfirmListener, OrderFragment.OnShowListener {

    @ViewById TabLayout tabLayout;
    @ViewById ViewPager viewPager;
    @ViewById TextView adText;
    @ViewById Button tradeButton;

    /**
     * Extras are filled in before onCreate runs, so onCreate can hand them to the fragments.
     */
    @Extra int tradeType;
    @Extra String symbol;
    @Extra String name;
    @Extra int stockType;
    @Extra String price;
    @Extra int type;

    /**
     * List index matches pager position: 0 holds the type-0 fragment and 1 the type-1 fragment;
     * currentFragment depends on this order.
     */
    List<OrderFragment> fragments = new ArrayList<>();

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.actual_trade_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the pair only when the list is empty, so the two fragments are never added twice.
        if (fragments.size() <= 0) {
            fragments.add(OrderFragment_.builder().type(0).symbol(symbol).name(name).price(price).tradeType(tradeType).stockType(stockType).build());
            fragments.add(OrderFragment_.builder().type(1).symbol(symbol).name(name).price(price).tradeType(tradeType).stockType(stockType).build());
        }
    }

    @Override
    protected void onViewsReady() {
        String[] titles = getResources().getStringArray(R.array.stock_trade_order);
        OrderPagerAdapter adapter = new OrderPagerAdapter(this, getSupportFragmentManager(), titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // type 0 opens page 0 with the orange buy button. Any other value, for example 1 or 2,
        // opens page 1 with the blue sell button.
        if (type == 0) {
            viewPager.setCurrentItem(0);
            showBuyStyle();
        } else {
            viewPager.setCurrentItem(1);
            showSellStyle();
        }
        final ArgbEvaluator evaluator = new ArgbEvaluator();
        viewPager.addOnPageChangeListener(new OrderPageChangeListener(this));
        // Posting waits until adText has been laid out, so getY in adjustAdView returns a measured
        // position.
        adText.post(AdjustAdRunnable.create(this));
    }

    final void adjustAdView() {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) adText.getLayoutParams();
        // Fresh params keep the width and height but drop the old RelativeLayout rules; the top
        // margin then pins the view at the y it already had.
        p = new RelativeLayout.LayoutParams(p.width, p.height);
        p.topMargin = (int) adText.getY();
        adText.setLayoutParams(p);
        // Only simulated trading (tradeType 1) swaps in the alternative ad text.
        if (tradeType == 1) {
            adText.setText(getResources().getString(R.string.stock_fengjrtrade));
        }
    }

    @Override
    protected void onPostCreated() {
        super.onPostCreated();
        // Runs after creation, so the simulated title replaces the one from getToolbarTitle.
        if (tradeType == 1) {
            setAppBarTitle(getString(R.string.sim_trade_title));
        }
    }

    private void showSellStyle() {
        tradeButton.setBackgroundResource(R.drawable.stock_bg_blue5_selector);
        tradeButton.setText("卖出");
    }

    final void showBuyStyle() {
        tradeButton.setBackgroundResource(R.drawable.stock_bg_orange_selector);
        tradeButton.setText("买入");
    }

    private OrderFragment currentFragment() {
        return fragments.get(viewPager.getCurrentItem());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (tradeType == 1) {
            // The subclass inflates the help menu before calling this, so clearing here removes it
            // for simulated trading.
            menu.clear();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @OptionsItem(R.id.menu_help)
    public void onAskClick() {
        Navigator navigator = new Navigator();
        navigator.openAsk(activity);
    }

    @Click(R.id.bt_trade)
    public void onTradeClick() {
        OrderFragment fragment = currentFragment();
        // Forwards tradeType to whichever fragment is on the visible page.
        fragment.placeOrder(tradeType);
    }

    @Override
    public void onConfirmPin(String pin) {
        // The PIN goes to the visible page's fragment, the same one that received placeOrder.
        currentFragment().submitPin(pin);
    }

    @Override
    public void onShow(boolean show) {
        // show true hides the ad, and show false makes it visible.
        adText.setVisibility(show ? View.GONE : View.VISIBLE);
    }

}
