/*
 * Subclass that binds the order list's layout. It inflates the layout when the parent returns no
 * view, finds the recycler by id once the view exists and then calls onViewBound. onCreate
 * installs its own OnViewChangedNotifier around the parent's onCreate so this instance is
 * registered on it, and onViewCreated later fires it. The nested builder creates this type, which
 * the parent's cast in injectComponent depends on.
 */
package com.garvifen.phoenix.views.fragments.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.EntrustModule;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(EntrustModule.class)
public final class EntrustFragment_ extends EntrustFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in viewHelper, register, run the parent's onCreate, then restore the previous
        // notifier; a registration made outside this window would land on another notifier, and
        // onViewChanged would not fire from onViewCreated.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups then return
        // null instead of throwing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.stock_activity_entrustlist, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Drops the root and the bound recycler so the destroyed view tree is not held; both are
        // filled again on the next onCreateView and onViewChanged.
        super.onDestroyView();
        rootView = null;
        recyclerView = null;
    }

    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    public static EntrustFragmentBuilder builder() {
        return new EntrustFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // R.id.recycler must exist in stock_activity_entrustlist; onViewBound follows so that it
        // sees the bound recycler.
        recyclerView = (PtrRecyclerView) hasViews.findViewById(R.id.recycler);
        onViewBound();
    }

    public static class EntrustFragmentBuilder extends FragmentBuilder<EntrustFragmentBuilder, com.garvifen.phoenix.views.fragments.trade.EntrustFragment> {

        @Override
        public com.garvifen.phoenix.views.fragments.trade.EntrustFragment build() {
            // Arguments set here reach the parent's setArguments, which reads sim; this builder
            // declares no setter for it, so sim stays false unless the caller puts it into args.
            EntrustFragment_ fragment_ = new EntrustFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
