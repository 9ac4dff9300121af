/*
 * Concrete OrderFragment that copies fragment arguments into fields, inflates
 * stock_fragment_trade, looks up each view field, wires the add, reduce and trade-type clicks, and
 * then calls initViews. onCreate swaps in its own OnViewChangedNotifier, registers this fragment
 * and injects arguments, all before super.onCreate. onViewCreated later fires the notifier, which
 * runs onViewChanged. OrderFragmentBuilder stores its values under the argument keys that
 * injectArguments reads.
 */
package com.garvifen.phoenix.views.fragments.trade;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.OrderModule;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(OrderModule.class)
public final class OrderFragment_ extends OrderFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    public static OrderFragmentBuilder builder() {
        return new OrderFragmentBuilder();
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when there is no root view.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    private void bindViewHelper(Bundle savedInstanceState) {
        // Registering on the swapped-in notifier and copying arguments both happen before
        // super.onCreate, so the fields are already set when the superclass runs.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, leaving the global notifier as
        // it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        bindViewHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated without attaching to container, because the framework adds the returned
            // view itself.
            rootView = inflater.inflate(R.layout.stock_fragment_trade, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every bound view field is cleared so nothing holds the destroyed view; onViewChanged
        // sets them again when a new view is created.
        rootView = null;
        scrollView = null;
        symbolEdit = null;
        newPriceText = null;
        typeText = null;
        arrowsImage = null;
        priceEdit = null;
        addButton = null;
        reduceButton = null;
        numberEdit = null;
        numberText = null;
        spaceGroup = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id; the click wiring below checks for
        // null, but initViews uses the fields directly.
        scrollView = (NestedScrollView) hasViews.findViewById(R.id.root);
        symbolEdit = (EditText) hasViews.findViewById(R.id.et_symbol);
        newPriceText = (TextView) hasViews.findViewById(R.id.tv_newPrice);
        typeText = (TextView) hasViews.findViewById(R.id.tv_type);
        arrowsImage = (ImageView) hasViews.findViewById(R.id.iv_arrows);
        priceEdit = (EditText) hasViews.findViewById(R.id.et_price);
        addButton = hasViews.findViewById(R.id.bt_add);
        reduceButton = hasViews.findViewById(R.id.bt_reduce);
        numberEdit = (EditText) hasViews.findViewById(R.id.et_number);
        numberText = (TextView) hasViews.findViewById(R.id.tv_number);
        spaceGroup = (RadioGroup) hasViews.findViewById(R.id.rg_space);
        if (addButton != null) {
            // The add and reduce buttons step the price through onAddClick and onReduceClick.
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAddClick();
                }
            });
        }
        if (reduceButton != null) {
            reduceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onReduceClick();
                }
            });
        }
        if (typeText != null) {
            // Both the type label and the arrow icon open the same trade-type list.
            typeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTradeTypeSelector();
                }
            });
        }
        if (arrowsImage != null) {
            arrowsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTradeTypeSelector();
                }
            });
        }
        // initViews runs last because it needs every field set above.
        initViews();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged now that the root view is complete.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        // Keys that are missing leave the fields at their defaults, 0 or null.
        if (args_ != null) {
            if (args_.containsKey("tradeType")) {
                tradeType = args_.getInt("tradeType");
            }
            if (args_.containsKey("type")) {
                type = args_.getInt("type");
            }
            if (args_.containsKey("symbol")) {
                symbol = args_.getString("symbol");
            }
            if (args_.containsKey("name")) {
                name = args_.getString("name");
            }
            if (args_.containsKey("stockType")) {
                stockType = args_.getInt("stockType");
            }
            if (args_.containsKey("price")) {
                price = args_.getString("price");
            }
        }
    }

    public static class OrderFragmentBuilder extends FragmentBuilder<OrderFragmentBuilder, OrderFragment> {

        public OrderFragment build() {
            OrderFragment_ fragment_ = new OrderFragment_();
            // Arguments are set before the fragment is used, so injectArguments in onCreate sees
            // them.
            fragment_.setArguments(args);
            return fragment_;
        }

        public OrderFragmentBuilder tradeType(int tradeType) {
            args.putInt("tradeType", tradeType);
            return this;
        }

        /**
         * Builder method names differ from their keys: stockCode writes "symbol", orderType writes
         * "type" and quantity writes "stockType".
         */
        public OrderFragmentBuilder stockCode(String symbol) {
            args.putString("symbol", symbol);
            return this;
        }

        public OrderFragmentBuilder orderType(int type) {
            args.putInt("type", type);
            return this;
        }

        public OrderFragmentBuilder stockName(String name) {
            args.putString("name", name);
            return this;
        }

        public OrderFragmentBuilder quantity(int stockType) {
            args.putInt("stockType", stockType);
            return this;
        }

        public OrderFragmentBuilder price(String price) {
            args.putString("price", price);
            return this;
        }
    }
}
