/*
 * Shows HotStockBean entries, one company name per row taken from getNc, in the
 * stock_list_item_hot layout inflated through the base class's inflateItem. Rows get the shared
 * selector background, and this adapter adds no click handling.
 */
package com.garvifen.phoenix.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.domain.model.HotStockBean;
import com.garvifen.phoenix.R;

public class HotStockAdapter extends BaseListAdapter<RecyclerView.ViewHolder, HotStockBean> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HotStockBean itemBean = items.get(position);
        HotStockViewHolder itemHolder = (HotStockViewHolder) holder;
        itemHolder.companyName.setText(itemBean.getNc());
        // Reapplied on every bind, because the holder may have been recycled from another row.
        itemHolder.itemView.setBackgroundResource(R.drawable.stock_bg_listitem_selector);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotStockViewHolder(inflateItem(parent, R.layout.stock_list_item_hot));
    }

    private class HotStockViewHolder extends RecyclerView.ViewHolder {

        private TextView companyName;

        public HotStockViewHolder(View itemView) {
            super(itemView);
            companyName = (TextView) itemView.findViewById(R.id.company);
        }
    }
}
