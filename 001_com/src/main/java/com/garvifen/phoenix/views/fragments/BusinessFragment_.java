/*
 * Subclass that binds BusinessFragment's view. onCreate registers it with a per-instance notifier,
 * and onCreateView inflates stock_frag_business when the base returns no view. onViewCreated
 * triggers onViewChanged, which looks up the open_account button, attaches its click listener and
 * then calls onViewBound. onDestroyView drops the root view and the button so neither outlives the
 * view.
 */
package com.garvifen.phoenix.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BusinessFragment_ extends BusinessFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        bindHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fragment's default onCreateView returns null and BaseFragment does not override it, so
        // this inflation normally supplies the view. Passing false leaves adding it to the
        // container to the fragment framework.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.stock_frag_business, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        openAccountButton = null;
    }

    private void bindHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationHelper.notifyViewChanged(this);
    }

    public static BusinessFragmentBuilder builder() {
        return new BusinessFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This is null when the layout lacks open_account; then no listener is set.
        openAccountButton = (Button) hasViews.findViewById(R.id.open_account);
        if (openAccountButton != null) {
            openAccountButton.setOnClickListener(new OpenAccountClickListener(this));
        }
        // Runs after the button is bound, so onViewBound can use it.
        onViewBound();
    }

    public static class BusinessFragmentBuilder extends FragmentBuilder {

        @Override
        public BusinessFragment build() {
            BusinessFragment_ fragment = new BusinessFragment_();
            // Arguments collected by the builder become the fragment's arguments.
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
