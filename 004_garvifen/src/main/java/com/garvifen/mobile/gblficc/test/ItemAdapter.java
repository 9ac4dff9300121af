/*
 * Gives a RecyclerView rows that each inflate the list_item layout and show one line of text,
 * reading the data list kept by BaseAdapter. onCreateViewHolder hands off to createItemViewHolder,
 * which inflates with the Context passed to the constructor. onBindViewHolder lets the base class
 * bind first and then writes the label.
 */
package com.garvifen.mobile.gblficc.test;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.gblficc.R;
import com.garvifen.mobile.gblficc.bean.ItemBean;
import com.garvifen.ui.listview.adapter.BaseAdapter;

public class ItemAdapter extends BaseAdapter<RecyclerView.ViewHolder, ItemBean> {

    private Context context = null;

    public ItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((ItemViewHolder) holder).itemText.setText(position + dataList.get(0).name);
    }

    /**
     * Looks up the TextView once per inflated row, so rebinding a recycled row only sets its text.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemText = (TextView) itemView.findViewById(R.id.id);
        }
    }

}
