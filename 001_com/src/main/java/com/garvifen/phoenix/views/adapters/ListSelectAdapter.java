/*
 * Presents a list of selectable text rows, each with a watch toggle that mirrors the bean's
 * checked flag. Binding sets the toggle from isCheck and attaches a SelectCheckedChangeListener
 * built with this adapter and the row position. Tapping the whole row forwards its position to the
 * OnItemSelectListener stored through setOnItemClickListener. A listener must be set before rows
 * are tapped, because onItemClicked calls it without a check.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.domain.model.SelectItemBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.views.widgets.WatchView2;

public class ListSelectAdapter extends BaseAdapter<RecyclerView.ViewHolder, SelectItemBean> {

    private Context context;

    public ListSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params declared on the row's root element in XML are
        // not applied.
        View view = View.inflate(context, R.layout.stock_list_item_select, null);
        return new SelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SelectItemBean bean = items.get(position);
        SelectViewHolder viewHolder = (SelectViewHolder) holder;
        viewHolder.contentView.setText(bean.getContent());
        if (bean.isCheck()) {
            viewHolder.watchView.setCurrentWatchStatus(WatchView2.WatchStatus.WATCH);
        } else {
            viewHolder.watchView.setCurrentWatchStatus(WatchView2.WatchStatus.UNWATCH);
        }

        // Each bind replaces the previous toggle listener with one bound to this row's position.
        viewHolder.watchView.setOnCheckedChangeListener(new SelectCheckedChangeListener(this, position));
        viewHolder.itemView.setOnClickListener(v -> onItemClicked(position, v));

    }

    /**
     * Copies the field into a local and passes the bound position to onSelect.
     */
    private void onItemClicked(int position, View v) {
        OnItemSelectListener listener = this.listener;

        listener.onSelect(position);
    }

    private class SelectViewHolder extends RecyclerView.ViewHolder {
        private WatchView2 watchView;
        private TextView contentView;

        public SelectViewHolder(View itemView) {
            super(itemView);
            watchView = (WatchView2) itemView.findViewById(R.id.check);
            contentView = (TextView) itemView.findViewById(R.id.content);
        }
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Single receiver of row taps; it is null until setOnItemClickListener is called.
     */
    OnItemSelectListener listener;

    /**
     * Callback that receives the adapter position of a tapped row.
     */
    public interface OnItemSelectListener {
        public void onSelect(int position);
    }
}
