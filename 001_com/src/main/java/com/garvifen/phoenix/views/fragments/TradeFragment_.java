/*
 * Concrete form of TradeFragment that owns the root view, looks up every annotated view field by
 * resource id once the view exists, attaches the open-account and login click handlers, and then
 * calls onViewBound. onCreate registers this fragment as a view-change listener on its own
 * notifier, onCreateView inflates stock_fragment_deal, and onViewCreated fires the notifier, which
 * runs onViewChanged. onDestroyView clears the root and all view fields, which is what makes the
 * null checks in TradeFragment skip work after teardown. Instances come from builder(), which
 * carries any arguments.
 */
package com.garvifen.phoenix.views.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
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

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(StockTradeModule.class)
public final class TradeFragment_ extends TradeFragment implements HasViews,
        OnViewChangedListener {
    private View rootView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    /**
     * The notifier is swapped in only around super.onCreate so the registration lands on this
     * fragment's own notifier, then the previous one is restored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        registerAnnotationHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before the view is created and after it is destroyed.
     */
    @Override
    public View findViewById(int id) {
        return (this.rootView_ == null) ? null : this.rootView_.findViewById(id);
    }

    /**
     * Keeps a view supplied by the superclass; otherwise inflates the layout unattached, because
     * the fragment manager adds it to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.stock_fragment_deal, container, false);
        }
        return rootView_;
    }

    /**
     * Dropping the view references releases the old hierarchy and makes later view-dependent calls
     * no-ops wherever TradeFragment checks for null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        accountAdvertImage = null;
        refreshLayout = null;
        viewPager = null;
        tabLayout = null;
        accountText = null;
        amountText = null;
        marketValueText = null;
        holdChangeText = null;
        holdChangeRateText = null;
        totalChangeText = null;
        usableCashText = null;
        cashBalanceText = null;
        usableMarginText = null;
        marginBalanceText = null;
        commissionPromptText = null;
        lessPromptText = null;
        headerInfoGroup = null;
        accountStatusGroup = null;
        accountGuideGroup = null;
        verifyActionGroup = null;
        verifyTitleText = null;
        verifyContentText = null;
        openAccountButton = null;
        accountProgress = null;
        reasonsTitleText = null;
        loginButton = null;
    }

    private void registerAnnotationHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first so the fragment view is in place before the field lookup.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TradeFragmentBuilder builder() {
        return new TradeFragmentBuilder();
    }

    /**
     * Ids differ from field names in places, e.g. refreshLayout comes from ptr_coordinator and
     * accountStatusGroup from accountStatus. Listeners are attached only to views present in the
     * layout, and onViewBound runs last so every field is set when it uses them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        accountAdvertImage = (SimpleDraweeView) hasViews.findViewById(R.id.account_advert);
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
        commissionPromptText = (TextView) hasViews.findViewById(R.id.tv_transaction_commission_prompt);
        lessPromptText = (TextView) hasViews.findViewById(R.id.tv_transaction_less_prompt);
        headerInfoGroup = (ViewGroup) hasViews.findViewById(R.id.headerInfoGroup);
        accountStatusGroup = (ViewGroup) hasViews.findViewById(R.id.accountStatus);
        accountGuideGroup = (ViewGroup) hasViews.findViewById(R.id.accountGuide);
        verifyActionGroup = (LinearLayout) hasViews.findViewById(R.id.verify_action);
        verifyTitleText = (TextView) hasViews.findViewById(R.id.verify_action_title);
        verifyContentText = (TextView) hasViews.findViewById(R.id.verify_action_content);
        openAccountButton = (TextView) hasViews.findViewById(R.id.open_account);
        accountProgress = (AccountProgress) hasViews.findViewById(R.id.account_progress);
        reasonsTitleText = (TextView) hasViews.findViewById(R.id.reasons_title);
        loginButton = (TextView) hasViews.findViewById(R.id.login);
        if (openAccountButton != null) {
            openAccountButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TradeFragment_.this.getSymbol();
                }
            });
        }
        if (loginButton != null) {
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TradeFragment_.this.onLoginClick();
                }
            });
        }
        onViewBound();
    }

    /**
     * Creates the subclass and applies the arguments gathered by FragmentBuilder.
     */
    public static class TradeFragmentBuilder extends FragmentBuilder {
        @Override
        public TradeFragment build() {
            TradeFragment_ fragment_ = new TradeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
