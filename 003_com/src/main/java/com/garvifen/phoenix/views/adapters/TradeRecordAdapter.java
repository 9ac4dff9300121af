/*
 * Lists trade records, one row per Order cast from the raw-typed item list, showing the side,
 * name, price times quantity and time. Tapping a row opens that stock through ActionClickListener.
 * Creating and binding rows delegate to createRecord and bindRecord.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.domain.model.Order;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.views.listeners.ActionClickListener;

public class TradeRecordAdapter extends BaseListAdapter {
    
    private Context context;

    public TradeRecordAdapter(Context context){
        this.context = context;
    }
    
    public void bindRecord(TradeRecordHolder holder, final int position) {
        // Runs the base binding first, so the row's tag holds its Order.
        super.onBindViewHolder(holder,position);
        Order order = (Order) items.get(position);
        
        // A type of "S" in any case shows the sell label (卖出); every other value, null included,
        // shows the buy label (买入).
        if ("S".equalsIgnoreCase(order.getType()))
            holder.typeView.setText("卖出");
        else
            holder.typeView.setText("买入");
        
        holder.nameView.setText(order.getName());
        // Joins the deal price, an asterisk and the deal quantity, so a price of 12.5 and a
        // quantity of 100 give "12.5*100".
        holder.numberView.setText(order.getDealPrice() + "*" + order.getDealNumber());
        holder.timeView.setText(order.getTime());
        holder.itemView.setOnClickListener(new ActionClickListener(context, order.getSymbol(), order.getName(), order.getStockType()));
        
    }

    public TradeRecordHolder createRecord(ViewGroup parent, int viewType) {
        TradeRecordHolder holder = new TradeRecordHolder(inflateItem(parent, R.layout.stock_list_item_traderecord));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecord((TradeRecordHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecord(parent, viewType);
    }

    public class TradeRecordHolder extends RecyclerView.ViewHolder {
        public TextView typeView;
        public TextView nameView;
        public TextView numberView;
        public TextView timeView;
        
        public TradeRecordHolder(View view) {
            super(view);
            typeView = (TextView) view.findViewById(R.id.tv_type);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            numberView = (TextView) view.findViewById(R.id.tv_number);
            timeView = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
