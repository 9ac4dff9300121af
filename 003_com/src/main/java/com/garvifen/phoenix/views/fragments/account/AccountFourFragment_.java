/*
 * Binds AccountFourFragment to the step-four layout: it inflates the view, looks up the signature,
 * watch, header, reason and prompt views by id when notified, and wires three clicks. The prompt
 * goes to openProtocol, the signature group to openSignatureInput and the next button to next.
 * Calls flow through onCreate, onCreateView, onViewCreated, notifyViewChanged, onViewChanged and
 * then initViews, so the parent's setup always sees bound fields.
 */
package com.garvifen.phoenix.views.fragments.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountFourModule;
import com.garvifen.phoenix.views.widgets.FrescoLoadingImage;
import com.garvifen.phoenix.views.widgets.WatchView2;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(AccountFourModule.class)
public final class AccountFourFragment_
        extends AccountFourFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int id) {
        // Before the view exists or after it is destroyed, this returns null for any id.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register listeners with this fragment's notifier, then restore the previous one
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initAnnotations(savedInstanceState);
        // The parent's onCreate, which initializes Fresco and creates the handler, runs while the
        // swap is still in effect, so Fresco is ready before onCreateView inflates the layout.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // The step-four layout is inflated only when the parent supplies no root; attachToRoot
            // is false since the fragment manager adds the view.
            rootView = inflater.inflate(R.layout.stock_frag_account_four, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing every bound view lets the old hierarchy be collected while the fragment
        // survives, and a later onViewChanged binds them again.
        rootView = null;
        nextButton = null;
        signatureImageGroup = null;
        signatureView = null;
        checkWatchView = null;
        headerGroup = null;
        reasonsGroup = null;
        headerText = null;
        protocolText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nextButton = (TextView) hasViews.findViewById(R.id.next);
        signatureImageGroup = (FrescoLoadingImage) hasViews.findViewById(R.id.signature_image_group);
        signatureView = (SimpleDraweeView) hasViews.findViewById(R.id.signature);
        checkWatchView = (WatchView2) hasViews.findViewById(R.id.check);
        headerGroup = (LinearLayout) hasViews.findViewById(R.id.header_group);
        reasonsGroup = (LinearLayout) hasViews.findViewById(R.id.reasons_group);
        headerText = (TextView) hasViews.findViewById(R.id.header);
        protocolText = (TextView) hasViews.findViewById(R.id.protocol);
        // Each listener is attached only if its view was found, so a layout without that id skips
        // the click instead of throwing.
        if (protocolText != null) {
            protocolText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountFourFragment_.this.openProtocol();
                }
            });
        }
        if (signatureImageGroup != null) {
            signatureImageGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountFourFragment_.this.openSignatureInput();
                }
            });
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountFourFragment_.this.next();
                }
            });
        }
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged on this instance, which binds the views and runs initViews
        // after the parent's onViewCreated.
        annotationHelper.notifyViewChanged(this);
    }

}
