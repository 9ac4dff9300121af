/*
 * Binds the watchlist rows, one OptionalBean each. The getNameCn, symbol and market text go
 * straight into text views, while StockDisplayUtils writes the price, the change ratio and the
 * symbol state into the price view and the FlashView. Every bind attaches a click listener, which
 * logs the symbol and opens that stock's market screen through AppRouter. It also attaches a
 * long-click listener, which opens the watchlist editor. bindItem and createHolder take the typed
 * holder, so other code can reuse them without the base-class casts.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.domain.model.OptionalBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.mvp.model.StockDisplayUtils;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.views.widgets.FlashView;

public class OptionalStockAdapter2 extends BaseListAdapter {
    /**
     * Supplied by the constructor, so binding, analytics and routing work from the first call.
     */
    private Context context;
    public OptionalStockAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OptionalViewHolder) holder, position);
    }

    public void bindItem(OptionalViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The base adapter is untyped, so each item is cast to OptionalBean.
        OptionalBean itemBean = (OptionalBean) items.get(position);
        String name = itemBean.getNameCn();
        String symbol = itemBean.getSymbol();
        String country = itemBean.getMarket();
        Float price = itemBean.getCurrentPrice();
        Float range = itemBean.getPriceChangeRatio();
        int type = itemBean.getStocktype();
        int stockStatus = itemBean.getSymbolState();
        String clickSymbol = itemBean.getSymbol();

        StockDisplayUtils.setPrice(context, holder.priceView, price, type);
        StockDisplayUtils.setChangeRange(context, holder.rangeView, range);
        // setStockStatus runs after setChangeRange on the same FlashView, so whatever it writes is
        // applied last.
        StockDisplayUtils.setStockStatus(context, holder.rangeView, stockStatus);

        holder.countryView.setText(country);


        holder.nameView.setText(name);
        holder.symbolView.setText(symbol);

        if(itemBean.CHANGE == 2) {

        } else if (itemBean.CHANGE == 1) {

        }

        // Both listeners are replaced on every bind, so a recycled row never reports the previous
        // item.
        holder.itemView.setOnClickListener(OptionalClickListener.create(this, clickSymbol, itemBean));
        holder.itemView.setOnLongClickListener(OptionalLongClickListener.create(this));
        holder.itemView.setBackgroundResource(R.drawable.stock_bg_listitem_selector);
    }

    final void handleClick(String symbol, OptionalBean item, View itemView) {
        // The symbol argument feeds only analytics. Navigation reads getSymbol, getNameCn and
        // getStocktype directly from the bean.
        Analytics.trackEvent(context, "watchlist_stock_click", symbol);
        AppRouter router = new AppRouter();
        router.openStockMarket(context, item.getSymbol(), item.getNameCn(), item.getStocktype());
    }

    /**
     * Returning true consumes the long press, so no click is reported when it is released.
     */
    boolean handleLongClick(View itemView) {
        // Opens the editor the same way whichever row was pressed.
        AppRouter router = new AppRouter();
        router.openEditOptional(context);
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public OptionalViewHolder createHolder(ViewGroup parent, int viewType) {
        OptionalViewHolder holder = new OptionalViewHolder(inflateItem(parent, R.layout.stock_list_item_optional));
        return holder;
    }

    /**
     * rangeView is cast to FlashView, so the range_per view in the layout has to be one.
     */
    protected class OptionalViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView symbolView;
        public final TextView countryView;
        public final TextView priceView;
        public final FlashView rangeView;

        public OptionalViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name_cn);
            symbolView = (TextView) itemView.findViewById(R.id.symbol);
            countryView = (TextView) itemView.findViewById(R.id.country);
            priceView = (TextView) itemView.findViewById(R.id.latest_price);
            rangeView = (FlashView) itemView.findViewById(R.id.range_per);
        }
    }

}
