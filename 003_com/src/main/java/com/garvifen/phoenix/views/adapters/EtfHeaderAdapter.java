/*
 * Renders market index header rows from StockListBean.IBean items. Each row shows the getIn name,
 * the getCr price and a change line whose template and color depend on the sign of getNch, and it
 * gets an EtfClickListener. A tap comes back through handleClick, which logs an analytics event
 * for three known symbols and opens the stock market screen through AppRouter. The Context of the
 * inflating parent is cached in onCreateViewHolder, and formatting, coloring and clicks all use
 * it.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.common.util.NumberFormatUtils;
import com.garvifen.domain.model.StockListBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.prefs.StockColors;

public class EtfHeaderAdapter extends BaseListAdapter<RecyclerView.ViewHolder, StockListBean.IBean> {
    /**
     * Null until the first onCreateViewHolder call, so binding and clicks rely on RecyclerView
     * creating a holder before it binds one.
     */
    private Context context;
    public EtfHeaderAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.stock_list_item_header_etf, parent, false);
        return new EtfViewHolder(itemView);
    }

    private String formatPrice(Float price) {
        if (price == null) {
            return context.getString(R.string.stock_stock_value_null);
        } else {
            return NumberFormatUtils.formatTwoDecimals(price.floatValue());
        }
    }

    /**
     * Like formatPrice, a null value shows the stock_stock_value_null placeholder. A non-null
     * value gets the formatTwoDecimals text followed by a percent sign.
     */
    private String formatPercent(Float change) {
        if (change == null) {
            return context.getString(R.string.stock_stock_value_null);
        } else {
            return NumberFormatUtils.formatTwoDecimals(change.floatValue()) + "%";
        }
    }

    /**
     * Symbols are matched ignoring case, so ".dji" also counts as a Dow click, and any other
     * symbol logs nothing. Navigation happens in every case and reads getS, getIn and getSty from
     * the bean, not from the symbol argument.
     */
    final void handleClick(String symbol, StockListBean.IBean bean, View itemView) {
        if (symbol.equalsIgnoreCase(".DJI")) {
            Analytics.trackEvent(context, "stock_market_dow_30_clicks");
        } else if (symbol.equalsIgnoreCase(".COMP")) {
            Analytics.trackEvent(context, "stock_market_NASDAQ_click");
        } else if (symbol.equalsIgnoreCase(".SP500")) {
            Analytics.trackEvent(context, "stock_market_S&P_500_click");
        }

        AppRouter router = new AppRouter();
        router.openStockMarket(context, bean.getS(), bean.getIn(), bean.getSty());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        StockListBean.IBean itemBean = items.get(position);
        EtfViewHolder etfViewHolder = (EtfViewHolder) holder;
        etfViewHolder.nameView.setText(itemBean.getIn());

        // getNch decides both the template and the color and fills the first slot through
        // formatPrice. getUlr fills the second slot through formatPercent.
        Float price = itemBean.getCr();
        Float changePct = itemBean.getNch();
        Float change = itemBean.getUlr();
        String symbol = itemBean.getS();

        etfViewHolder.priceView.setText(formatPrice(price));
        //  单独处理涨跌价=0.0的情况
        if (changePct == null) {
            // Null and exactly 0.0f both end in stock_indices_empty. For example, getNch 1.25f
            // picks stock_indices_up and -0.4f picks stock_indices_down.
            etfViewHolder.changeView.setText(String.format(context.getString(R.string.stock_indices_empty), formatPrice(changePct), formatPercent(change)));
        } else if (changePct > 0.0f) {
            etfViewHolder.changeView.setText(String.format(context.getString(R.string.stock_indices_up), formatPrice(changePct), formatPercent(change)));
        } else if (changePct < 0.0f) {
            etfViewHolder.changeView.setText(String.format(context.getString(R.string.stock_indices_down), formatPrice(changePct), formatPercent(change)));
        } else {
            etfViewHolder.changeView.setText(String.format(context.getString(R.string.stock_indices_empty), formatPrice(changePct), formatPercent(change)));
        }
        //noinspection ConstantConditions
        int color = changePct == null ? StockColors.getStockColor(context, 0.0f) : StockColors.getStockColor(context, changePct);
        // The price and change lines share one color, and a null getNch is colored as if it were
        // 0.0f.
        etfViewHolder.priceView.setTextColor(color);
        etfViewHolder.changeView.setTextColor(color);

        // A new listener is attached on every bind, so a recycled row never keeps the previous
        // item's symbol and bean.
        etfViewHolder.itemView.setOnClickListener(EtfClickListener.create(this, symbol, itemBean));

        etfViewHolder.itemView.setBackgroundResource(R.drawable.stock_bg_listitem_selector);
    }

    private class EtfViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView priceView;
        TextView changeView;

        public EtfViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            priceView = (TextView) itemView.findViewById(R.id.price);
            changeView = (TextView) itemView.findViewById(R.id.change_price);
        }
    }

}
