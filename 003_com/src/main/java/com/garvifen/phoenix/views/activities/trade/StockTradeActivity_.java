/*
 * Launchable form of the trading screen: binds every view field by id, attaches the open-account
 * and login clicks, reads the fragmentTab extra and adds the help menu. Before the parent's
 * onCreate, extras are read and this instance is registered with its own view notifier. Setting
 * the layout afterwards fires onViewChanged, which finishes binding and calls onViewReady. A
 * nested builder makes launch intents from a context or from either kind of fragment and can carry
 * the tab index.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvifen.common.widget.PtrCoordinatorLayout;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.StockTradeModule;
import com.garvifen.phoenix.views.widgets.AccountProgress;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(StockTradeModule.class)
public final class StockTradeActivity_ extends StockTradeActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra key shared by injectExtras, the builder's fragmentTab and the parent's onNewIntent.
     */
    public final static String FRAGMENT_TAB_EXTRA = "fragmentTab";

    /**
     * Turns each setContentView call into an onViewChanged callback on this activity.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this activity's own and the previous one is restored
        // afterwards, so registrations made during onCreate land on viewBinder.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewBinder);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the layout only after super.onCreate returns means onViewReady runs after the
        // parent's setup.
        setContentView(R.layout.stock_fragment_deal);
    }

    /**
     * Runs while the swapped notifier is active, so this activity's registration targets
     * viewBinder.
     */
    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    /**
     * Each overload notifies after the layout changes, so every call re-binds views and runs
     * onViewReady again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    /**
     * Inflates the help menu, then leaves the return value to the parent.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.stock_menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home calls the inherited back handler and the help item opens the stock helper; other items
     * fall through to the parent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean _handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackClick();
                break;
            case R.id.menu_help:
                onAskClick();
                break;
            default:
                _handled = super.onOptionsItemSelected(item);
                break;
        }
        return _handled;
    }

    /**
     * Looks up every view by id in the current layout; a missing id leaves its field null. The two
     * buttons get click handlers only when present, and onViewReady runs last so it sees the bound
     * fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        accountAdvert = (SimpleDraweeView) hasViews.findViewById(R.id.account_advert);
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
        commissionPrompt = (TextView) hasViews.findViewById(R.id.tv_transaction_commission_prompt);
        lessPrompt = (TextView) hasViews.findViewById(R.id.tv_transaction_less_prompt);
        headerInfoGroup = (ViewGroup) hasViews.findViewById(R.id.headerInfoGroup);
        accountStatusGroup = (ViewGroup) hasViews.findViewById(R.id.accountStatus);
        accountGuideGroup = (ViewGroup) hasViews.findViewById(R.id.accountGuide);
        verifyActionGroup = (LinearLayout) hasViews.findViewById(R.id.verify_action);
        verifyActionTitle = (TextView) hasViews.findViewById(R.id.verify_action_title);
        verifyActionContent = (TextView) hasViews.findViewById(R.id.verify_action_content);
        openAccountButton = (TextView) hasViews.findViewById(R.id.open_account);
        accountProgress = (AccountProgress) hasViews.findViewById(R.id.account_progress);
        reasonsTitle = (TextView) hasViews.findViewById(R.id.reasons_title);
        loginButton = (TextView) hasViews.findViewById(R.id.login);
        if (openAccountButton != null) {
            openAccountButton.setOnClickListener(
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StockTradeActivity_.this.bindModule();
                        }
                    });
        }
        if (loginButton != null) {
            loginButton.setOnClickListener(
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StockTradeActivity_.this.onLoginClick();
                        }
                    });
        }
        onViewReady();
    }

    /**
     * Overwrites selectedTab only when the key is present; otherwise the field keeps its current
     * value, 0 on first launch.
     */
    private void injectExtras() {
        Bundle _extras_ = getIntent().getExtras();
        if (_extras_ != null) {
            if (_extras_.containsKey(FRAGMENT_TAB_EXTRA)) {
                selectedTab = _extras_.getInt(FRAGMENT_TAB_EXTRA);
            }
        }
    }


    /**
     * Re-reading extras keeps selectedTab in step with a replaced intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    /**
     * One entry point per kind of caller; the fragment forms take their context from the
     * fragment's activity.
     */
    public static StockTradeActivity_.IntentBuilder intent(Context context) {
        return new StockTradeActivity_.IntentBuilder(context);
    }

    public static StockTradeActivity_.IntentBuilder intent(
            android.support.v4.app.Fragment supportFragment) {
        return new StockTradeActivity_.IntentBuilder(supportFragment);
    }

    public static StockTradeActivity_.IntentBuilder intent(Fragment fragment) {
        return new StockTradeActivity_.IntentBuilder(fragment);
    }

    /**
     * Remembers which fragment started it so a result goes back to that fragment.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, StockTradeActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), StockTradeActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), StockTradeActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the tab index under the key that injectExtras reads.
         */
        public IntentBuilder fragmentTab(int fragmentTab) {
            return super.extra(FRAGMENT_TAB_EXTRA, fragmentTab);
        }

    }

}
