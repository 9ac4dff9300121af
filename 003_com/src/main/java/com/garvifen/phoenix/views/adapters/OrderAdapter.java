/*
 * Binds order rows showing name, symbol, status text, a buy or sell label, average fill price
 * times dealt quantity, and order price times quantity. bindOrder decides per row whether the
 * cancel button is live. A live button carries an OrderCancelClickListener that calls cancelOrder.
 * That method logs an event and passes the order's fields to the listener registered through
 * setItemClickListener.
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
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.views.listeners.ActionClickListener;

/**
 * Order list. Each row opens its stock, and the cancel button calls cancelListener while the order
 * state allows it.
 */
public class OrderAdapter extends BaseListAdapter {

    /**
     * Used both for analytics and as the context for each row's ActionClickListener.
     */
    private Activity activity;

    public OrderAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Nothing happens, not even the analytics event, until a listener is set. The price is the
     * order price only when trade type is "2"; otherwise a fixed literal label is sent in its
     * place.
     */
    void cancelOrder(Order order, View v) {
        if (cancelListener != null) {
            Analytics.onEvent(activity,"trades_orders_cancel_click");
            cancelListener.onCancelClick(order.getId(), order.getSymbol(), order.getName(),"2".equals(order.getTradeType())?order.getPrice():"市价", order.getNumber());
        }
    }


    public class OrderViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout llStock;
        public TextView nameView;
        public TextView marketView;
        public TextView symbolView;
        public TextView numberView;
        public TextView priceView;
        public TextView stateView;
        public TextView typeView;
        public Button cancelButton;

        public OrderViewHolder (View itemView) {
            super(itemView);
            llStock = (LinearLayout) itemView.findViewById(R.id.ll_stock);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            marketView = (TextView) itemView.findViewById(R.id.tv_market);
            symbolView = (TextView) itemView.findViewById(R.id.tv_symbol);
            numberView = (TextView) itemView.findViewById(R.id.tv_number);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            stateView = (TextView) itemView.findViewById(R.id.tv_state);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            cancelButton = (Button) itemView.findViewById(R.id.bt_cancel);
        }
    }

    /**
     * Runs the base bind first, then casts the raw item to Order, because this adapter extends
     * BaseListAdapter without type arguments.
     */
    public void bindOrder(OrderViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        final Order order = (Order) items.get(position);

        viewHolder.nameView.setText(order.getName());
        viewHolder.symbolView.setText(order.getSymbol());
        viewHolder.stateView.setText(order.getStatusName());
        // Any type other than "S", compared in any letter case and including null, is labeled as a
        // buy.
        if("S".equalsIgnoreCase(order.getType())){
            viewHolder.typeView.setText("卖出");
        }else{
            viewHolder.typeView.setText("买入");
        }

        // Both a non-null id and state "1" are required; every other case greys the button.
        if(order.getId()!=null && "1".equals(order.getState())){
            // the order can still be cancelled
            viewHolder.cancelButton.setBackgroundResource(R.drawable.stock_bg_blue5_selector);
            viewHolder.cancelButton.setOnClickListener(OrderCancelClickListener.create(this, order));
        }else {
            viewHolder.cancelButton.setBackgroundResource(R.color.stock_gray_d);
            // Clearing the listener matters because holders are recycled. Without it, a row reused
            // from a cancellable order would still cancel that old order.
            viewHolder.cancelButton.setOnClickListener(null);
        }

        // Values are joined as text; for example, average price 10.5 and dealt number 200 show as
        // "10.5*200".
        viewHolder.numberView.setText(order.getAvgPrice() + "*" + order.getDealNumber());
        // Uses the same price rule as cancelOrder, so the row and the cancel callback show the
        // same price text.
        viewHolder.priceView.setText(("2".equals(order.getTradeType())?order.getPrice():"市价") +"*"+ order.getNumber());
        viewHolder.itemView.setOnClickListener(new ActionClickListener(activity,order.getSymbol(),order.getName(),order.getStockType()));
    }



    private OnCancelClickListener cancelListener;

    /**
     * Despite its name, this sets the cancel listener used by cancelOrder.
     */
    public void setItemClickListener(OnCancelClickListener listener) {
        this.cancelListener = listener;
    }

    public OrderViewHolder createOrderHolder(ViewGroup parent, int viewType) {
        final View v = inflateItem(parent, R.layout.stock_list_item_entrust);
        return new OrderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every position is treated as an order row; the adapter has a single view type.
        bindOrder((OrderViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderHolder(parent, viewType);
    }

    public interface OnCancelClickListener {
        void onCancelClick(String id, String symbol, String name,String price, String number);
    }

}
