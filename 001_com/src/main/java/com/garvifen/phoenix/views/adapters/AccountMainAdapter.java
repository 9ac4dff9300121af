/*
 * Recycler adapter over account-step beans that inflates the same row layout for every position
 * and wraps it in a holder that keeps no child views. Binding is left to the base class, which
 * only tags each row with its item and installs the row click listener.
 */
package com.garvifen.phoenix.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.mobile.R;

public class AccountMainAdapter extends BaseAdapter<RecyclerView.ViewHolder, AccountStepBean> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_list_item_edit_optional, parent, false);
        // No child views are looked up, so every row shows the layout exactly as inflated.
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
