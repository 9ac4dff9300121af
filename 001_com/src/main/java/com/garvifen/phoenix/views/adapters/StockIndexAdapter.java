/*
 * Shows a list of index names, with selected entries in yellow text and the rest in white, based
 * on each IndexItem's selected flag. Items are read from the inherited untyped list and cast to
 * IndexItem. No click handling is attached here.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.data.IndexItem;

public class StockIndexAdapter extends BaseAdapter {

    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public StockIndexAdapter(Context context) {
        this.context = context;
    }

    public ViewHolder createItemHolder(final ViewGroup parent, int viewType) {
        return new ViewHolder(inflateItem(parent, R.layout.stock_list_item_market_index));
    }

    public void bindItem(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        IndexItem item = (IndexItem) items.get(position);
        // Both branches set the colour, so a recycled holder never keeps the highlight of the row
        // it showed before.
        if (item.isSelected()) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.stock_yellow));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.stock_white));
        }
        holder.nameView.setText(item.getName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private text view for the index name, looked up once per holder.
         */
        TextView nameView;
        public ViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.item_index_name);
        }
    }


}
