/*
 * Feeds a seemingly endless list of market indices. getItemCount reports Integer.MAX_VALUE, and
 * bindItem wraps each position onto the real list with a modulo, so the same Stock.Index entries
 * repeat as the user scrolls. Positive change values get a "+" prefix, and the three numeric views
 * are colored by the change through StockColors. The typed bindItem and createHolder are public,
 * so callers holding a MarketIndexViewHolder can use them directly.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.common.util.NumberFormatUtils;
import com.garvifen.domain.model.Stock;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.prefs.StockColors;

//代表了一个可以无限滚动的指数列表
public class MarketIndicesAdapter extends BaseListAdapter {

    private Context context;
    public MarketIndicesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MarketIndexViewHolder)holder, position);
    }

    public void bindItem(MarketIndexViewHolder holder, int position) {
        // With no items there is nothing to wrap onto, so the holder is left unbound. This return
        // also keeps the modulo below from dividing by zero.
        if(items == null || items.size() == 0) {
            return;
        }

        super.onBindViewHolder(holder, position);
        // The base adapter is untyped, so each item is cast to Stock.Index. For example, with 3
        // indices, position 7 shows items.get(1), since 7 % 3 = 1.
        Stock.Index itemBean = (Stock.Index)items.get(position % items.size());
        holder.nameView.setText(itemBean.getName());
        holder.priceView.setText(NumberFormatUtils.formatTwoDecimals(itemBean.getPrice()));
        holder.changeView.setText(NumberFormatUtils.formatTwoDecimals(itemBean.getChange()));
        holder.changeRateView.setText(NumberFormatUtils.formatTwoDecimals(itemBean.getChangeRate()));

        int color = StockColors.getStockColor(context, itemBean.getChange());
        String changeStr = NumberFormatUtils.formatTwoDecimals(itemBean.getChange());
        String changeRateStr =  NumberFormatUtils.formatTwoDecimals(itemBean.getChangeRate()) + "%";
        // Only a strictly positive change adds "+" to both strings; zero and negative values keep
        // the formatted text as it is.
        if(itemBean.getChange() > 0) {
            changeStr = "+" + changeStr;
            changeRateStr = "+" + changeRateStr;
        }

        holder.changeView.setText(changeStr);
        holder.changeRateView.setText(changeRateStr);
        holder.priceView.setTextColor(color);
        holder.changeView.setTextColor(color);
        holder.changeRateView.setTextColor(color);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MarketIndexViewHolder createHolder(ViewGroup parent, int viewType) {
        return new MarketIndexViewHolder(inflateItem(parent, R.layout.stock_list_item_market_indices));
    }

    @Override
    public int getItemCount() {
        // Lets RecyclerView scroll practically without end; bindItem maps each position back into
        // range.
        return Integer.MAX_VALUE;
    }

    public class MarketIndexViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView priceView;
        public TextView changeView;
        public TextView changeRateView;

        public MarketIndexViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_name);
            priceView = (TextView) itemView.findViewById(R.id.item_price);
            changeView = (TextView) itemView.findViewById(R.id.item_change);
            changeRateView = (TextView) itemView.findViewById(R.id.item_changeRate);
        }
    }
}
