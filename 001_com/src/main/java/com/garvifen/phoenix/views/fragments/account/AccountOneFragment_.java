/*
 * Concrete subclass of AccountOneFragment that owns the root view, binds the card images, loading
 * wrappers, prompts and reason views by id, and wires the click listeners. onCreate registers the
 * fragment with its own OnViewChangedNotifier. onViewCreated fires that notifier, which runs
 * onViewChanged to bind the fields and then onViewBound. onDestroyView drops the references, and
 * the builder creates instances carrying the collected arguments.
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
import com.garvifen.phoenix.di.module.account.AccountOneModule;
import com.garvifen.phoenix.views.widgets.FrescoLoadingImage;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(AccountOneModule.class)
public final class AccountOneFragment_ extends AccountOneFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is active only while super.onCreate runs, so registration in this call
        // goes to it. The notifier that was active before is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null outside the span between onCreateView and onDestroyView, because rootView
        // is unset then.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // If the superclass gives no view, the step-one layout is inflated with attachToRoot
            // false, and the fragment manager attaches it.
            rootView = inflater.inflate(R.layout.stock_frag_account_one, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // All references are dropped so the destroyed views can be released. Until rebinding,
        // methods such as isImagesReady, which reads idCardFront, throw NullPointerException.
        super.onDestroyView();
        rootView = null;
        idCardFront = null;
        idCardBack = null;
        nextButton = null;
        idCardFrontLoading = null;
        idCardBackLoading = null;
        headerGroup = null;
        reasonsGroup = null;
        headerText = null;
        uploadFrontPrompt = null;
        uploadBackPrompt = null;
    }

    private void restoreState(Bundle savedInstanceState) {
        // Despite its name, this only registers the fragment with the notifier installed in
        // onCreate; the saved state is not read.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fires after super.onViewCreated, when rootView is set, so binding by id can
        // succeed.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static OneFragmentBuilder builder() {
        return new OneFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        idCardFront = (SimpleDraweeView) hasViews.findViewById(R.id.id_card_front);
        idCardBack = (SimpleDraweeView) hasViews.findViewById(R.id.id_card_back);
        nextButton = (TextView) hasViews.findViewById(R.id.next);
        idCardFrontLoading = (FrescoLoadingImage) hasViews.findViewById(R.id.id_card_front_loading);
        idCardBackLoading = (FrescoLoadingImage) hasViews.findViewById(R.id.id_card_back_loading);
        headerGroup = (LinearLayout) hasViews.findViewById(R.id.header_group);
        reasonsGroup = (LinearLayout) hasViews.findViewById(R.id.reasons_group);
        headerText = (TextView) hasViews.findViewById(R.id.header);
        uploadFrontPrompt = (TextView) hasViews.findViewById(R.id.upload_id_front_prompt);
        uploadBackPrompt = (TextView) hasViews.findViewById(R.id.upload_id_back_prompt);
        // Listeners for the front card, the back card and the next button are each attached only
        // when that view is found in the layout.
        if (idCardFront != null) {
            idCardFront.setOnClickListener(new AccountOneFrontListener(this));
        }
        if (idCardBack != null) {
            idCardBack.setOnClickListener(new AccountOneBackListener(this));
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new AccountOneNextListener(this));
        }
        // Called last, so onViewBound, and the showIdCardInfo and showReasons calls inside it,
        // find every field already bound.
        onViewBound();
    }

    public static class OneFragmentBuilder extends FragmentBuilder<OneFragmentBuilder, AccountOneFragment> {

        @Override
        public AccountOneFragment build() {
            AccountOneFragment_ fragment_ = new AccountOneFragment_();
            // Arguments gathered by the builder are attached before the instance is returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
