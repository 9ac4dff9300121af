/*
 * Subclass that supplies the order form's arguments and views. The builder stores each value under
 * an EXTRA_ key, restoreArguments copies them back into the parent's fields during onCreate, and
 * onViewChanged finds the eleven views by id, attaches listeners to the four clickable ones and
 * then calls onViewBound. onCreate wraps the parent's onCreate in its own OnViewChangedNotifier,
 * which onViewCreated fires once the root view exists, and onDestroyView clears every bound view.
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

import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.OrderModule;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(OrderModule.class)
public final class OrderFragment_ extends OrderFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Each key equals the name of the parent field it fills; the builder writes and
     * restoreArguments reads with these same constants.
     */
    public static final String EXTRA_NAME = "name";

    public static final String EXTRA_STOCK_TYPE = "stockType";

    public static final String EXTRA_PRICE = "price";

    public static final String EXTRA_TRADE_TYPE = "tradeType";

    public static final String EXTRA_TYPE = "type";

    public static final String EXTRA_SYMBOL = "symbol";

    private View rootView;

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in viewHelper, register and restore arguments, run the parent's onCreate, then put
        // back the previous notifier. As a result, the arguments are in place before the parent's
        // onCreate runs and before any view binding.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups then yield
        // null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The parent's view is kept when it returns one; otherwise stock_fragment_trade is
        // inflated without being attached to container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.stock_fragment_trade, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // All eleven view fields are cleared so nothing holds the destroyed view tree; they are
        // bound again by the next onViewChanged.
        super.onDestroyView();
        rootView = null;
        rootLayout = null;
        symbolEdit = null;
        newPriceText = null;
        typeText = null;
        arrowsImage = null;
        priceEdit = null;
        addButton = null;
        reduceButton = null;
        numberEdit = null;
        numberLabel = null;
        spaceGroup = null;
    }

    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        restoreArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists; rootView was already set in onCreateView, so
        // findViewById works here.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    public static OrderFragmentBuilder builder() {
        return new OrderFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null if its id is absent from the layout, and listeners are
        // attached only to views that were found. onViewBound runs last so it sees every field
        // filled. bt_add, bt_reduce, tv_type and iv_arrows are also the ids named by the parent's
        // @Click methods.
        rootLayout = (NestedScrollView) hasViews.findViewById(R.id.root);
        symbolEdit = (EditText) hasViews.findViewById(R.id.et_symbol);
        newPriceText = (TextView) hasViews.findViewById(R.id.tv_newPrice);
        typeText = (TextView) hasViews.findViewById(R.id.tv_type);
        arrowsImage = (ImageView) hasViews.findViewById(R.id.iv_arrows);
        priceEdit = (EditText) hasViews.findViewById(R.id.et_price);
        addButton = hasViews.findViewById(R.id.bt_add);
        reduceButton = hasViews.findViewById(R.id.bt_reduce);
        numberEdit = (EditText) hasViews.findViewById(R.id.et_number);
        numberLabel = (TextView) hasViews.findViewById(R.id.tv_number);
        spaceGroup = (RadioGroup) hasViews.findViewById(R.id.rg_space);
        if (addButton != null) {
            addButton.setOnClickListener(new AddClickListener(this));
        }
        if (reduceButton != null) {
            reduceButton.setOnClickListener(new ReduceClickListener(this));
        }
        if (typeText != null) {
            typeText.setOnClickListener(new TypeClickListener(this));
        }
        if (arrowsImage != null) {
            arrowsImage.setOnClickListener(new ArrowsClickListener(this));
        }
        onViewBound();
    }

    /**
     * Keys absent from args leave a field at its default, 0 for ints and null for strings. For
     * example, args holding only type 1 and a symbol leave tradeType and stockType at 0 and name
     * and price null.
     */
    private void restoreArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(EXTRA_TRADE_TYPE)) {
                tradeType = args.getInt(EXTRA_TRADE_TYPE);
            }
            if (args.containsKey(EXTRA_TYPE)) {
                type = args.getInt(EXTRA_TYPE);
            }
            if (args.containsKey(EXTRA_SYMBOL)) {
                symbol = args.getString(EXTRA_SYMBOL);
            }
            if (args.containsKey(EXTRA_NAME)) {
                name = args.getString(EXTRA_NAME);
            }
            if (args.containsKey(EXTRA_STOCK_TYPE)) {
                stockType = args.getInt(EXTRA_STOCK_TYPE);
            }
            if (args.containsKey(EXTRA_PRICE)) {
                price = args.getString(EXTRA_PRICE);
            }
        }
    }

    public static class OrderFragmentBuilder extends FragmentBuilder<OrderFragmentBuilder, com.garvifen.phoenix.views.fragments.trade.OrderFragment> {

        @Override
        public com.garvifen.phoenix.views.fragments.trade.OrderFragment build() {
            // Whatever the setters put into args is handed over here and read back by
            // restoreArguments in onCreate.
            OrderFragment_ fragment_ = new OrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public OrderFragmentBuilder setTradeType(int tradeType) {
            args.putInt(EXTRA_TRADE_TYPE, tradeType);
            return this;
        }

        public OrderFragmentBuilder setType(int type) {
            args.putInt(EXTRA_TYPE, type);
            return this;
        }

        public OrderFragmentBuilder setSymbol(String symbol) {
            args.putString(EXTRA_SYMBOL, symbol);
            return this;
        }

        public OrderFragmentBuilder setName(String name) {
            args.putString(EXTRA_NAME, name);
            return this;
        }

        public OrderFragmentBuilder setStockType(int stockType) {
            args.putInt(EXTRA_STOCK_TYPE, stockType);
            return this;
        }

        /**
         * The string is stored as given; the parent's onViewBound uses it only when it is longer
         * than one character.
         */
        public OrderFragmentBuilder setPrice(String price) {
            args.putString(EXTRA_PRICE, price);
            return this;
        }
    }
}
