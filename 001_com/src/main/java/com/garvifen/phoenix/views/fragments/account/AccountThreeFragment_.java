/*
 * Turns the annotations on AccountThreeFragment into plain lifecycle code. It inflates the
 * step-three layout, looks up each annotated view by id, attaches the click handlers and then
 * calls onViewBound. onCreate registers this fragment with its own OnViewChangedNotifier,
 * onViewCreated fires that notifier, and onViewChanged does the binding, so binding happens once
 * for each created view. onDestroyView drops every view reference, and the nested builder creates
 * instances carrying arguments.
 */
package com.garvifen.phoenix.views.fragments.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountThreeModule;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView2;
import com.garvifen.phoenix.views.widgets.MyRadioGroup;
import com.garvifen.phoenix.views.widgets.WatchView2;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(AccountThreeModule.class)
public final class AccountThreeFragment_
        extends AccountThreeFragment
        implements HasViews, OnViewChangedListener {


    /**
     * Holds the view returned by onCreateView; it is the only source findViewById searches.
     */
    private View rootView;

    /**
     * This notifier belongs to this fragment alone and holds its view-changed listener until
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered during creation go to this fragment's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Registration must happen while viewNotifier is the current notifier and before
        // super.onCreate, so that the listener lands on this fragment's notifier.
        registerCallbacks(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later registrations elsewhere do not land on this
        // fragment.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Before the view exists, or after it is destroyed, this returns null, and any field bound
     * then would also be null.
     */
    @Override
    public View findViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence. Only when the parent returns null is the
        // step-three layout inflated, without attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.stock_frag_account_three, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the fields after super lets the fragment instance live on, for example on the
        // back stack, without holding destroyed views. They are bound again on the next
        // onViewChanged.
        super.onDestroyView();
        rootView = null;
        this.experienceGroup = null;
        this.destinationGroup = null;
        this.accountTypeGroup = null;
        this.yearIncomeView = null;
        this.availableMoneyView = null;
        this.totalMoneyView = null;
        this.nextButton = null;
        this.watchView = null;
        this.headerGroup = null;
        this.reasonsGroup = null;
        this.headerText = null;
    }

    private void registerCallbacks(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after super.onViewCreated, so the whole layout is in place before any field
        // is bound.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static AccountThreeFragmentBuilder builder() {
        return new AccountThreeFragmentBuilder();
    }

    /**
     * Several field names differ from their ids: watchView is R.id.check, headerText is
     * R.id.header and accountTypeGroup is R.id.radio_account_type. Each click listener is set only
     * if its view was found, and onViewBound runs last, after every field has been assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        experienceGroup = (MyRadioGroup) hasViews.findViewById(R.id.radio_experience_group);
        destinationGroup = (MyRadioGroup) hasViews.findViewById(R.id.radio_destination_group);
        accountTypeGroup = (MyRadioGroup) hasViews.findViewById(R.id.radio_account_type);
        yearIncomeView = (AccountInfoItemView2) hasViews.findViewById(R.id.year_income);
        availableMoneyView = (AccountInfoItemView2) hasViews.findViewById(R.id.available_money);
        totalMoneyView = (AccountInfoItemView2) hasViews.findViewById(R.id.total_money);
        nextButton = (TextView) hasViews.findViewById(R.id.next);
        watchView = (WatchView2) hasViews.findViewById(R.id.check);
        headerGroup = (LinearLayout) hasViews.findViewById(R.id.header_group);
        reasonsGroup = (LinearLayout) hasViews.findViewById(R.id.reasons_group);
        headerText = (TextView) hasViews.findViewById(R.id.header);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountThreeFragment_.this.onNextClick();
                }
            });
        }
        if (yearIncomeView != null) {
            yearIncomeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountThreeFragment_.this.onIncomeClick();
                }
            });
        }
        if (availableMoneyView != null) {
            availableMoneyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountThreeFragment_.this.onAvailableMoneyClick();
                }
            });
        }
        if (totalMoneyView != null) {
            totalMoneyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountThreeFragment_.this.onTotalMoneyClick();
                }
            });
        }
        onViewBound();
    }

    /**
     * build returns the concrete subclass with the collected arguments, so the view binding above
     * is part of every instance it creates.
     */
    public static class AccountThreeFragmentBuilder extends FragmentBuilder {


        @Override
        public AccountThreeFragment build() {
            AccountThreeFragment_ fragment_ = new AccountThreeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
