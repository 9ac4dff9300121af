/*
 * Lists trade records, one row per Order, with the RecyclerView callbacks delegating to
 * createHolder and bindItem. Each row shows a direction label, the name, deal price times deal
 * quantity and the time, and tapping it opens the stock through a StockClickListener.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.domain.model.Order;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.views.listeners.StockClickListener;

/**
 * 交易记录列表
 *
 */
public class TradeRecordAdapter extends BaseAdapter {

    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TradeRecordAdapter(Context context) {
        this.context = context;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateItem(parent, R.layout.stock_list_item_traderecord));
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        // BaseAdapter is used raw, so items must hold Order objects for this cast.
        Order order = (Order) items.get(position);
        // Type "S" in any letter case picks the first label; every other value, including null,
        // picks the second.
        if ("S".equalsIgnoreCase(order.getType())) {
            viewHolder.typeView.setText("\u5356\u51fa");
        } else {
            viewHolder.typeView.setText("\u4e70\u5165");
        }
        viewHolder.nameView.setText(order.getName());
        // Joined as price, "*", quantity, so a deal price printing as 10.5 and a quantity of 100
        // give "10.5*100".
        viewHolder.numberView.setText(order.getDealPrice() + "*" + order.getDealNumber());
        viewHolder.timeView.setText(order.getTime());

        // Rebuilt on every bind so a recycled row opens the order it currently shows.
        viewHolder.itemView.setOnClickListener(new StockClickListener(context, order.getSymbol(), order.getName(), order.getStockType()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView typeView;
        public TextView nameView;
        public TextView numberView;
        public TextView timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            numberView = (TextView) itemView.findViewById(R.id.tv_number);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
