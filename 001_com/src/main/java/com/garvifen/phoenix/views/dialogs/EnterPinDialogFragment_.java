/*
 * Binds EnterPinDialogFragment to the stock_dialog_enterpin layout. onCreate registers this
 * fragment with its own notifier, and onCreateView inflates the layout when the parent returns no
 * view. onViewCreated fires the notifier, so onViewChanged binds the PIN input and runs
 * updateViews. No fragment arguments are read, and the builder only sets the argument bundle.
 */
package com.garvifen.phoenix.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EnterPinDialogFragment_
        extends EnterPinDialogFragment
        implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier helper_ = new OnViewChangedNotifier();

    public static EnterPinBuilder builder() {
        return new EnterPinBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // helper_ must be current while restoreSavedState registers the listener; restoring the
        // previous notifier right after keeps the registration scoped to this fragment.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper_);
        restoreSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public android.view.View findViewById(int id) {
        // Returns null whenever no root is held, that is before onCreateView or after
        // onDestroyView.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.stock_dialog_enterpin, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        // pinInput is dropped together with the root so it never points at a destroyed view;
        // onViewChanged binds it again for the next view.
        pinInput = null;
    }

    private void restoreSavedState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helper_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // pinInput is assigned first because updateViews works on it.
        pinInput = ((EditText) hasViews.findViewById(R.id.et_pin));
        updateViews();
    }

    public static class EnterPinBuilder
            extends FragmentBuilder {
        @Override
        public EnterPinDialogFragment build() {
            EnterPinDialogFragment_ fragment_ = new EnterPinDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
