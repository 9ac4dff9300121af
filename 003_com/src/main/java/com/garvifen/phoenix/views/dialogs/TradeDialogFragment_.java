/*
 * Binds the trade dialog to stock_dialog_trade and to its "type" argument. onCreate reads the
 * argument and registers for the view-ready notice. onCreateView inflates the layout when needed.
 * onViewChanged finds five text views and two buttons and then calls initViews. The builder writes
 * the int argument under the key that readArguments reads, and it produces this subclass.
 */
package com.garvifen.phoenix.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.phoenix.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeDialogFragment_ extends TradeDialogFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return (rootView == null)?null:rootView.findViewById(id);
    }

    private void registerViewHolder(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // tradeType is read in onCreate, before initViews uses it for the title.
        this.readArguments();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current only for the registration call, and the
        // previous one is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewHolder(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated unattached when the superclass view is null, for the dialog
        // window to host.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.stock_dialog_trade, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // All five text fields are cleared with the root view so that no destroyed views stay
        // referenced.
        this.titleView = null;
        this.nameView = null;
        this.priceView = null;
        this.numberView = null;
        this.amountView = null;
    }

    public static TradeDialogFragmentBuilder builder() {
        return new TradeDialogFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews source) {
        // The text views are found through rootView. A missing id leaves its field null.
        this.titleView = ((TextView) source.findViewById(R.id.tv_title));
        this.nameView = ((TextView) source.findViewById(R.id.tv_name));
        this.priceView = ((TextView) source.findViewById(R.id.tv_price));
        this.numberView = ((TextView) source.findViewById(R.id.tv_number));
        this.amountView = ((TextView) source.findViewById(R.id.tv_amount));
        View view_bt_cancel = source.findViewById(R.id.bt_cancel);
        View view_bt_confirm = source.findViewById(R.id.bt_confirm);
        // Only buttons present in the layout get click handlers.
        if (view_bt_cancel != null) {
            view_bt_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TradeDialogFragment_.this.onCancelClicked();
                }
            });
        }
        if (view_bt_confirm != null) {
            view_bt_confirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TradeDialogFragment_.this.onConfirmClicked();
                }
            });
        }
        // initViews runs after every view field is assigned, since it writes to all five.
        this.initViews();
    }

    private void readArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // With no "type" key, tradeType keeps its default of 0, the buy case.
            if (args_.containsKey("type")) {
                tradeType = args_.getInt("type");
            }
        }
    }

    public static class TradeDialogFragmentBuilder extends FragmentBuilder<TradeDialogFragmentBuilder, TradeDialogFragment> {


        @Override
        public TradeDialogFragment build() {
            // The returned object is this subclass, so argument reading and view binding take
            // place.
            TradeDialogFragment_ fragment_ = new TradeDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * This stores the int that readArguments reads back into tradeType. For example, type(1)
         * gives the sell wording.
         */
        public TradeDialogFragmentBuilder type(int type) {
            args.putInt("type", type);
            return this;
        }

    }

}
