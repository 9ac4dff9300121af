/*
 * Concrete subclass of AccountFourFragment that owns the root view, binds the signature, protocol,
 * toggle and reason views by id, and attaches click listeners. onCreate registers the fragment
 * with its own OnViewChangedNotifier. onViewCreated fires that notifier, which leads to
 * onViewChanged, which binds the fields and then calls onViewBound. onDestroyView releases all
 * references, and the builder returns instances carrying the collected arguments.
 */
package com.garvifen.phoenix.views.fragments.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountFourModule;
import com.garvifen.phoenix.views.widgets.FrescoLoadingImage;
import com.garvifen.phoenix.views.widgets.WatchView2;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(AccountFourModule.class)
public final class AccountFourFragment_ extends AccountFourFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is active only during super.onCreate, so registration in
        // this call goes to it. The notifier that was active before is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view exists and after it is destroyed, so lookups work only
        // between onCreateView and onDestroyView.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // If the superclass returns no view, the step-four layout is inflated without
            // attaching it to the container; the fragment manager adds it later.
            rootView = inflater.inflate(R.layout.stock_frag_account_four, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // References are cleared so the destroyed hierarchy can be released. Until the views are
        // bound again, calls such as isAgreementChecked throw NullPointerException.
        super.onDestroyView();
        rootView = null;
        nextButton = null;
        signatureImageGroup = null;
        signatureImage = null;
        watchView = null;
        headerGroup = null;
        reasonsGroup = null;
        headerText = null;
        protocolText = null;
    }

    private void restoreState(Bundle savedInstanceState) {
        // Despite its name, this only registers the fragment as a view-change listener; the Bundle
        // is not used.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fires after super.onViewCreated, once rootView is set, so the id lookups in
        // onViewChanged resolve.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static FourFragmentBuilder builder() {
        return new FourFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nextButton = (TextView) hasViews.findViewById(R.id.next);
        signatureImageGroup = (FrescoLoadingImage) hasViews.findViewById(R.id.signature_image_group);
        signatureImage = (SimpleDraweeView) hasViews.findViewById(R.id.signature);
        watchView = (WatchView2) hasViews.findViewById(R.id.check);
        headerGroup = (LinearLayout) hasViews.findViewById(R.id.header_group);
        reasonsGroup = (LinearLayout) hasViews.findViewById(R.id.reasons_group);
        headerText = (TextView) hasViews.findViewById(R.id.header);
        protocolText = (TextView) hasViews.findViewById(R.id.protocol);
        // Each listener is attached only when its view exists. The three cover the protocol text,
        // the signature area and the next button, the same ids named by the parent's @Click
        // methods.
        if (protocolText != null) {
            protocolText.setOnClickListener(new AccountFourProtocolListener(this));
        }
        if (signatureImageGroup != null) {
            signatureImageGroup.setOnClickListener(new AccountFourSignatureListener(this));
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new AccountFourNextListener(this));
        }
        // Runs after all fields and listeners are in place, so onViewBound can use every view.
        onViewBound();
    }

    public static class FourFragmentBuilder extends FragmentBuilder<FourFragmentBuilder, AccountFourFragment> {

        @Override
        public AccountFourFragment build() {
            AccountFourFragment_ fragment_ = new AccountFourFragment_();
            // The builder's arguments are set on the new instance before it is returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
