/*
 * Shows ETF sections as one flat list, where each section is a title row followed by its quote
 * rows. Positions are mapped back to a section by walking the sections in order, subtracting each
 * section's size. getItemCount, getItemViewType and onBindViewHolder all use this same walk, so
 * they agree on where each title and item sits. Tapping a title opens the section's full list, and
 * tapping an item opens its stock. Both clicks log an analytics event chosen by market code.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.domain.model.EtfMoreBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.mvp.model.StockDisplayUtils;
import com.garvifen.phoenix.prefs.Analytics;

public class EtfMoreAdapter extends BaseListAdapter<RecyclerView.ViewHolder, EtfMoreBean.SlsBean> {

    private Context context;

    public EtfMoreAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the codes cetf, aetf and metf, in any letter case, log an event; other codes still
     * route.
     */
    void onTitleClick(EtfMoreBean.SlsBean bean, View v) {
        String mtc = bean.getMtc();
        if ("cetf".equalsIgnoreCase(mtc)) {
            Analytics.onEvent(context, "ETF_intro_China_market_ETFs_more_click");
        } else if ("aetf".equalsIgnoreCase(mtc)) {
            Analytics.onEvent(context, "ETF_intro_US_market_index_ETFs_more_click");
        } else if ("metf".equalsIgnoreCase(mtc)) {
            Analytics.onEvent(context, "ETF_intro_commodity_ETFs_more_click");
        }
        // Routing uses the section's market code and its title text.
        new AppRouter().openStockMore(context, mtc, bean.getMt());
    }

    private class EtfMoreTitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public EtfMoreTitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }

    private class EtfMoreItemViewHolder extends RecyclerView.ViewHolder {

        public TextView countryView;
        public TextView nameView;
        public TextView symbolView;
        public TextView rangePerView;
        public TextView latestPriceView;

        public EtfMoreItemViewHolder(View itemView) {
            super(itemView);
            countryView = (TextView) itemView.findViewById(R.id.country);
            nameView = (TextView) itemView.findViewById(R.id.name_cn);
            symbolView = (TextView) itemView.findViewById(R.id.symbol);
            rangePerView = (TextView) itemView.findViewById(R.id.range_per);
            latestPriceView = (TextView) itemView.findViewById(R.id.latest_price);
        }
    }

    private void bindItem(EtfMoreItemViewHolder viewHolder, EtfMoreBean.SlsBean slsBean, int position) {
        // Here position is the index inside the section's own list, already shifted past the title
        // row by the caller.
        EtfMoreBean.SlsBean.SlBean bean = slsBean.getSl().get(position);
        String name = bean.getNc();
        String symbol = bean.getS();
        Float latestPrice = bean.getCr();
        Float rangePer = bean.getUlr();
        int sty = bean.getSty();
        // symbol and symbolForClick hold the same value. The listener gets the item's own market
        // code, not the section's, so the analytics branch in onItemClick depends on each item
        // carrying its code.
        String symbolForClick = bean.getS();
        String mtc = bean.getMtc();
        StockDisplayUtils.setPrice(context, viewHolder.latestPriceView, latestPrice, sty);
        StockDisplayUtils.setChangeColor(context, viewHolder.rangePerView, rangePer);
        viewHolder.countryView.setText(context.getResources().getString(R.string.stock_us_market));
        viewHolder.nameView.setText(name);
        viewHolder.symbolView.setText(symbol);

        viewHolder.itemView.setOnClickListener(EtfMoreItemClickListener.create(this, mtc, symbolForClick, bean));
    }

    private void bindTitle(EtfMoreTitleViewHolder holder, EtfMoreBean.SlsBean bean) {
        holder.titleView.setText(bean.getMt());
    }

    /**
     * Uses the same market-code branching as onTitleClick, with the symbol as the event label;
     * routing reads the bean.
     */
    final void onItemClick(String market, String symbol, EtfMoreBean.SlsBean.SlBean bean, View v) {
        if ("cetf".equalsIgnoreCase(market)) {
            Analytics.onEvent(context, "ETF_intro_China_market_ETFs_click", symbol);
        } else if ("aetf".equalsIgnoreCase(market)) {
            Analytics.onEvent(context, "ETF_intro_US_market_index_ETFs_click", symbol);
        } else if ("metf".equalsIgnoreCase(market)) {
            Analytics.onEvent(context, "ETF_intro_commodity_ETFs_click", symbol);
        }
        new AppRouter().openStockMarket(context, bean.getS(), bean.getNc(), bean.getSty());
    }

    // each section takes one title row followed by its item rows
    @Override
    public int getItemCount() {
        int count = 0;
        for (EtfMoreBean.SlsBean slsBean : items) {
            count += (1 + slsBean.getSl().size());
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: two sections with 2 and 3 items put titles at 0 and 3, and items at 1-2 and
        // 4-6. For position 4, the first section fails because 4 is not less than 3. Position
        // becomes 1, the second section holds it, and the method returns 1.
        for (EtfMoreBean.SlsBean slsBean : items) {
            if (position == 0) {
                return 0;
            }
            int size = 1 + slsBean.getSl().size();
            if (position < size) return 1;
            position = position - size;
        }
        // Reached only when position is at or past getItemCount, since each section uses exactly
        // one plus its list size.
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        // This is the same walk as getItemViewType, so the holder cast matches the holder type
        // created for this position.
        for (EtfMoreBean.SlsBean slsBean : items) {
            if (position == 0) {
                viewHolder.itemView.setOnClickListener(EtfMoreTitleClickListener.create(this, slsBean));
                bindTitle((EtfMoreTitleViewHolder) viewHolder, slsBean);
                break;
            }
            int size = 1 + slsBean.getSl().size();
            if (position < size) {
                // Only item rows set the selector background; a title row keeps the background
                // from its layout.
                viewHolder.itemView.setBackgroundResource(R.drawable.stock_bg_listitem_selector);
                // Subtracting one skips the section's title row: position 2 within a section
                // becomes index 1 of its list.
                bindItem((EtfMoreItemViewHolder) viewHolder, slsBean, position - 1);
                break;
            }
            position = position - size;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the title layout; every other type, including -1, inflates the item
        // layout.
        return viewType == 0 ?
                new EtfMoreTitleViewHolder(inflateItem(parent, R.layout.stock_list_title_us_stock))
                : new EtfMoreItemViewHolder(inflateItem(parent, R.layout.stock_list_item_us_stock));
    }
}
