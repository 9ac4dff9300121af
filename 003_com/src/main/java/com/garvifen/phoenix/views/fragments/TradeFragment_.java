/*
 * This subclass binds the trade screen's views. onCreate registers it with its own
 * OnViewChangedNotifier. onCreateView inflates stock_fragment_deal when the parent supplies no
 * view. onViewCreated then fires onViewChanged, which looks up every view field, wires the
 * open-account and login clicks, and calls initViews. onDestroyView clears the root and every view
 * field. For that reason the parent's layout methods check for null before touching views.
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
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.StockTradeModule;
import com.garvifen.phoenix.views.widgets.AccountProgress;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(StockTradeModule.class)
public final class TradeFragment_
    extends com.garvifen.phoenix.views.fragments.TradeFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier, so binding runs only for this fragment's view tree.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The root is kept so that findViewById can search the inflated tree, and it is null outside
     * the view's lifetime.
     */
    private View rootView_;

    @Override
    public View findViewById(int id) {
        // This returns null before onCreateView and after onDestroyView, so bound fields come out
        // null in those windows.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The per-instance notifier is swapped in so that init_ registers this fragment with it.
        // The previous notifier is put back after super.onCreate, leaving other fragments
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent takes precedence, and the layout is inflated only when the
        // parent returns null.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.stock_fragment_deal, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Every field is nulled so the fragment holds no references to the destroyed view tree.
        // View methods called later must check for null.
        super.onDestroyView();
        rootView_ = null;
        advertImage = null;
        ptrLayout = null;
        viewPager = null;
        tabLayout = null;
        account = null;
        amount = null;
        marketValue = null;
        holdChange = null;
        holdChangeRate = null;
        totalChange = null;
        usableCash = null;
        cashBalance = null;
        usableMargin = null;
        marginBalance = null;
        commissionPrompt = null;
        lessPrompt = null;
        headerInfoGroup = null;
        accountStatusGroup = null;
        accountGuideGroup = null;
        verifyAction = null;
        verifyActionTitle = null;
        verifyActionContent = null;
        openAccountButton = null;
        accountProgress = null;
        reasonsTitle = null;
        loginButton = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are found by id in the tree that findViewById searches. An id missing from the
        // layout leaves its field null.
        advertImage = ((SimpleDraweeView) hasViews.findViewById(R.id.account_advert));
        ptrLayout = ((PtrCoordinatorLayout) hasViews.findViewById(R.id.ptr_coordinator));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewPager));
        tabLayout = ((TabLayout) hasViews.findViewById(R.id.tabLayout));
        account = ((TextView) hasViews.findViewById(R.id.tv_account));
        amount = ((TextView) hasViews.findViewById(R.id.tv_amount));
        marketValue = ((TextView) hasViews.findViewById(R.id.tv_marketValue));
        holdChange = ((TextView) hasViews.findViewById(R.id.tv_holdChange));
        holdChangeRate = ((TextView) hasViews.findViewById(R.id.tv_holdChangeRate));
        totalChange = ((TextView) hasViews.findViewById(R.id.tv_totalChange));
        usableCash = ((TextView) hasViews.findViewById(R.id.tv_usableCash));
        cashBalance = ((TextView) hasViews.findViewById(R.id.tv_cashBalance));
        usableMargin = ((TextView) hasViews.findViewById(R.id.tv_usableMargin));
        marginBalance = ((TextView) hasViews.findViewById(R.id.tv_marginBalance));
        commissionPrompt = ((TextView) hasViews.findViewById(R.id.tv_transaction_commission_prompt));
        lessPrompt = ((TextView) hasViews.findViewById(R.id.tv_transaction_less_prompt));
        headerInfoGroup = ((ViewGroup) hasViews.findViewById(R.id.headerInfoGroup));
        accountStatusGroup = ((ViewGroup) hasViews.findViewById(R.id.accountStatus));
        accountGuideGroup = ((ViewGroup) hasViews.findViewById(R.id.accountGuide));
        verifyAction = ((LinearLayout) hasViews.findViewById(R.id.verify_action));
        verifyActionTitle = ((TextView) hasViews.findViewById(R.id.verify_action_title));
        verifyActionContent = ((TextView) hasViews.findViewById(R.id.verify_action_content));
        openAccountButton = ((TextView) hasViews.findViewById(R.id.open_account));
        accountProgress = ((AccountProgress) hasViews.findViewById(R.id.account_progress));
        reasonsTitle = ((TextView) hasViews.findViewById(R.id.reasons_title));
        loginButton = ((TextView) hasViews.findViewById(R.id.login));
        // A click is wired only if the button exists in the layout.
        if (openAccountButton != null) {
            openAccountButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TradeFragment_.this.onOpenAccountClick();
                }

            }
            );
        }
        if (loginButton != null) {
            loginButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TradeFragment_.this.openLogin();
                }

            }
            );
        }
        // initViews runs last, so every field it uses is already bound.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier here, after super.onViewCreated, binds views on every view creation,
        // including after onDestroyView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
