/*
 * Shows the user's holdings, one row per Order stored in the raw-typed item list, so each item is
 * cast to Order when bound. Binding fills the name, symbol, quantity and money columns, colors the
 * change and rate by the sign of the change, and makes the row open the stock through
 * ActionClickListener. onCreateViewHolder and onBindViewHolder only delegate to createHolding and
 * bindHolding.
 */
package com.garvifen.phoenix.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.common.util.NumberFormatUtils;
import com.garvifen.domain.model.Order;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.prefs.StockColors;
import com.garvifen.phoenix.views.listeners.ActionClickListener;

public class TradeHoldingAdapter extends BaseListAdapter {

    private Activity activity;
    
    public TradeHoldingAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Items must be Order instances, or the cast below throws ClassCastException.
     */
    public void bindHolding(TradeHoldingHolder holder, int position) {
        // Runs the base binding first so the row is tagged with its item.
        super.onBindViewHolder(holder,position);
        Order order = (Order) items.get(position);
        holder.nameView.setText(order.getName());
        holder.symbolView.setText(order.getSymbol());
        holder.numberView.setText(order.getNumber());
        // Views are filled from these getters as written: priceView gets the amount, stateView the
        // price and typeView the cost.
        holder.priceView.setText(order.getAmount());
        holder.stateView.setText(order.getPrice());
        holder.typeView.setText(order.getCost());
        // One color, chosen from the change value, is used for both the change text and the rate
        // text.
        int color = StockColors.getStockColor(activity,order.getChange());
        String change = NumberFormatUtils.formatTwoDecimals(order.getChange());
        String rate = NumberFormatUtils.formatTwoDecimals(order.getRate()) + "%";
        // Only a positive change adds a leading plus to both strings, and zero or negative changes
        // get none. The rate's plus follows the sign of the change, not the rate's own sign.
        if (order.getChange() > 0){
            change = "+" + change;
            rate = "+" + rate;
        }
        holder.changeView.setText(change);
        holder.changeView.setTextColor(color);
        holder.rateView.setText(rate);
        holder.rateView.setTextColor(color);
        // The tap target opens the stock by its symbol, name and stock type.
        holder.itemView.setOnClickListener(new ActionClickListener(activity,order.getSymbol(), order.getName(), order.getStockType()));
    }

    public TradeHoldingHolder createHolding(ViewGroup parent, int viewType) {
        TradeHoldingHolder holder = new TradeHoldingHolder(inflateItem(parent, R.layout.stock_list_item_tradeholding));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolding((TradeHoldingHolder) holder, position);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolding(parent, viewType);
    }
    
    public class TradeHoldingHolder extends RecyclerView.ViewHolder{
        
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
        
        public TradeHoldingHolder(View view){
            super(view);
            stockLayout = (LinearLayout) view.findViewById(R.id.ll_stock);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            marketView = (TextView) view.findViewById(R.id.tv_market);
            symbolView = (TextView) view.findViewById(R.id.tv_symbol);
            numberView = (TextView) view.findViewById(R.id.tv_number);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            stateView = (TextView) view.findViewById(R.id.tv_state);
            typeView = (TextView) view.findViewById(R.id.tv_type);
            changeView = (TextView) view.findViewById(R.id.tv_change);
            rateView = (TextView) view.findViewById(R.id.tv_rate);
        }        
    }
}
