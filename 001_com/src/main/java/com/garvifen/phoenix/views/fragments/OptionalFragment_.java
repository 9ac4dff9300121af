/*
 * Subclass that binds OptionalFragment's views and repeats @ModuleName, which BaseFragment reads
 * from getClass(), so injection runs for this runtime class. onCreate registers it with a
 * per-instance notifier, and onCreateView inflates stock_frag_market_optional when the base
 * supplies no view. onViewCreated triggers onViewChanged, which looks up the list, empty view,
 * banner and order switcher by id. It then attaches the empty-view click listener and calls
 * onViewBound, which relies on these fields.
 */
package com.garvifen.phoenix.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.optional.OptionalModule;
import com.garvifen.phoenix.views.widgets.OrderText;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * getAnnotation on the runtime class sees this annotation, and injectDagger then needs an inject
 * overload for OptionalFragment_.
 */
@ModuleName(OptionalModule.class)
public final class OptionalFragment_ extends OptionalFragment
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
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.stock_frag_market_optional, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Between here and the next onViewChanged these fields are null, so callbacks such as
        // loadComplete or getCurrentOrder need a live view.
        optionalList = null;
        emptyView = null;
        bannerView = null;
        orderSwitcher = null;
    }

    private void bindHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationHelper.notifyViewChanged(this);
    }

    public static OptionalFragmentBuilder builder() {
        return new OptionalFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null when its id is absent, and onViewBound expects optionalList and
        // orderSwitcher to be found.
        optionalList = (PtrRecyclerView) hasViews.findViewById(R.id.optional_list);
        emptyView = (TextView) hasViews.findViewById(R.id.optional_empty);
        bannerView = (SimpleDraweeView) hasViews.findViewById(R.id.banner);
        orderSwitcher = (OrderText) hasViews.findViewById(R.id.order);
        if (emptyView != null) {
            // Only the empty view gets a click listener here, matching the one @Click id in
            // OptionalFragment; it is skipped when that view is absent.
            emptyView.setOnClickListener(new OptionalEmptyClickListener(this));
        }
        onViewBound();
    }

    public static class OptionalFragmentBuilder extends FragmentBuilder {

        @Override
        public OptionalFragment build() {
            OptionalFragment_ fragment = new OptionalFragment_();
            // Arguments collected by the builder become the fragment's arguments.
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
