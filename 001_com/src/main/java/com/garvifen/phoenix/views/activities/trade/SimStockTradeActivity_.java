/*
 * Binds the trade screen's views, reads the "fragmentTab" extra and provides a fluent builder for
 * intents that open this activity. During onCreate it swaps in its own OnViewChangedNotifier, so
 * that the listener registered while extras are read goes to holder, then restores the previous
 * notifier. Each setContentView override then has holder call onViewChanged, which looks up the
 * views and finishes with onViewsReady. IntentBuilder_ starts the activity from a Context, a
 * framework Fragment or a support Fragment.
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
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.SimStockTradeModule;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(SimStockTradeModule.class)
public final class SimStockTradeActivity_ extends SimStockTradeActivity
        implements HasViews, OnViewChangedListener {


    /**
     * The same key is written as a literal in readTabExtra and withFragmentTab, so all three must
     * stay equal.
     */
    public static final String FRAGMENT_TAB_EXTRA = "fragmentTab";
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and it is put back after
        // super.onCreate so that holder is current only during this setup.
        OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(holder);
        // Runs before super.onCreate, so fragmentTab already holds the extra's value while the
        // superclass initialises.
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
        // Called after the notifier is restored; the override below notifies holder, which
        // triggers onViewChanged once the layout exists.
        setContentView(R.layout.stock_activity_sim_trade_activity);
    }

    private void injectExtras(Bundle bundle) {
        // Registers with whichever notifier is current, which at this point is holder.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readTabExtra();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        holder.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        holder.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        holder.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the declared type; an id missing from the layout leaves its field
        // null.
        refreshLayout = (PtrCoordinatorLayout) hasViews.findViewById(R.id.ptr_coordinator);
        viewPager = (ViewPager) hasViews.findViewById(R.id.viewPager);
        tabLayout = (TabLayout) hasViews.findViewById(R.id.tabLayout);
        accountText = (TextView) hasViews.findViewById(R.id.tv_account);
        amountText = (TextView) hasViews.findViewById(R.id.tv_amount);
        marketValueText = (TextView) hasViews.findViewById(R.id.tv_marketValue);
        holdChangeText = (TextView) hasViews.findViewById(R.id.tv_holdChange);
        holdChangeRateText = (TextView) hasViews.findViewById(R.id.tv_holdChangeRate);
        totalChangeText = (TextView) hasViews.findViewById(R.id.tv_totalChange);
        usableCashText = (TextView) hasViews.findViewById(R.id.tv_usableCash);
        cashBalanceText = (TextView) hasViews.findViewById(R.id.tv_cashBalance);
        usableMarginText = (TextView) hasViews.findViewById(R.id.tv_usableMargin);
        marginBalanceText = (TextView) hasViews.findViewById(R.id.tv_marginBalance);
        simTipText = (TextView) hasViews.findViewById(R.id.sim_tip);
        // Called last, so onViewsReady can rely on every field above being assigned.
        onViewsReady();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item is consumed after onBackClick; any other item goes to the
        // superclass.
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackClick();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * With no extras, or without the key, fragmentTab keeps its current value.
     */
    private void readTabExtra() {
        Bundle intentBundle_ = getIntent().getExtras();
        if (intentBundle_ != null) {
            if (intentBundle_.containsKey("fragmentTab")) {
                fragmentTab = ((int) intentBundle_.getInt("fragmentTab"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readTabExtra();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, SimStockTradeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SimStockTradeActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SimStockTradeActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ withFragmentTab(int fragmentTab) {
            return super.extra("fragmentTab", fragmentTab);
        }
    }
}
