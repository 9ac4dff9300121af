/*
 * Concrete EntrustFragment that inflates stock_activity_entrustlist, finds the recycler and calls
 * initViews, using an AndroidAnnotations OnViewChangedNotifier. onCreate registers this fragment
 * on its own notifier, and onViewCreated later fires that notifier, which calls onViewChanged.
 * Instances come from EntrustFragmentBuilder, which sets the arguments; this matches the
 * EntrustFragment_ casts in EntrustFragment's injection.
 */
package com.garvifen.phoenix.views.fragments.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.EntrustModule;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(EntrustModule.class)
public final class EntrustFragment_ extends EntrustFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    public static EntrustFragmentBuilder builder() {
        return new EntrustFragmentBuilder();
    }

    @Override
    public View findViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier first makes startPresenter register on it rather
        // than on whatever notifier was current; the previous notifier is restored once
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        startPresenter(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the entrust list layout when the superclass supplies no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.stock_activity_entrustlist, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the destroyed view be released; onViewChanged binds
        // them again for a new view.
        rootView = null;
        recyclerView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (PtrRecyclerView) hasViews.findViewById(R.id.recycler);
        initViews();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after super.onViewCreated, so recyclerView is looked up in the
        // finished root view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void startPresenter(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class EntrustFragmentBuilder extends FragmentBuilder<EntrustFragmentBuilder, EntrustFragment> {

        public EntrustFragment build() {
            EntrustFragment_ fragment_ = new EntrustFragment_();
            // setArguments here is what reads the sim flag, and it happens before onCreate runs.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
