/*
 * Binds CancelEntrustDialogFragment to its layout and arguments. During onCreate it copies the
 * symbol, name, price and number strings from the argument bundle into the base fields.
 * onCreateView inflates stock_dialog_cancelentrust when the parent supplies no view, and
 * onViewCreated triggers onViewChanged, which looks up the three text views and both buttons and
 * then fills in the text. CancelEntrustBuilder is how callers put those four strings into the
 * arguments.
 */
package com.garvifen.phoenix.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CancelEntrustDialogFragment_
        extends CancelEntrustDialogFragment
        implements HasViews, OnViewChangedListener {

    /**
     * These keys are shared by the builder setters and injectFragmentArguments_, so a key renamed
     * in one place must change in both.
     */
    public static final String ARG_SYMBOL = "symbol";
    public static final String ARG_NAME = "name";
    public static final String ARG_PRICE = "price";
    public static final String ARG_NUMBER = "number";
    private View contentView;
    private final OnViewChangedNotifier helper_ = new OnViewChangedNotifier();

    public static CancelEntrustBuilder builder() {
        return new CancelEntrustBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are injected before super.onCreate, so the fields hold their values before any
        // base lifecycle code runs; helper_ is current only for this call.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper_);
        restoreSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public android.view.View findViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // attachToRoot is false because the fragment machinery adds the returned view to the
            // container itself.
            contentView = inflater.inflate(R.layout.stock_dialog_cancelentrust, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        // The view fields are cleared along with the root so that no reference to a destroyed view
        // hierarchy outlives it; onViewChanged binds them again when a new view is created.
        nameView = null;
        priceView = null;
        numberView = null;
    }

    private void restoreSavedState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helper_.notifyViewChanged((HasViews) this);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Only keys present in the bundle overwrite a field, so an argument never set through
            // the builder leaves its field null.
            if (args_.containsKey(ARG_SYMBOL)) {
                symbol = args_.getString(ARG_SYMBOL);
            }
            if (args_.containsKey(ARG_NAME)) {
                name = args_.getString(ARG_NAME);
            }
            if (args_.containsKey(ARG_PRICE)) {
                price = args_.getString(ARG_PRICE);
            }
            if (args_.containsKey(ARG_NUMBER)) {
                number = args_.getString(ARG_NUMBER);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameView = ((TextView) hasViews.findViewById(R.id.tv_name));
        priceView = ((TextView) hasViews.findViewById(R.id.tv_price));
        numberView = ((TextView) hasViews.findViewById(R.id.tv_number));
        View view_bt_cancel = hasViews.findViewById(R.id.bt_cancel);
        View view_bt_confirm = hasViews.findViewById(R.id.bt_confirm);

        // A layout without one of the buttons simply gets no click handler for it instead of
        // failing.
        if (view_bt_cancel != null) {
            view_bt_cancel.setOnClickListener(new CancelEntrustCancelListener(this));
        }
        if (view_bt_confirm != null) {
            view_bt_confirm.setOnClickListener(new CancelEntrustConfirmListener(this));
        }
        // updateViews runs last, after the three text views are bound, since it writes into them.
        updateViews();
    }

    public static class CancelEntrustBuilder
            extends FragmentBuilder {
        @Override
        public CancelEntrustDialogFragment build() {
            CancelEntrustDialogFragment_ fragment_ = new CancelEntrustDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public CancelEntrustBuilder setSymbol(String symbol) {
            args.putString(ARG_SYMBOL, symbol);
            return this;
        }

        public CancelEntrustBuilder setName(String name) {
            args.putString(ARG_NAME, name);
            return this;
        }

        public CancelEntrustBuilder setPrice(String price) {
            args.putString(ARG_PRICE, price);
            return this;
        }

        public CancelEntrustBuilder setNumber(String number) {
            args.putString(ARG_NUMBER, number);
            return this;
        }
    }

}
