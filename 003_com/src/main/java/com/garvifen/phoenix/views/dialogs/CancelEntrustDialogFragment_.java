/*
 * Binds the cancel-order dialog to its layout and its arguments. onCreate reads the four string
 * arguments and registers for the view-ready notice. onCreateView inflates
 * stock_dialog_cancelentrust when the superclass gives no view. onViewChanged finds the text
 * views, wires both buttons and calls initViews. The nested builder stores the strings under the
 * same keys that readArguments reads, and it produces this subclass.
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

public final class CancelEntrustDialogFragment_ extends CancelEntrustDialogFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return (rootView == null)?null:rootView.findViewById(id);
    }

    private void registerViewHolder(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read during onCreate, so the fields are set before onViewChanged calls
        // initViews.
        this.readArguments();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The temporary swap routes the static registration to this fragment's own notifier, and
        // the restore leaves the previous one in place for others.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewHolder(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The superclass returns null here, so the layout is inflated without attaching it to the
        // container; the dialog window hosts it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.stock_dialog_cancelentrust, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // The view fields are cleared with the root view so that no destroyed views stay
        // referenced.
        this.nameView = null;
        this.priceView = null;
        this.numberView = null;
    }

    /**
     * Example use: builder().symbol(s).name(n).price(p).number(q).build() returns an instance of
     * this subclass with those four arguments set.
     */
    public static CancelEntrustDialogFragmentBuilder builder() {
        return new CancelEntrustDialogFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews source) {
        // The lookups go through findViewById above, which searches rootView.
        this.nameView = ((TextView) source.findViewById(R.id.tv_name));
        this.priceView = ((TextView) source.findViewById(R.id.tv_price));
        this.numberView = ((TextView) source.findViewById(R.id.tv_number));
        View view_bt_cancel = source.findViewById(R.id.bt_cancel);
        View view_bt_confirm = source.findViewById(R.id.bt_confirm);
        // A button absent from the layout is skipped instead of being wired.
        if (view_bt_cancel != null) {
            view_bt_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CancelEntrustDialogFragment_.this.onCancelClicked();
                }
            });
        }
        if (view_bt_confirm != null) {
            view_bt_confirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CancelEntrustDialogFragment_.this.onConfirmClicked();
                }
            });
        }
        // initViews runs last, after the fields it formats are assigned.
        this.initViews();
    }

    /**
     * Each key is copied only if present, so a missing key leaves that field null.
     */
    private void readArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("symbol")) {
                symbol = args_.getString("symbol");
            }
            if (args_.containsKey("name")) {
                name = args_.getString("name");
            }
            if (args_.containsKey("price")) {
                price = args_.getString("price");
            }
            if (args_.containsKey("number")) {
                number = args_.getString("number");
            }
        }
    }

    /**
     * Keys written by the setters below match those checked in readArguments. Renaming one side
     * breaks the link.
     */
    public static class CancelEntrustDialogFragmentBuilder extends FragmentBuilder<CancelEntrustDialogFragmentBuilder, CancelEntrustDialogFragment> {


        @Override
        public CancelEntrustDialogFragment build() {
            // build returns the subclass, which alone performs the view binding and argument
            // reading above.
            CancelEntrustDialogFragment_ fragment_ = new CancelEntrustDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public CancelEntrustDialogFragmentBuilder symbol(String symbol) {
            args.putString("symbol", symbol);
            return this;
        }

        public CancelEntrustDialogFragmentBuilder name(String name) {
            args.putString("name", name);
            return this;
        }

        public CancelEntrustDialogFragmentBuilder price(String price) {
            args.putString("price", price);
            return this;
        }

        public CancelEntrustDialogFragmentBuilder number(String number) {
            args.putString("number", number);
            return this;
        }

    }

}
