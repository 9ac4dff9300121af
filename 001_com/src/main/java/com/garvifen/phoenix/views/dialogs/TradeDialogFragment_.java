/*
 * Binds TradeDialogFragment to the stock_dialog_trade layout and its single int argument. onCreate
 * registers this fragment with its own notifier and copies type from the arguments before the base
 * onCreate runs. onCreateView inflates the layout when the parent gives no view, and onViewCreated
 * fires the notifier, whose onViewChanged binds five text views and two buttons and then calls
 * updateViews. TradeDialogBuilder.setType is how callers choose buy or sell.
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

public final class TradeDialogFragment_
        extends TradeDialogFragment
        implements HasViews, OnViewChangedListener {

    /**
     * This key is shared by setType and injectFragmentArguments_, so both must use the same
     * string.
     */
    public static final String ARG_TYPE = "type";
    private View contentView;
    private final OnViewChangedNotifier helper_ = new OnViewChangedNotifier();

    public static TradeDialogBuilder builder() {
        return new TradeDialogBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
            // The layout is inflated without attaching, as the fragment machinery adds the
            // returned view to the container.
            contentView = inflater.inflate(R.layout.stock_dialog_trade, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        // All five bound text views are released with the root so none of them points into a
        // destroyed hierarchy.
        titleView = null;
        nameView = null;
        priceView = null;
        numberView = null;
        amountView = null;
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
            // If the builder never set a type, the field keeps its default 0, so the dialog shows
            // and tracks a buy.
            if (args_.containsKey(ARG_TYPE)) {
                type = args_.getInt(ARG_TYPE);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.tv_title));
        nameView = ((TextView) hasViews.findViewById(R.id.tv_name));
        priceView = ((TextView) hasViews.findViewById(R.id.tv_price));
        numberView = ((TextView) hasViews.findViewById(R.id.tv_number));
        amountView = ((TextView) hasViews.findViewById(R.id.tv_amount));
        View view_bt_cancel = hasViews.findViewById(R.id.bt_cancel);
        View view_bt_confirm = hasViews.findViewById(R.id.bt_confirm);

        // A missing button leaves that action without a handler rather than failing.
        if (view_bt_cancel != null) {
            view_bt_cancel.setOnClickListener(new TradeCancelListener(this));
        }
        if (view_bt_confirm != null) {
            view_bt_confirm.setOnClickListener(new TradeConfirmListener(this));
        }
        // This is called after binding so updateViews can write to the text views; it still writes
        // nothing unless a listener is set.
        updateViews();
    }

    public static class TradeDialogBuilder
            extends FragmentBuilder {
        @Override
        public TradeDialogFragment build() {
            TradeDialogFragment_ fragment_ = new TradeDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Pass 0 for a buy; any other value is treated as a sell.
         */
        public TradeDialogBuilder setType(int type) {
            args.putInt(ARG_TYPE, type);
            return this;
        }
    }

}
