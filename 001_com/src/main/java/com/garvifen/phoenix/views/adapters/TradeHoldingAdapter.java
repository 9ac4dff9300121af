/*
 * Lists held positions, one row per Order in the inherited items. The RecyclerView callbacks
 * delegate to createHolder and bindItem, which inflate the holding row layout and fill it with the
 * order's name, symbol, quantities and prices plus a signed, coloured change and rate. Tapping a
 * row hands the order's symbol, name and stock type to a StockClickListener.
 */
package com.garvifen.phoenix.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.common.util.NumberFormatUtil;
import com.garvifen.domain.model.Order;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.utils.ColorUtils;
import com.garvifen.phoenix.views.listeners.StockClickListener;

/**
 * 持仓列表
 *
 */
public class TradeHoldingAdapter extends BaseAdapter {

    /**
     * Needed both for the change colour lookup and as the context for each row's click listener.
     */
    private Activity activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TradeHoldingAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * viewType is ignored; every row uses the same holding layout.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateItem(parent, R.layout.stock_list_item_tradeholding));
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        // BaseAdapter is used raw here, so items must contain Order objects or this cast fails.
        Order order = (Order) items.get(position);
        viewHolder.nameView.setText(order.getName());
        viewHolder.symbolView.setText(order.getSymbol());
        viewHolder.numberView.setText(order.getNumber());
        viewHolder.priceView.setText(order.getAmount());
        viewHolder.stateView.setText(order.getPrice());
        viewHolder.typeView.setText(order.getCost());

        // The sign of change alone decides the prefix: when change is above zero both strings gain
        // a leading "+", so the rate text becomes "+", the formatted rate, then "%"; zero or below
        // is left as formatted.
        String change = NumberFormatUtil.formatNumber(order.getChange());
        String rate = NumberFormatUtil.formatNumber(order.getRate()) + "%";
        // One colour, chosen from the change value, is applied to both change and rate so the two
        // always match.
        int color = ColorUtils.getChangeColor(activity, order.getChange());
        if(order.getChange()>0){
            change = "+"+change;
            rate = "+"+rate;
        }
        viewHolder.changeView.setText(change);
        viewHolder.changeView.setTextColor(color);
        viewHolder.rateView.setText(rate);
        viewHolder.rateView.setTextColor(color);
        // A new listener is built on every bind so a recycled row opens the order it currently
        // shows.
        viewHolder.itemView.setOnClickListener(new StockClickListener(activity, order.getSymbol(), order.getName(), order.getStockType()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout stockLayout;
        public TextView nameView;
        public TextView marketView;
        public TextView symbolView;
        public TextView numberView;
        public TextView priceView;
        public TextView stateView;
        public TextView typeView;
        public TextView changeView;
        public TextView rateView;

        /**
         * Looks up every column once per holder so binding only sets text, colour and the
         * listener.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            stockLayout = (LinearLayout) itemView.findViewById(R.id.ll_stock);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            marketView = (TextView) itemView.findViewById(R.id.tv_market);
            symbolView = (TextView) itemView.findViewById(R.id.tv_symbol);
            numberView = (TextView) itemView.findViewById(R.id.tv_number);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            stateView = (TextView) itemView.findViewById(R.id.tv_state);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);

            changeView = (TextView) itemView.findViewById(R.id.tv_change);
            rateView = (TextView) itemView.findViewById(R.id.tv_rate);
        }
    }
}
