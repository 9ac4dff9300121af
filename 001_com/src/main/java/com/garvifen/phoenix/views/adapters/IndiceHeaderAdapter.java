/*
 * Renders header cells for market indices: the name, the current value, and a change line that
 * combines the absolute change with the change rate. The sign of the change picks one of three
 * format strings (up, down, or the neutral one used for zero and for a missing value). ColorUtils
 * gives one colour shared by the value and change texts, and a missing change is coloured as zero.
 * Missing numbers are shown with a placeholder string. Tapping a cell logs an analytics event for
 * three specific symbols and then opens that index's detail page.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.common.util.NumberFormatUtil;
import com.garvifen.domain.model.StockListBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.utils.ColorUtils;

public class IndiceHeaderAdapter extends BaseAdapter<RecyclerView.ViewHolder, StockListBean.IBean> {
    private Context context;

    public IndiceHeaderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_list_item_header_etf, parent, false);
        return new IndiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final StockListBean.IBean bean = items.get(position);
        final IndiceViewHolder viewHolder = (IndiceViewHolder) holder;
        viewHolder.nameView.setText(bean.getIn());
        // Boxed Floats: any of these may be null, and each use below checks for null before a
        // value is unboxed.
        Float currentValue = bean.getCr();
        Float changeRate = bean.getUlr();
        Float change = bean.getNch();
        final String symbol = bean.getS();
        viewHolder.priceView.setText(formatValue(currentValue));
        // Null is tested before the comparisons, because change > 0 auto-unboxes and would throw
        // on null. Example: change -1.5 with rate -0.8 selects stock_indices_down, filled with
        // formatValue(-1.5) and formatPercent(-0.8).
        if (null == change) {
            viewHolder.changeView.setText(String.format(context.getString(R.string.stock_indices_empty), formatValue(change),
                    formatPercent(changeRate)));
        } else if (change > 0) {
            viewHolder.changeView.setText(String.format(context.getString(R.string.stock_indices_up), formatValue(change),
                    formatPercent(changeRate)));
        } else if (change < 0) {
            viewHolder.changeView.setText(String.format(context.getString(R.string.stock_indices_down), formatValue(change),
                    formatPercent(changeRate)));
        } else {
            // Reached when change is exactly zero, and also for NaN, since NaN fails both
            // comparisons above.
            viewHolder.changeView.setText(String.format(context.getString(R.string.stock_indices_empty), formatValue(change),
                    formatPercent(changeRate)));
        }
        int color;
        // Zero stands in for a missing change so the colour lookup never unboxes null.
        if (change == null) {
            color = ColorUtils.getChangeColor(context, 0f);
        } else {
            color = ColorUtils.getChangeColor(context, change);
        }
        viewHolder.priceView.setTextColor(color);
        viewHolder.changeView.setTextColor(color);
        // The symbol is captured at bind time; onIndexClick calls equalsIgnoreCase on it, so it
        // must not be null.
        viewHolder.itemView.setOnClickListener(v -> onIndexClick(symbol, bean, v));
        viewHolder.itemView.setBackgroundResource(R.drawable.stock_bg_listitem_selector);
    }

    /**
     * Only the three listed symbols, matched case-insensitively, log an event. Every symbol,
     * listed or not, then opens its detail page with the bean's symbol, name and type.
     */
    final void onIndexClick(final String symbol, final StockListBean.IBean bean, View v) {
        if (symbol.equalsIgnoreCase(".DJI")) {
            AnalyticsTracker.onEvent(context, "stock_market_dow_30_clicks");
        } else if (symbol.equalsIgnoreCase(".COMP")) {
            AnalyticsTracker.onEvent(context, "stock_market_NASDAQ_click");
        } else if (symbol.equalsIgnoreCase(".SP500")) {
            AnalyticsTracker.onEvent(context, "stock_market_S&P_500_click");
        }

        new Navigator().openStockDetail(context, bean.getS(), bean.getIn(), bean.getSty());
    }

    /**
     * Returns the placeholder string for null, otherwise NumberFormatUtil's formatting of the
     * number.
     */
    private String formatValue(Float value) {
        return value == null ? context.getString(R.string.stock_stock_value_null) : NumberFormatUtil.formatNumber(value);
    }

    /**
     * Like formatValue, but "%" is appended only to real numbers, so a missing rate shows the
     * placeholder alone.
     */
    private String formatPercent(Float value) {
        return value == null ? context.getString(R.string.stock_stock_value_null) : NumberFormatUtil.formatNumber(value) + "%";
    }

    private class IndiceViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView priceView;
        TextView changeView;

        public IndiceViewHolder(View itemView) {
            super(itemView);

            this.nameView = (TextView) itemView.findViewById(R.id.name);
            this.priceView = (TextView) itemView.findViewById(R.id.price);
            this.changeView = (TextView) itemView.findViewById(R.id.change_price);
        }
    }
}
