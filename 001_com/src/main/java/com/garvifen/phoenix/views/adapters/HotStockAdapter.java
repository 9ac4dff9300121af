/*
 * Lists hot stocks as rows that show a single text field, taken from each bean's getNc value.
 * Holders are inflated through the inherited inflateItem helper, and binding sets only the company
 * text and the row's selector background. No click handling is attached here, so taps on rows are
 * not handled by this adapter.
 */
package com.garvifen.phoenix.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.domain.model.HotStockBean;
import com.garvifen.mobile.R;

public class HotStockAdapter extends BaseAdapter<RecyclerView.ViewHolder, HotStockBean> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotStockViewHolder(inflateItem(parent, R.layout.stock_list_item_hot));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HotStockBean bean = items.get(position);
        final HotStockViewHolder viewHolder = (HotStockViewHolder) holder;
        viewHolder.companyView.setText(bean.getNc());
        viewHolder.itemView.setBackgroundResource(R.drawable.stock_bg_listitem_selector);
    }

    /**
     * Caches the single text view the row displays, found once when the holder is created.
     */
    private class HotStockViewHolder extends RecyclerView.ViewHolder {
        private TextView companyView;

        public HotStockViewHolder(View itemView) {
            super(itemView);

            this.companyView = (TextView) itemView.findViewById(R.id.company);
        }
    }
}
