/*
 * Adapter for a short ETF list. Each row shows one ETF's name and symbol, its latest price and
 * percentage change written by PriceFormatter, and a fixed US-market label. Tapping a row logs an
 * analytics event with the symbol and opens the stock detail screen using the ETF's symbol, name
 * and stock type. The private format helpers each turn a nullable Float into display text, and
 * each returns the null-value string when given null.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.common.utils.NumberFormatUtil;
import com.garvifen.domain.model.StockListBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.mvp.model.PriceFormatter;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.utils.AnalyticsTracker;

public class EtfHeaderAdapter extends BaseAdapter<RecyclerView.ViewHolder, StockListBean.EtfBean.SlBean> {
    private Context context;
    private OnHeaderClickListener listener;

    public EtfHeaderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_list_item_us_stock, parent, false);
        return new EtfHeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base bind tags the row with its bean. Its click listener is replaced below by
        // onStockClick.
        super.onBindViewHolder(holder, position);
        StockListBean.EtfBean.SlBean entity = this.items.get(position);
        EtfHeaderViewHolder headerViewHolder = (EtfHeaderViewHolder) holder;
        String name = entity.getNc();
        String symbol = entity.getS();
        // These are boxed Float values and may be null. They are passed to PriceFormatter
        // unchanged, so null handling is left to it.
        Float latestPrice = entity.getCr();
        Float rangePer = entity.getUlr();
        int stockType = entity.getSty();
        String marketTypeCode = entity.getMtc();
        String navigateSymbol = entity.getS();
        PriceFormatter.setLatestPrice(context, headerViewHolder.latestPriceText, latestPrice, stockType);

        PriceFormatter.setRangePercent(context,headerViewHolder.rangePerText, rangePer);
        // The label is always the US-market string, whatever the bean's market type code.
        headerViewHolder.countryText.setText(context.getResources().getString(R.string.stock_us_market));
        headerViewHolder.nameText.setText(name);
        headerViewHolder.symbolText.setText(symbol);
        headerViewHolder.itemView.setOnClickListener(v -> onStockClick(navigateSymbol, entity, v));
        // The background is set on every bind, so recycled rows always get the list-item selector.
        headerViewHolder.itemView.setBackgroundResource(R.drawable.stock_bg_listitem_selector);
    }

    final void onStockClick(String navigateSymbol, StockListBean.EtfBean.SlBean entity, View v) {
        AnalyticsTracker.trackEventWithValue(context, "stock_market_ETF_click", navigateSymbol);
        // A new Navigator is created for each tap. The detail screen is keyed by symbol, name and
        // stock type read from the bean.
        new Navigator().toStockDetail(context, entity.getS(), entity.getNc(), entity.getSty());
    }

    private String formatUsPrice(Float price) {
        // Null prices show the null-value placeholder string instead of a number.
        if (price == null) {
            return context.getString(R.string.stock_stock_value_null);
        }
        String newPrice = NumberFormatUtil.format(price);
        // The formatted number is placed into the stock_us_price format string.
        return String.format(context.getString(R.string.stock_us_price), newPrice);
    }

    private String formatPrice(Float price) {
        if (price == null) {
            return context.getString(R.string.stock_stock_value_null);
        }
        String newPrice = NumberFormatUtil.format(price);
        // Returns NumberFormatUtil's output with no unit added.
        return newPrice;
    }

    private String formatPercent(Float price) {
        if (price == null) {
            return context.getString(R.string.stock_stock_value_null);
        }
        String newPrice = NumberFormatUtil.format(price);
        // Appends a literal percent sign to whatever NumberFormatUtil produced.
        return newPrice + "%";
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.listener = listener;
    }

    private class EtfHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView symbolText;
        private TextView latestPriceText;
        private TextView rangePerText;
        private TextView countryText;

        public EtfHeaderViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name_cn);
            symbolText = (TextView) itemView.findViewById(R.id.symbol);
            latestPriceText = (TextView) itemView.findViewById(R.id.latest_price);
            rangePerText = (TextView) itemView.findViewById(R.id.range_per);
            countryText = (TextView) itemView.findViewById(R.id.country);
        }
    }


    public interface OnHeaderClickListener {
        void onHeaderClick(View view);
    }

}
