/*
 * Concrete subclass of AccountFiveFragment that owns the root view, binds each @ViewById field by
 * id and installs the next-button listener. In onCreate it registers itself with its own
 * OnViewChangedNotifier. onViewCreated then fires that notifier, which calls onViewChanged to bind
 * the fields and finally onViewBound. onDestroyView clears every view reference, and the static
 * builder creates instances with arguments attached.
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
import com.garvifen.phoenix.di.module.account.AccountFiveModule;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(AccountFiveModule.class)
public final class AccountFiveFragment_ extends AccountFiveFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is active only while super.onCreate runs, so registration made
        // during this call lands in it. The previously active notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so id lookups succeed only
        // while the view exists.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // When the superclass supplies no view, the step-five layout is inflated with
            // attachToRoot false, leaving the fragment manager to add it to the container.
            rootView = inflater.inflate(R.layout.stock_frag_account_five, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Every bound view is dropped so the fragment stops holding a destroyed hierarchy. Until
        // onViewChanged runs again, any call that touches these fields, such as getAccountName,
        // throws NullPointerException.
        super.onDestroyView();
        rootView = null;
        nextButton = null;
        accountNameView = null;
        accountPwdView = null;
        confirmPwdView = null;
        pinView = null;
        confirmPinView = null;
        headerGroup = null;
        reasonsGroup = null;
        headerText = null;
    }

    private void restoreState(Bundle savedInstanceState) {
        // Despite its name, this only registers the fragment as a listener on the notifier
        // installed in onCreate; the Bundle is not read.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fires after super.onViewCreated, when rootView is already set, so findViewById can
        // resolve the ids during binding.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static FiveFragmentBuilder builder() {
        return new FiveFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nextButton = (TextView) hasViews.findViewById(R.id.next);
        accountNameView = (AccountInfoItemView) hasViews.findViewById(R.id.account_name);
        accountPwdView = (AccountInfoItemView) hasViews.findViewById(R.id.account_pwd);
        confirmPwdView = (AccountInfoItemView) hasViews.findViewById(R.id.account_confirm_pwd);
        pinView = (AccountInfoItemView) hasViews.findViewById(R.id.account_pin);
        confirmPinView = (AccountInfoItemView) hasViews.findViewById(R.id.account_confirm_pin);
        headerGroup = (LinearLayout) hasViews.findViewById(R.id.header_group);
        reasonsGroup = (LinearLayout) hasViews.findViewById(R.id.reasons_group);
        headerText = (TextView) hasViews.findViewById(R.id.header);
        // The listener is attached only when the layout contains the next id.
        if (nextButton != null) {
            nextButton.setOnClickListener(new AccountFiveNextListener(this));
        }
        // Called last, so onViewBound sees every field already bound.
        onViewBound();
    }

    public static class FiveFragmentBuilder extends FragmentBuilder<FiveFragmentBuilder, AccountFiveFragment> {

        @Override
        public AccountFiveFragment build() {
            AccountFiveFragment_ fragment_ = new AccountFiveFragment_();
            // Arguments collected by the builder are attached before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
