/*
 * Shows stock categories in one flat RecyclerView list, where each category gives a title row
 * followed by one row per stock in its sl list. getItemCount, getItemViewType and onBindViewHolder
 * each walk the inherited items in order, subtracting each category's size (1 + number of stocks)
 * from the position until it falls inside one category, so the three must stay in step. Title rows
 * open a more screen for their category and stock rows open the stock detail, each first logging
 * an analytics event when the code is china, star or hot.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.domain.model.StockListBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.mvp.model.PriceFormatter;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.views.activities.StockMoreActivity_;

/**
 * 股票分类列表的adapter，每个分类由标题和其股票条目组成
 *
 */
public class StockListAdapter extends BaseAdapter<RecyclerView.ViewHolder, StockListBean.StocksBean> {

    /**
     * Used for string resources, analytics calls and launching screens from the click handlers.
     */
    private Context context;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final static int ITEM_TYPE_TITLE = 0;
    private final static int ITEM_TYPE_ITEM = 1;

    public StockListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Example: two categories with 2 and 3 stocks give (1+2)+(1+3) = 7 rows; a category with
        // no stocks still adds its title row.
        int count = 0;
        for (StockListBean.StocksBean bean : items) {
            count += 1 + bean.getSl().size();
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than title, including the -1 for an out-of-range position, gets a stock
        // row holder.
        if (viewType == ITEM_TYPE_TITLE) {
            return new TitleHolder(inflateItem(parent, R.layout.stock_list_title_us_stock));
        }
        return new StockHolder(inflateItem(parent, R.layout.stock_list_item_us_stock));
    }

    private class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public TitleHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title);
        }
    }

    private class StockHolder extends RecyclerView.ViewHolder {
        TextView countryText;
        TextView nameText;
        TextView symbolText;
        TextView rangeText;
        TextView priceText;

        public StockHolder(View itemView) {
            super(itemView);
            countryText = (TextView) itemView.findViewById(R.id.country);
            nameText = (TextView) itemView.findViewById(R.id.name_cn);
            symbolText = (TextView) itemView.findViewById(R.id.symbol);
            rangeText = (TextView) itemView.findViewById(R.id.range_per);
            priceText = (TextView) itemView.findViewById(R.id.latest_price);
        }
    }

    private void bindTitle(TitleHolder holder, final StockListBean.StocksBean bean) {
        holder.titleText.setText(bean.getMt());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        int count;
        // Position 0 within a category is its title and 1..size are its stocks. With categories of
        // 2 and 3 stocks, position 4 passes the first (count 3, position becomes 1), then lands on
        // the second category's first stock, child index 0.
        for (StockListBean.StocksBean bean : items) {
            // 标题条目点击跳转更多页面；其他条目显示该分类下的股票
            if (position == 0) {
                // The listener is set on every bind because holders are recycled, so a reused
                // title row would otherwise open the previous category.
                holder.itemView.setOnClickListener(view -> onMoreClick(bean, view));
                bindTitle((TitleHolder) holder, bean);
                break;
            }
            count = 1 + bean.getSl().size();
            if (position < count) {
                holder.itemView.setBackgroundResource(R.drawable.stock_bg_listitem_selector);
                // position - 1 turns the row index within the category into an index into getSl(),
                // skipping the title row.
                bindStock((StockHolder) holder, bean, position - 1);
                break;
            }
            position -= count;
        }
    }

    /**
     * getMtc must not be null, since equalsIgnoreCase is called on it; codes other than the three
     * listed log nothing but still open the more screen with the code as type and mt as title.
     */
    private void onMoreClick(final StockListBean.StocksBean bean, View view) {
        String type = bean.getMtc();
        if (type.equalsIgnoreCase("china")) {
            AnalyticsTracker.trackEvent(context, "stock_market_China_concepts_stocks_more_click");
        } else if (type.equalsIgnoreCase("star")) {
            AnalyticsTracker.trackEvent(context, "stock_market_featured_stocks_more_click");
        } else if (type.equalsIgnoreCase("hot")) {
            AnalyticsTracker.trackEvent(context, "stock_market_top_dividend_stocks_more_click");
        }
        StockMoreActivity_.intent(context).withType(type).withTitle(bean.getMt()).start();
    }

    @Override
    public int getItemViewType(int position) {
        int count;
        for (StockListBean.StocksBean bean : items) {
            if (position == 0) {
                return ITEM_TYPE_TITLE;
            }
            count = 1 + bean.getSl().size();
            if (position < count) {
                return ITEM_TYPE_ITEM;
            }
            position -= count;
        }
        // Reached only when position is at or past getItemCount().
        return -1;
    }

    private void bindStock(StockHolder holder, final StockListBean.StocksBean bean, int childPosition) {
        // childPosition is within the category's stock list because onBindViewHolder only passes
        // 0..size-1.
        StockListBean.StocksBean.SlBean slBean = bean.getSl().get(childPosition);
        final String name = slBean.getNc();
        final String symbol = slBean.getS();
        final Float change = slBean.getCr();
        final Float rate = slBean.getUlr();
        final int stockType = slBean.getSty();
        // st is the stock's own mtc code, not the category's, and s repeats the symbol; both are
        // captured for the click handler, where s is the analytics parameter.
        final String st = slBean.getMtc();
        final String s = slBean.getS();

        PriceFormatter.showChange(context, holder.priceText, change, stockType);
        PriceFormatter.showRate(context, holder.rangeText, rate);
        holder.countryText.setText(context.getResources().getString(R.string.stock_us_market));
        holder.nameText.setText(name);
        holder.symbolText.setText(symbol);
        holder.itemView.setOnClickListener(view -> onStockClick(st, s, slBean, view));
    }

    /**
     * Compares st case-insensitively, logging nothing for other codes, then navigates using
     * symbol, name and type read again from slBean.
     */
    final void onStockClick(String st, String s, StockListBean.StocksBean.SlBean slBean, View view) {
        if (st.equalsIgnoreCase("china")) {
            AnalyticsTracker.trackEvent(context, "stock_market_China_concepts_stock_click", s);
        } else if (st.equalsIgnoreCase("star")) {
            AnalyticsTracker.trackEvent(context, "stock_market_featured_stock_click", s);
        } else if (st.equalsIgnoreCase("hot")) {
            AnalyticsTracker.trackEvent(context, "stock_market_top_dividend_stock_click", s);
        }
        new Navigator().navigateToStock(context, slBean.getS(), slBean.getNc(), slBean.getSty());
    }
}
