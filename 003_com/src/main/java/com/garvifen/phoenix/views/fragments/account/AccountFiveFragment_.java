/*
 * Binds AccountFiveFragment to the step-five layout: it inflates the view, looks up each field by
 * id when notified, wires the next button to next(), and then calls initViews so the parent's
 * setup sees bound fields. Calls run onCreate (which registers this fragment with its own
 * notifier), onCreateView, onViewCreated, notifyViewChanged, onViewChanged and initViews.
 * onDestroyView clears the references so none points at a destroyed view.
 */
package com.garvifen.phoenix.views.fragments.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountFiveModule;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(AccountFiveModule.class)
public final class AccountFiveFragment_
        extends AccountFiveFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int id) {
        // Lookups before onCreateView or after onDestroyView find no root and return null, which
        // leaves the bound fields null.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register listeners with this fragment's notifier, then restore the previous one
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view returned by the parent is kept; the layout is inflated only when the parent
        // returns null, with attachToRoot false because the fragment manager attaches the view
        // itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.stock_frag_account_five, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the destroyed hierarchy be collected while the
        // fragment instance stays alive, for example on the back stack.
        rootView = null;
        nextButton = null;
        accountNameItem = null;
        passwordItem = null;
        confirmPasswordItem = null;
        pinItem = null;
        confirmPinItem = null;
        headerGroup = null;
        reasonsGroup = null;
        headerText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nextButton = (TextView) hasViews.findViewById(R.id.next);
        accountNameItem = (AccountInfoItemView) hasViews.findViewById(R.id.account_name);
        passwordItem = (AccountInfoItemView) hasViews.findViewById(R.id.account_pwd);
        confirmPasswordItem = (AccountInfoItemView) hasViews.findViewById(R.id.account_confirm_pwd);
        pinItem = (AccountInfoItemView) hasViews.findViewById(R.id.account_pin);
        confirmPinItem = (AccountInfoItemView) hasViews.findViewById(R.id.account_confirm_pin);
        headerGroup = (LinearLayout) hasViews.findViewById(R.id.header_group);
        reasonsGroup = (LinearLayout) hasViews.findViewById(R.id.reasons_group);
        headerText = (TextView) hasViews.findViewById(R.id.header);
        // The listener is set only when the view exists in the layout, so a missing id does not
        // throw here.
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountFiveFragment_.this.next();
                }
            });
        }
        // initViews runs last so every field above is already bound when the parent's setup code
        // uses it.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationHelper.notifyViewChanged(this);
    }

}
