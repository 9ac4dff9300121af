/*
 * Adapter for a list of orders. Each row shows the name, symbol, status, a buy or sell label, the
 * filled average price times the filled quantity, and the order price times the quantity. Binding
 * goes through bindItem, which runs the base bind and then replaces the row's click listener with
 * a StockClickListener for the order's stock. The cancel button is active only for orders that
 * have an id and state "1". Tapping it logs an analytics event and passes the order's id, symbol,
 * name, price text and quantity to the OnCancelClickListener.
 */
package com.garvifen.phoenix.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.domain.model.Order;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.views.listener.StockClickListener;

public class EntrustAdapter extends BaseAdapter<RecyclerView.ViewHolder, Order> {

    private Activity activity;
    private OnCancelClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds every holder through
        // createEntrustViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEntrustViewHolder(parent, viewType);
    }

    public EntrustAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.listener = listener;
    }

    public ViewHolder createEntrustViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateItem(parent, R.layout.stock_list_item_entrust));
    }

    public void bindItem(ViewHolder holder, int position) {
        // The base bind tags the row with its order. The row click listener it installs is
        // replaced further down, so an OnItemClickListener set on this adapter is never called for
        // these rows.
        super.onBindViewHolder(holder, position);
        Order order = this.items.get(position);
        holder.nameText.setText(order.getName());
        holder.symbolText.setText(order.getSymbol());
        holder.stateText.setText(order.getStatusName());
        String type = order.getType();
        // Only "S", in any case, shows the sell label. Any other type, including null, shows the
        // buy label.
        if ("S".equalsIgnoreCase(type)) {
            holder.typeText.setText("卖出");
        } else {
            holder.typeText.setText("买入");
        }
        // Both checks are needed before a cancel can be sent with an id. The else branch greys the
        // button and clears its listener, because a recycled holder would otherwise keep the
        // previous order's handler.
        if (order.getId() != null && "1".equals(order.getState())) {
            holder.cancelButton.setBackgroundResource(R.drawable.stock_bg_blue5_selector);
            holder.cancelButton.setOnClickListener(v -> cancelOrder(order, v));
        } else {
            holder.cancelButton.setBackgroundResource(R.color.stock_gray_d);
            holder.cancelButton.setOnClickListener(null);
        }
        // This is plain string joining, so an average price of 10.5 and 200 filled gives
        // "10.5*200", and a missing part prints as "null".
        holder.numberText.setText(order.getAvgPrice() + "*" + order.getDealNumber());
        // Trade type "2" shows the order's own price. Any other type shows the fixed market-price
        // label instead of a number.
        String price = "2".equals(order.getTradeType()) ? order.getPrice() : "市价";
        holder.priceText.setText(price + "*" + order.getNumber());

        holder.itemView.setOnClickListener(new StockClickListener(activity, order.getSymbol(), order.getName(),
                order.getStockType()));
    }

    private void cancelOrder(Order order, View view) {
        if (this.listener != null) {
            AnalyticsTracker.trackEvent(activity, "trades_orders_cancel_click");
            // Uses the same price rule as the row text, so the listener receives the text the user
            // saw.
            listener.onCancelClick(order.getId(), order.getSymbol(), order.getName(), "2".equals(order.getTradeType()) ? order
                    .getPrice() : "市价", order.getNumber());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout stockLayout;
        public TextView nameText;
        public TextView marketText;
        public TextView symbolText;
        public TextView numberText;
        public TextView priceText;
        public TextView stateText;
        public TextView typeText;
        public Button cancelButton;

        public ViewHolder(View itemView) {
            super(itemView);
            stockLayout = (LinearLayout) itemView.findViewById(R.id.ll_stock);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            marketText = (TextView) itemView.findViewById(R.id.tv_market);
            symbolText = (TextView) itemView.findViewById(R.id.tv_symbol);
            numberText = (TextView) itemView.findViewById(R.id.tv_number);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            stateText = (TextView) itemView.findViewById(R.id.tv_state);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);
            cancelButton = (Button) itemView.findViewById(R.id.bt_cancel);
        }
    }

    public interface OnCancelClickListener {
        /**
         * entrustNo receives the order's id.
         */
        void onCancelClick(String entrustNo, String symbol, String name, String price, String number);
    }

}
