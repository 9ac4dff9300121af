/*
 * Base adapter over a list of data items, whose size is the item count. Binding tags each row with
 * its item and sets a click listener on the row. A click passes the view, the position and that
 * tag to an optional listener.
 */
package com.garvifen.ui.listview.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <V> ViewHolder类型
 * @param <D> 数据结构
 */
public abstract class ListDataAdapter<V extends RecyclerView.ViewHolder, D> extends RecyclerView.Adapter<V> {

    protected List<D> data = new ArrayList<>();

    protected boolean clickEnabled = true;

    protected OnItemClickListener itemClickListener;

    public static interface OnItemClickListener<A> {

        void onItemClick(View v, int pos, A a);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(V holder, final int position) {
        // The listener is read when the click happens, but the position is the one captured when
        // the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, v.getTag());
                }
            }
        });

        // Rows beyond the data list keep whatever tag they had before.
        if (position < data.size()) {
            holder.itemView.setTag(data.get(position));
        }
    }

}
