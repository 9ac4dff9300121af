/*
 * Lists search results as SearchBean rows, each with a symbol, a name and a WatchView toggle. The
 * toggle starts out watched when the OptionalStockManager singleton already holds the symbol.
 * Toggling it passes the item to the SearchListener registered through setItemClickListener and
 * then logs an analytics event with the symbol; the watchlist itself is not changed here.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.domain.model.SearchBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.mvp.model.OptionalStockManager;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.views.widgets.WatchView;

public class SearchAdapter extends BaseListAdapter<RecyclerView.ViewHolder, SearchBean> {

    private Context context;
    /**
     * Must be registered before the user toggles a watch button, since both callbacks call it
     * directly.
     */
    private SearchListener listener;

    public SearchAdapter(Context context) {
        this.context = context;
    }

    public interface SearchListener {
        void onAddToWatchlist(SearchBean item);
        void onRemoveFromWatchlist(SearchBean item);
    }

    public void setItemClickListener(SearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final SearchBean item = items.get(position);
        SearchViewHolder itemHolder = (SearchViewHolder) holder;
        itemHolder.symbolView.setText(item.getSymbol());
        itemHolder.nameView.setText(item.getName());

        // Watch state is recomputed from the manager on every bind, so a row reflects watchlist
        // changes made elsewhere once it is rebound.
        OptionalStockManager manager = OptionalStockManager.getInstance();
        if (manager.containsSymbol(item.getSymbol())) {
            itemHolder.watchView.setCurrentWatchStatus(WatchView.WatchStatus.WATCH);
        } else {
            itemHolder.watchView.setCurrentWatchStatus(WatchView.WatchStatus.UNWATCH);
        }

        // A new WatchView listener replaces the old one on each bind. item is final, so the
        // anonymous class sees this row's bean.
        itemHolder.watchView.setOnCheckedChangeListener(new WatchView.WatchViewListener() {
            @Override
            public void onWatch() {
                listener.onAddToWatchlist(item);
                Analytics.trackEvent(context, "stock_search_results_add_to_watchlist_click", item.getSymbol());
            }

            @Override
            public void onUnwatch() {
                listener.onRemoveFromWatchlist(item);
                Analytics.trackEvent(context, "stock_search_results_remove_from_watchlist_click", item.getSymbol());
            }
        });

        // Reapplied on every bind, because holders are reused across rows.
        itemHolder.itemView.setBackgroundResource(R.drawable.stock_bg_listitem_selector);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(inflateItem(parent, R.layout.stock_list_item_search));
    }

    private class SearchViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView symbolView;
        private WatchView watchView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            symbolView = (TextView) itemView.findViewById(R.id.symbol);
            watchView = (WatchView) itemView.findViewById(R.id.watch);
        }
    }
}
