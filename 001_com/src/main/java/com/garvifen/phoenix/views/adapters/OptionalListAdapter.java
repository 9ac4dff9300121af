/*
 * Renders watchlist rows showing the name from getNameCn, the symbol, the market, the current
 * price and the change ratio. PriceFormatter formats the price and the ratio, and it also receives
 * the symbol state for the ratio view. A tap logs a labelled analytics event with the symbol and
 * then opens the stock detail page. A long press opens the watchlist editor and consumes the
 * gesture. Items come from the inherited untyped list and are cast to OptionalBean.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.domain.model.OptionalBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.mvp.model.PriceFormatter;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.views.widgets.FlashView;

public class OptionalListAdapter extends BaseAdapter {

    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ItemViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public OptionalListAdapter(Context context) {
        this.context = context;
    }

    public ItemViewHolder createItemHolder(final ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflateItem(parent, R.layout.stock_list_item_optional));
    }

    public void bindItem(final ItemViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The cast requires every element in items to be an OptionalBean; any other type throws
        // ClassCastException at bind time.
        OptionalBean optional = (OptionalBean) items.get(position);
        String name = optional.getNameCn();
        String symbol = optional.getSymbol();
        String country = optional.getMarket();
        Float price = optional.getCurrentPrice();
        Float range = optional.getPriceChangeRatio();
        int stockType = optional.getStocktype();
        final int status = optional.getSymbolState();
        // Holds the same value as symbol, kept in a final local for use in the click lambda.
        final String symbolForClick = optional.getSymbol();
        // Both setChangeRatio and setSymbolState write to rangeView. setSymbolState runs second,
        // so wherever both set the same property, its value is the one that remains.
        PriceFormatter.setPrice(context, holder.priceView, price, stockType);
        PriceFormatter.setChangeRatio(context, holder.rangeView, range);
        PriceFormatter.setSymbolState(context, holder.rangeView, status);

        holder.marketView.setText(country);
        holder.nameView.setText(name);
        holder.symbolView.setText(symbol);
        if (optional.CHANGE == 2 || optional.CHANGE != 1) {
        }
        // Each bind replaces both listeners with ones tied to this row's bean.
        holder.itemView.setOnClickListener(v -> onItemClick(symbolForClick, optional, v));
        holder.itemView.setOnLongClickListener(v -> onItemLongClick(v));

        holder.itemView.setBackgroundResource(R.drawable.stock_bg_listitem_selector);
    }

    /**
     * Logs the event first, then navigates using the bean's symbol, name and type; symbolForClick
     * only labels the event.
     */
    final void onItemClick(final String symbolForClick, final OptionalBean optional, View v) {
        AnalyticsTracker.onLabeledEvent(context, "watchlist_stock_click", symbolForClick);
        new Navigator().openStockDetail(context, optional.getSymbol(), optional.getNameCn(), optional.getStocktype());
    }

    /**
     * Ignores which row was pressed; every row opens the same editor.
     */
    private boolean onItemLongClick(View v) {
        new Navigator().openWatchlistEdit(context);
        // Returning true consumes the long press, so no click is reported when released.
        return true;
    }

    /**
     * Holder whose final fields are resolved once at creation; the ratio view is a FlashView
     * rather than a plain TextView.
     */
    protected class ItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final TextView symbolView;
        public final TextView marketView;
        public final TextView priceView;
        public final FlashView rangeView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.name_cn);
            this.symbolView = (TextView) itemView.findViewById(R.id.symbol);
            this.marketView = (TextView) itemView.findViewById(R.id.country);
            this.priceView = (TextView) itemView.findViewById(R.id.latest_price);
            this.rangeView = (FlashView) itemView.findViewById(R.id.range_per);
        }

    }

}
