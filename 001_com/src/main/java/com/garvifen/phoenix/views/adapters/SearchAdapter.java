/*
 * Lists search results with a symbol, a name and a watch toggle. The toggle's state comes from the
 * shared OptionalDataManager instance, checked by symbol on every bind, so it reflects the
 * watchlist at the time the row is shown. Toggle changes go to a SearchWatchListener built with
 * this adapter and the row's bean. The OnSearchListener stored through setOnItemClickListener
 * declares onWatch and onUnwatch callbacks for a result.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.domain.model.SearchBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.mvp.model.OptionalDataManager;
import com.garvifen.phoenix.views.widgets.WatchView;

public class SearchAdapter extends BaseAdapter<RecyclerView.ViewHolder, SearchBean> {
    Context context;

    public SearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(inflateItem(parent, R.layout.stock_list_item_search));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final SearchBean bean = items.get(position);
        SearchViewHolder viewHolder = (SearchViewHolder) holder;
        viewHolder.symbolView.setText(bean.getSymbol());
        viewHolder.nameView.setText(bean.getName());

        // The watch state is looked up on each bind rather than stored in the bean, so rows
        // rebound after a watchlist change show the new state.
        if (OptionalDataManager.getInstance().isWatched(bean.getSymbol())) {
            viewHolder.watchView.setCurrentWatchStatus(WatchView.WatchStatus.WATCH);
        } else {
            viewHolder.watchView.setCurrentWatchStatus(WatchView.WatchStatus.UNWATCH);
        }

        // A new listener replaces the previous one on each bind, tying the toggle to this row's
        // bean.
        viewHolder.watchView.setOnCheckedChangeListener(new SearchWatchListener(this, bean));
        viewHolder.itemView.setBackgroundResource(R.drawable.stock_bg_listitem_selector);
    }

    private class SearchViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView symbolView;
        private WatchView watchView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.name);
            this.symbolView = (TextView) itemView.findViewById(R.id.symbol);
            this.watchView = (WatchView) itemView.findViewById(R.id.watch);
        }
    }

    public void setOnItemClickListener(OnSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private; it is null until setOnItemClickListener is called.
     */
    OnSearchListener listener;

    /**
     * Callbacks for watching or unwatching a single search result.
     */
    public interface OnSearchListener {

        void onWatch(SearchBean bean);

        void onUnwatch(SearchBean bean);
    }
}
