/*
 * Flattens a list of ETF groups into one scrolling list. Each group adds a title row followed by
 * one row for each ETF in its sl list. getItemCount sums 1 plus the group size for each group.
 * getItemViewType and onBindViewHolder walk the groups with the same subtraction to turn a flat
 * position into a group and an offset inside it. Offset 0 is the title (type 0) and the rest are
 * ETF rows (type 1). Title taps log an event chosen by the group's market type code and open the
 * full ETF list; ETF taps log and open stock detail.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.domain.model.EtfMoreBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.mvp.model.PriceFormatter;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.utils.AnalyticsTracker;

import java.util.List;

public class EtfMoreAdapter extends BaseAdapter<RecyclerView.ViewHolder, EtfMoreBean.SlsBean> {


    private Context context;

    public EtfMoreAdapter(Context context) {
        this.context = context;
    }

    /**
     * Example: groups of 2 and 3 ETFs give (1+2)+(1+3) = 7 rows. Each group's sl list must be
     * non-null, or this throws.
     */
    @Override
    public int getItemCount() {
        int itemCount = 0;
        for (EtfMoreBean.SlsBean stockListsBean : items) {
            List<EtfMoreBean.SlsBean.SlBean> stocks  = stockListsBean.getSl();
            int stocksCount = stocks.size();
            itemCount += (1 + stocksCount);
        }
        return itemCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 builds a title row. Any other value, including the -1 returned past the end,
        // builds an ETF row.
        if (viewType == 0) {
            return new TitleViewHolder(inflateItem(parent, R.layout.stock_list_title_us_stock));
        } else {
            return new EtfItemViewHolder(inflateItem(parent, R.layout.stock_list_item_us_stock));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base bind indexes the group list by flat position, so only rows whose flat position
        // is below the number of groups get a tag, and that tag is a group bean. Both branches
        // below replace its click listener.
        super.onBindViewHolder(holder, position);
        int relPosition = position;
        for (EtfMoreBean.SlsBean stockListsBean : items) {
            // Offset 0 within the current group is that group's title row.
            if (relPosition == 0) {
                holder.itemView.setOnClickListener(v -> onMoreClick(stockListsBean, v));
                bindTitle((TitleViewHolder) holder, stockListsBean);
                break;
            }
            List<EtfMoreBean.SlsBean.SlBean> stocks = stockListsBean.getSl();
            int stocksCount = stocks.size();
            int stockNum = stocksCount + 1;
            // Trace with groups of 2 and 3 at position 4: the first group spans 3 rows, and 4 is
            // not below 3, so 4 - 3 = 1. In the second group, 1 is below 4, so ETF index 1 - 1 = 0
            // of that group is bound.
            if (relPosition < stockNum) {
                // Only ETF rows get the selector background. Title rows keep the layout's own
                // background.
                holder.itemView.setBackgroundResource(R.drawable.stock_bg_listitem_selector);
                // Subtracting 1 skips the title row to give the index into the group's sl list.
                bindItem((EtfItemViewHolder) holder, stockListsBean, relPosition - 1);
                break;
            } else {
                relPosition -= stockNum;
            }
        }
    }

    private void onMoreClick(EtfMoreBean.SlsBean stockListsBean, View v) {
        String marketTypeCode = stockListsBean.getMtc();
        // Codes are compared ignoring case. Any other code logs nothing but still opens the list.
        if ("cetf".equalsIgnoreCase(marketTypeCode)) {
            AnalyticsTracker.trackEvent(context, "ETF_intro_China_market_ETFs_more_click");
        } else if ("aetf".equalsIgnoreCase(marketTypeCode)) {
            AnalyticsTracker.trackEvent(context, "ETF_intro_US_market_index_ETFs_more_click");
        } else if ("metf".equalsIgnoreCase(marketTypeCode)) {
            AnalyticsTracker.trackEvent(context, "ETF_intro_commodity_ETFs_more_click");
        }

        // The list screen receives the same mt text that bindTitle shows.
        new Navigator().toEtfList(context, marketTypeCode, stockListsBean.getMt());
    }

    @Override
    public int getItemViewType(int position) {
        int relPosition = position;
        for (EtfMoreBean.SlsBean stockListsBean : items) {
            if (relPosition == 0) {
                return 0;
            }
            List<EtfMoreBean.SlsBean.SlBean> stocks  = stockListsBean.getSl();
            int stocksCount = stocks.size();
            int stockNum = stocksCount + 1;
            if (relPosition < stockNum) {
                return 1;
            } else {
                relPosition -= stockNum;
            }
        }
        // Reached only for positions past the last row of the last group.
        return -1;
    }

    private void bindItem(EtfItemViewHolder holder, EtfMoreBean.SlsBean stockListsBean, int position) {
        EtfMoreBean.SlsBean.SlBean entity =  stockListsBean.getSl().get(position);
        String name = entity.getNc();
        String symbol = entity.getS();
        Float latestPrice = entity.getCr();
        Float rangePer = entity.getUlr();
        int stockType = entity.getSty();
        String navigateSymbol = entity.getS();
        String marketTypeCode = entity.getMtc();

        PriceFormatter.setLatestPrice(context, holder.latestPriceText, latestPrice, stockType);
        PriceFormatter.setRangePercent(context, holder.rangePerText, rangePer);
        holder.countryText.setText(context.getResources().getString(R.string.stock_us_market));
        holder.nameText.setText(name);
        holder.symbolText.setText(symbol);
        // The click uses the ETF's own market type code, not the group's, to pick the analytics
        // event.
        holder.itemView.setOnClickListener(v -> onEtfItemClick(marketTypeCode, navigateSymbol, entity, v));
    }

    final void onEtfItemClick(String typeCode, String navigateSymbol, EtfMoreBean.SlsBean.SlBean entity, View v) {
        if ("cetf".equalsIgnoreCase(typeCode)) {
            AnalyticsTracker.trackEventWithValue(context, "ETF_intro_China_market_ETFs_click", navigateSymbol);
        } else if ("aetf".equalsIgnoreCase(typeCode)) {
            AnalyticsTracker.trackEventWithValue(context, "ETF_intro_US_market_index_ETFs_click", navigateSymbol);
        } else if ("metf".equalsIgnoreCase(typeCode)) {
            AnalyticsTracker.trackEventWithValue(context, "ETF_intro_commodity_ETFs_click", navigateSymbol);
        }
        // Navigation happens whether or not the code matched one of the analytics events.
        new Navigator().toStockDetail(context, entity.getS(), entity.getNc(), entity.getSty());
    }

    private void bindTitle(TitleViewHolder holder, EtfMoreBean.SlsBean stockListsBean) {
        // The title text is the group's mt field.
        holder.titleText.setText(stockListsBean.getMt());
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title);
        }
    }

    private class EtfItemViewHolder extends RecyclerView.ViewHolder {

        public TextView countryText;
        public TextView nameText;
        public TextView symbolText;
        public TextView rangePerText;
        public TextView latestPriceText;

        public EtfItemViewHolder(View itemView) {
            super(itemView);
            countryText = (TextView) itemView.findViewById(R.id.country);
            nameText = (TextView) itemView.findViewById(R.id.name_cn);
            symbolText = (TextView) itemView.findViewById(R.id.symbol);
            rangePerText = (TextView) itemView.findViewById(R.id.range_per);
            latestPriceText = (TextView) itemView.findViewById(R.id.latest_price);
        }
    }
}
