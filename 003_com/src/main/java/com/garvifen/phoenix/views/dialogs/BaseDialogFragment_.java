/*
 * Adds view lookup and a view-ready callback to BaseDialogFragment through the AndroidAnnotations
 * notifier. onCreate registers this fragment with its own notifier, and onCreateView keeps the
 * root view. onViewCreated then fires the notifier, which calls onViewChanged and, from there,
 * initViews. onDestroyView clears the root view, so lookups return null until a new view exists.
 */
package com.garvifen.phoenix.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseDialogFragment_ extends BaseDialogFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        // This returns null before onCreateView and after onDestroyView, not the result of a
        // lookup on a stale view.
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
        // Swaps in this fragment's notifier so that the static registration in registerViewHolder
        // lands on it. It then restores the previous notifier, so later registrations don't attach
        // to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewHolder(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is inflated as a fallback here, so rootView is just what the superclass
        // returns.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onViewChanged(HasViews source) {
        this.initViews();
    }
}
