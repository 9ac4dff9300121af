/*
 * Shows SelectItemBean choices, each with content text and a WatchView2 check mark that reflects
 * isCheck. Tapping the row and toggling the check mark both end in SelectListener.onSelect with
 * the bound position, so the listener gets the same call whatever the user touched.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.domain.model.SelectItemBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.views.widgets.WatchView2;

public class SelectItemAdapter extends BaseListAdapter<RecyclerView.ViewHolder, SelectItemBean> {

    /**
     * Set through setItemClickListener. notifyItemClick and both WatchView2 callbacks call it
     * directly, so it has to be set before rows are touched.
     */
    private SelectListener listener;
    private Context context;

    public SelectItemAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void onSelect(int position);
    }

    /**
     * Entry point for SelectClickListener taps; it forwards the position unchanged.
     */
    void notifyItemClick(int position, View itemView) {
        listener.onSelect(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's Context and no parent.
        View itemView = View.inflate(context, R.layout.stock_list_item_select, null);
        return new SelectItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        SelectItemBean itemBean = items.get(position);
        SelectItemViewHolder itemHolder = (SelectItemViewHolder) holder;
        itemHolder.contentView.setText(itemBean.getContent());
        // Check state comes only from isCheck on every bind, so a recycled holder does not keep
        // another row's mark.
        if(itemBean.isCheck()) {
            itemHolder.watchView.setCurrentWatchStatus(WatchView2.WatchView2Status.WATCH);
        } else {
            itemHolder.watchView.setCurrentWatchStatus(WatchView2.WatchView2Status.UNWATCH);
        }
        // position is the value captured at bind time. If items move without a rebind, both
        // callbacks still report the old index.
        itemHolder.watchView.setOnCheckedChangeListener(new WatchView2.WatchView2Listener() {
            @Override
            public void onWatch() {
                listener.onSelect(position);
            }

            @Override
            public void onUnwatch() {
                listener.onSelect(position);
            }
        });
        itemHolder.itemView.setOnClickListener(SelectClickListener.create(this, position));
    }

    private class SelectItemViewHolder extends RecyclerView.ViewHolder {

        private WatchView2 watchView;
        private TextView contentView;

        public SelectItemViewHolder(View itemView) {
            super(itemView);
            watchView = (WatchView2)itemView.findViewById(R.id.check);
            contentView = (TextView)itemView.findViewById(R.id.content);
        }
    }

}
