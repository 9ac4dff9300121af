/*
 * Shows market index rows in a list that never ends: getItemCount reports Integer.MAX_VALUE, and
 * each position is mapped back into the loaded items with a modulo, so the same indices repeat as
 * the user scrolls. Binding formats the price, change and change rate, colours all three by the
 * change through ColorUtils, and prefixes a plus sign to positive values. The adapter extends the
 * raw BaseAdapter type, so items are cast to Stock.Index when read.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.common.util.NumberFormatUtil;
import com.garvifen.domain.model.Stock;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.utils.ColorUtils;

public class MarketIndexAdapter extends BaseAdapter {

    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public MarketIndexAdapter(Context context) {
        this.context = context;
    }


    // Endless list; positions wrap around the loaded items
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public ViewHolder createItemHolder(final ViewGroup parent, int viewType) {
        return new ViewHolder(inflateItem(parent, R.layout.stock_list_item_market_indices));
    }


    public void bindItem(final ViewHolder holder, final int position) {
        // With no items, nothing is bound and the holder keeps whatever it showed before. This
        // check also keeps the modulo below from dividing by zero.
        if (items == null || items.size() == 0) {
            return;
        }
        super.onBindViewHolder(holder, position);
        // Example: with 5 items loaded, position 12 reads items.get(2), because 12 % 5 = 2.
        Stock.Index item = (Stock.Index) items.get(position % items.size());
        holder.nameView.setText(item.getName());
        holder.priceView.setText(NumberFormatUtil.formatNumber(item.getPrice()));
        holder.changeView.setText(NumberFormatUtil.formatNumber(item.getChange()));
        holder.changeRateView.setText(NumberFormatUtil.formatNumber(item.getChangeRate()));
        int color = ColorUtils.getChangeColor(context, item.getChange());
        String change = NumberFormatUtil.formatNumber(item.getChange());
        String changeRate = NumberFormatUtil.formatNumber(item.getChangeRate()) + "%";
        // Only a positive change gets the "+" prefix; zero and negative values get no added
        // prefix. Example: change 1.25 with rate 0.8 shows "+" plus the formatted change, and "+"
        // plus the formatted rate plus "%".
        if (item.getChange() > 0) {
            change = "+" + change;
            changeRate = "+" + changeRate;
        }

        // These set the final signed texts for the change and rate views.
        holder.changeView.setText(change);
        holder.changeRateView.setText(changeRate);
        holder.priceView.setTextColor(color);
        holder.changeView.setTextColor(color);
        holder.changeRateView.setTextColor(color);
    }

    /**
     * Public holder with the four text views that each row fills.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView priceView;
        public TextView changeView;
        public TextView changeRateView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.item_name);
            this.priceView = (TextView) itemView.findViewById(R.id.item_price);
            this.changeView = (TextView) itemView.findViewById(R.id.item_change);
            this.changeRateView = (TextView) itemView.findViewById(R.id.item_changeRate);
        }

    }


}
