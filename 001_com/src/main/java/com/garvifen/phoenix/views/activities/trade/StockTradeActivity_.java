/*
 * Subclass of StockTradeActivity that sets it up at runtime: it reads the tab index from the
 * launch intent, binds the trade screen's views by id, attaches click listeners, adds the help
 * menu and builds launch intents. onCreate swaps in this instance's OnViewChangedNotifier while
 * the listener is registered and the extra is read, then restores the previous notifier and calls
 * setContentView. Every setContentView overload fires that notifier, which calls onViewChanged to
 * fill the view fields and finally onViewsReady. IntentBuilder_ stores the tab index under the
 * same "fragmentTab" key that selectTab reads back.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvifen.common.widget.PtrCoordinatorLayout;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.StockTradeModule;
import com.garvifen.phoenix.views.widgets.AccountProgress;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(StockTradeModule.class)
public final class StockTradeActivity_ extends StockTradeActivity implements HasViews, OnViewChangedListener {

    /**
     * Key for the tab index extra; selectTab and withFragmentTab use the same literal, so all
     * three must change together.
     */
    public static final String FRAGMENT_TAB_EXTRA = "fragmentTab";
    /**
     * Per-instance notifier: onCreate makes it the current one only while registration runs, and
     * the setContentView overrides use it to deliver onViewChanged to this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was in effect, so it can be put back after
        // super.onCreate; a registration made in between goes to this instance's notifier rather
        // than to whichever one was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Runs before super.onCreate, so tabIndex already holds the requested tab while the parent
        // class creates itself.
        injectFragmentTab(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the override below then fires onViewChanged, so
        // every view field is still null until this line has run.
        setContentView(R.layout.stock_fragment_deal);
    }

    private void injectFragmentTab(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate swapped in.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        selectTab();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super.setContentView makes sure the layout is inflated before
        // onViewChanged looks up ids; the other two overloads follow the same order.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points that return a builder; for example, intent(context).withFragmentTab(1) opens
     * this screen with tabIndex set to 1.
     */
    public static StockTradeActivity_.IntentBuilder_ intent(Context context) {
        return new StockTradeActivity_.IntentBuilder_(context);
    }

    public static StockTradeActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new StockTradeActivity_.IntentBuilder_(fragment);
    }

    public static StockTradeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new StockTradeActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the layout lacks that id, so a field can stay null without
        // any error at this point.
        this.bannerView = ((SimpleDraweeView) hasViews.findViewById(R.id.account_advert));
        this.refreshLayout = ((PtrCoordinatorLayout) hasViews.findViewById(R.id.ptr_coordinator));
        this.viewPager = ((ViewPager) hasViews.findViewById(R.id.viewPager));
        this.tabLayout = ((TabLayout) hasViews.findViewById(R.id.tabLayout));
        this.accountText = ((TextView) hasViews.findViewById(R.id.tv_account));
        this.amountText = ((TextView) hasViews.findViewById(R.id.tv_amount));
        this.marketValueText = ((TextView) hasViews.findViewById(R.id.tv_marketValue));
        this.holdChangeText = ((TextView) hasViews.findViewById(R.id.tv_holdChange));
        this.holdChangeRateText = ((TextView) hasViews.findViewById(R.id.tv_holdChangeRate));
        this.totalChangeText = ((TextView) hasViews.findViewById(R.id.tv_totalChange));
        this.usableCashText = ((TextView) hasViews.findViewById(R.id.tv_usableCash));
        this.cashBalanceText = ((TextView) hasViews.findViewById(R.id.tv_cashBalance));
        this.usableMarginText = ((TextView) hasViews.findViewById(R.id.tv_usableMargin));
        this.marginBalanceText = ((TextView) hasViews.findViewById(R.id.tv_marginBalance));
        this.freeTradeCountText = ((TextView) hasViews.findViewById(R.id.tv_transaction_commission_prompt));
        this.moneyPromptText = ((TextView) hasViews.findViewById(R.id.tv_transaction_less_prompt));
        this.tradeHeaderContainer = ((ViewGroup) hasViews.findViewById(R.id.headerInfoGroup));
        this.accountStatusContainer = ((ViewGroup) hasViews.findViewById(R.id.accountStatus));
        this.guideContainer = ((ViewGroup) hasViews.findViewById(R.id.accountGuide));
        this.accountActionContainer = ((LinearLayout) hasViews.findViewById(R.id.verify_action));
        this.accountActionTitle = ((TextView) hasViews.findViewById(R.id.verify_action_title));
        this.accountActionSubtitle = ((TextView) hasViews.findViewById(R.id.verify_action_content));
        this.accountActionHint = ((TextView) hasViews.findViewById(R.id.open_account));
        this.accountProgress = ((AccountProgress) hasViews.findViewById(R.id.account_progress));
        this.reasonsLabel = ((TextView) hasViews.findViewById(R.id.reasons_title));
        this.openAccountHint = ((TextView) hasViews.findViewById(R.id.login));
        // Listeners are attached only when their view exists; a missing view is skipped.
        if (this.accountActionHint != null) {
            this.accountActionHint.setOnClickListener(new OpenAccountClickListener(this));
        }
        if (this.openAccountHint != null) {
            this.openAccountHint.setOnClickListener(new LoginClickListener(this));
        }
        // Runs last, so onViewsReady sees every field above already assigned.
        onViewsReady();
    }

    /**
     * 帮助菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the help item before the parent runs; the parent's return value still decides
        // whether the menu is shown.
        getMenuInflater().inflate(R.menu.stock_menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 帮助菜单
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        int i = item.getItemId();
        // Home goes to onBackClick and the help item to onAskClick, and both are reported as
        // handled; any other id falls through to the parent.
        if (i == android.R.id.home) {
            onBackClick();
            result = true;
        } else if (i == R.id.menu_help) {
            onAskClick();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private void selectTab() {
        Bundle args = getIntent().getExtras();
        // tabIndex is overwritten only when the key is present, so a launch without the extra, or
        // with no extras bundle at all, keeps whatever tabIndex already holds.
        if (args != null && args.containsKey("fragmentTab")) {
            this.tabIndex = args.getInt("fragmentTab");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the tab after a new intent replaces the old one; only tabIndex changes here,
        // and no view is rebound.
        selectTab();
    }

    /**
     * Builds an intent aimed at this class and records which fragment, if any, started it, so the
     * result can be routed back to that caller.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, StockTradeActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's getActivity() becomes the builder's context, so the fragment must be
            // attached when this runs.
            super(fragment.getActivity(), StockTradeActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), StockTradeActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The launch source is picked in a fixed order: support fragment, then framework
            // fragment, then an Activity context. Only the last branch, a plain Context, drops
            // requestCode, because such a context cannot receive a result. The support fragment
            // branch does not pass lastOptions.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        public StockTradeActivity_.IntentBuilder_ withFragmentTab(int fragmentTab) {
            // Stores the tab index under the "fragmentTab" key that selectTab reads.
            return super.extra("fragmentTab", fragmentTab);
        }
    }
}
