/*
 * Binds the PIN dialog to stock_dialog_enterpin. onCreate registers this fragment for the
 * view-ready notice. onCreateView inflates the layout when the superclass gives no view.
 * onViewChanged looks up et_pin and calls initViews, which starts the text-change subscription.
 * onDestroyView drops the root view and the EditText. The builder takes no arguments and only
 * creates this subclass.
 */
package com.garvifen.phoenix.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garvifen.phoenix.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EnterPinDialogFragment_ extends EnterPinDialogFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return (rootView == null)?null:rootView.findViewById(id);
    }

    private void registerViewHolder(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration goes to whichever notifier is current, so this fragment's own
        // notifier is swapped in for the call and the previous one is restored after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewHolder(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass gives no view, so the layout is inflated unattached for the dialog to
        // host.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.stock_dialog_enterpin, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // pinInput is cleared so that the destroyed EditText is not kept.
        this.pinInput = null;
    }

    public static EnterPinDialogFragmentBuilder builder() {
        return new EnterPinDialogFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews source) {
        // pinInput must be set before initViews, which subscribes to its text changes.
        this.pinInput = ((EditText) source.findViewById(R.id.et_pin));
        this.initViews();
    }

    public static class EnterPinDialogFragmentBuilder extends FragmentBuilder<EnterPinDialogFragmentBuilder, EnterPinDialogFragment> {


        @Override
        public EnterPinDialogFragment build() {
            // This passes the builder's arguments bundle, empty unless a caller added to it, to
            // the new instance.
            EnterPinDialogFragment_ fragment_ = new EnterPinDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
