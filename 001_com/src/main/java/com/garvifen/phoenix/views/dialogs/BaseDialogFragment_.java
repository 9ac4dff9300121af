/*
 * Wires BaseDialogFragment into the AndroidAnnotations view lifecycle. onCreate registers this
 * fragment with its own OnViewChangedNotifier, and onCreateView keeps the returned root so
 * findViewById can search it. onViewCreated then fires the notifier, which calls back
 * onViewChanged and through it updateViews. The static builder makes instances of this subclass
 * that carry the builder's argument bundle.
 */
package com.garvifen.phoenix.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseDialogFragment_
        extends BaseDialogFragment
        implements HasViews, OnViewChangedListener {

    private View contentView;

    private final OnViewChangedNotifier helper_ = new OnViewChangedNotifier();

    public static BaseDialogBuilder builder() {
        return new BaseDialogBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // helper_ is made the current notifier before restoreSavedState registers this fragment,
        // so the listener lands in helper_; the previous notifier is put back afterwards so other
        // fragments' registrations go where they did before.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper_);
        restoreSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public android.view.View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root to search, so lookups give
        // null.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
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
        updateViews();
    }

    public static class BaseDialogBuilder
            extends FragmentBuilder {
        @Override
        public BaseDialogFragment build() {
            BaseDialogFragment_ fragment_ = new BaseDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
