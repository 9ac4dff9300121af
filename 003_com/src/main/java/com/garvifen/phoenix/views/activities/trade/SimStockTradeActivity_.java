/*
 * Adds intent handling and view binding to the simulated trading screen. A caller builds the
 * intent with SimStockTradeIntentBuilder, optionally setting fragmentTab. onCreate copies that
 * extra into currentTab before the parent's onCreate, then sets the
 * stock_activity_sim_trade_activity layout. Setting the layout notifies onViewChanged, which looks
 * up the fourteen views the parent uses and then calls onViewReady, so the parent's tab and
 * refresh wiring runs after binding.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.common.widget.PtrCoordinatorLayout;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.SimStockTradeModule;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(SimStockTradeModule.class)
public final class SimStockTradeActivity_
        extends SimStockTradeActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Key shared by bindModule and the builder's fragmentTab setter;
     * SimStockTradeActivity.onNewIntent reads the same literal.
     */
    public static final String FRAGMENT_TAB_EXTRA = "fragmentTab";
    /**
     * Installed as the current notifier during onCreate so the registration in init attaches to
     * it; setContentView then fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bindModule();
    }

    public static SimStockTradeActivity_.SimStockTradeIntentBuilder intent(Context context) {
        return new SimStockTradeActivity_.SimStockTradeIntentBuilder(context);
    }

    /**
     * Sets currentTab only when the extra is present; otherwise it keeps its initial 0, or its
     * previous value when called again from setIntent.
     */
    private void bindModule() {
        Intent intent_ = getIntent();
        Bundle args_ = intent_.getExtras();
        if (args_ != null) {
            if (args_.containsKey(FRAGMENT_TAB_EXTRA)) {
                currentTab = args_.getInt(FRAGMENT_TAB_EXTRA);
            }
        }
    }

    public static SimStockTradeActivity_.SimStockTradeIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new SimStockTradeActivity_.SimStockTradeIntentBuilder(supportFragment);
    }

    public static SimStockTradeActivity_.SimStockTradeIntentBuilder intent(Fragment fragment) {
        return new SimStockTradeActivity_.SimStockTradeIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier, register and bind the tab extra, run the parent's
        // onCreate, then restore the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the parent's onCreate triggers onViewChanged, which binds the
        // views and runs onViewReady.
        setContentView(R.layout.stock_activity_sim_trade_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here, by onBackClick; every other item goes to the parent.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.onBackClick();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds every view field the parent reads; an id missing from the layout leaves its field
        // null.
        accountView = ((TextView) hasViews.findViewById(R.id.tv_account));
        amountView = ((TextView) hasViews.findViewById(R.id.tv_amount));
        marketValueView = ((TextView) hasViews.findViewById(R.id.tv_marketValue));
        holdChangeView = ((TextView) hasViews.findViewById(R.id.tv_holdChange));
        tabLayout = ((TabLayout) hasViews.findViewById(R.id.tabLayout));
        holdChangeRateView = ((TextView) hasViews.findViewById(R.id.tv_holdChangeRate));
        totalChangeView = ((TextView) hasViews.findViewById(R.id.tv_totalChange));
        usableCashView = ((TextView) hasViews.findViewById(R.id.tv_usableCash));
        usableMarginView = ((TextView) hasViews.findViewById(R.id.tv_usableMargin));
        simTipView = ((TextView) hasViews.findViewById(R.id.sim_tip));
        cashBalanceView = ((TextView) hasViews.findViewById(R.id.tv_cashBalance));
        marginBalanceView = ((TextView) hasViews.findViewById(R.id.tv_marginBalance));
        refreshLayout = ((PtrCoordinatorLayout) hasViews.findViewById(R.id.ptr_coordinator));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewPager));
        // Runs last because it uses viewPager, tabLayout and refreshLayout.
        onViewReady();
    }

    /**
     * All three overloads notify the listener, so setting a layout through any of them rebinds the
     * views and runs onViewReady again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Re-reads fragmentTab into currentTab when the intent is replaced.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        bindModule();
    }

    public static class SimStockTradeIntentBuilder
            extends ActivityIntentBuilder<SimStockTradeActivity_.SimStockTradeIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public SimStockTradeIntentBuilder(Context context) {
            super(context, SimStockTradeActivity_.class);
        }

        public SimStockTradeIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), SimStockTradeActivity_.class);
            this.supportFragment = supportFragment;
        }

        public SimStockTradeIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SimStockTradeActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Tries a support fragment, then a platform fragment, then an Activity context; any other
         * context only calls startActivity, so the request code is not used and no result comes
         * back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity)context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the tab index the opened screen shows and refreshes first: 0 holdings, 1 entrust,
         * any other value records.
         */
        public SimStockTradeActivity_.SimStockTradeIntentBuilder fragmentTab(int _fragmentTab) {
            return super.extra("fragmentTab", _fragmentTab);
        }

    }

}
