/*
 * Shows the full stock list for one category, one row per StockMoreListBean, using the same row
 * layout as the category list. setListType stores the category code that onItemClick uses to pick
 * an analytics label before opening the stock detail through Navigator. Rows read the bean's
 * public fields directly.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.domain.model.StockMoreListBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.mvp.model.PriceFormatter;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.views.activities.StockMoreActivity_;

public class StockMoreListAdapter extends BaseAdapter<RecyclerView.ViewHolder, StockMoreListBean> {

    private Context context;
    /**
     * Category code such as china, star, hot, cetf, aetf or metf; must be set before any row is
     * clicked, because onItemClick calls equalsIgnoreCase on it first.
     */
    private String listType;

    public StockMoreListAdapter(Context context) {
        this.context = context;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoreStockHolder(inflateItem(parent, R.layout.stock_list_item_us_stock));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MoreStockHolder moreStockHolder = (MoreStockHolder) holder;
        holder.itemView.setOnClickListener(view -> onMoreClick(view));

        // Each row maps to exactly one item, so position indexes items directly and getItemCount
        // is items.size().
        StockMoreListBean bean = items.get(position);
        String symbol = bean.s;
        String name = bean.nc;
        Float change = bean.cr;
        Float rate = bean.ulr;
        int type = bean.sty;

        // A null or empty name shows as an empty string; the symbol is set as it stands.
        moreStockHolder.nameText.setText(TextUtils.isEmpty(name) ? "" : name);
        moreStockHolder.symbolText.setText(symbol);
        moreStockHolder.countryText.setText(context.getResources().getString(R.string.stock_us_market));
        PriceFormatter.showChange(context, moreStockHolder.priceText, change, type);
        PriceFormatter.showRate(context, moreStockHolder.rangeText, rate);

        // symbol, name and type are captured by the lambda, so each click uses the values bound
        // for this row.
        moreStockHolder.itemView.setOnClickListener(view -> onItemClick(symbol, name, type, view));
        // Set on every bind so recycled holders always carry the list-item selector background.
        moreStockHolder.itemView.setBackgroundResource(R.drawable.stock_bg_listitem_selector);
    }

    private class MoreStockHolder extends RecyclerView.ViewHolder {
        public TextView countryText;
        public TextView nameText;
        public TextView symbolText;
        public TextView rangeText;
        public TextView priceText;

        public MoreStockHolder(View itemView) {
            super(itemView);
            countryText = (TextView) itemView.findViewById(R.id.country);
            nameText = (TextView) itemView.findViewById(R.id.name_cn);
            symbolText = (TextView) itemView.findViewById(R.id.symbol);
            rangeText = (TextView) itemView.findViewById(R.id.range_per);
            priceText = (TextView) itemView.findViewById(R.id.latest_price);
        }
    }


    /**
     * Starts the more screen without type or title extras.
     */
    private void onMoreClick(View view) {
        StockMoreActivity_.intent(context).start();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * All six codes log the same event name and differ only in the label passed; an unknown code
     * logs nothing and still navigates to the stock.
     */
    final void onItemClick(String symbol, String stockName, int stockType, View view) {
        if (listType.equalsIgnoreCase("china")) {
            AnalyticsTracker.trackEvent(context, "open_account_done_question_click", "China_concepts_stock");
        } else if (listType.equalsIgnoreCase("star")) {
            AnalyticsTracker.trackEvent(context, "open_account_done_question_click", "featured_stock");
        } else if (listType.equalsIgnoreCase("hot")) {
            AnalyticsTracker.trackEvent(context, "open_account_done_question_click", "top_dividend_stock");
        } else if ("cetf".equalsIgnoreCase(listType)) {
            AnalyticsTracker.trackEvent(context, "open_account_done_question_click", "China_ETF");
        } else if ("aetf".equalsIgnoreCase(listType)) {
            AnalyticsTracker.trackEvent(context, "open_account_done_question_click", "US_market_index_ETF");
        } else if ("metf".equalsIgnoreCase(listType)) {
            AnalyticsTracker.trackEvent(context, "open_account_done_question_click", "commodity_ETF");
        }

        new Navigator().navigateToStock(context, symbol, stockName, stockType);
    }
}
