/*
 * Binds TradeTypeDialogFragment to the stock_dialog_trade_type layout. It has no view fields,
 * click handlers or arguments. onCreate registers this fragment with its own notifier, and
 * onCreateView inflates the layout when the parent gives no view. onViewCreated fires the
 * notifier, so onViewChanged runs updateViews, which here is the empty base hook. The builder only
 * attaches its argument bundle.
 */
package com.garvifen.phoenix.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeTypeDialogFragment_
        extends TradeTypeDialogFragment
        implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier helper_ = new OnViewChangedNotifier();

    public static TradeTypeBuilder builder() {
        return new TradeTypeBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // helper_ is made current only around restoreSavedState and the base onCreate, so the
        // registration goes to this fragment's notifier and the previous notifier is then
        // restored.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper_);
        restoreSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public android.view.View findViewById(int id) {
        // Lookups need the kept root; when there is none they return null.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.stock_dialog_trade_type, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root stops findViewById from searching a destroyed view.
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

    public static class TradeTypeBuilder
            extends FragmentBuilder {
        @Override
        public TradeTypeDialogFragment build() {
            // The builder returns this subclass so the lifecycle overrides above take effect; a
            // plain TradeTypeDialogFragment would skip them.
            TradeTypeDialogFragment_ fragment_ = new TradeTypeDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
