/*
 * Generic RecyclerView adapter over a list of T; subclasses supply the layout through
 * getItemLayoutId and fill rows in onBindItem. The raw Adapter hooks forward to
 * createItemViewHolder, which inflates a RecyclerViewHolder, and to bindViewHolder. Click and
 * long-click listeners are attached to each holder's root view when it is created. insertItem and
 * removeItem change the list and send the matching notification together.
 */
package com.garvifen.framework.widgets.custom_ptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected final List<T> items;
    protected final Context context;
    protected LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((RecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        // The caller's list is stored as given, so edits made through the adapter show up in it;
        // null becomes a fresh empty list.
        this.items = items == null ? new ArrayList<T>() : items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public abstract void onBindItem(RecyclerViewHolder holder, int position, T item);

    public RecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final RecyclerViewHolder holder = new RecyclerViewHolder(context, inflater.inflate(getItemLayoutId(viewType), parent, false));
        // Listeners are read when a holder is created, so setting them after holders exist leaves
        // those holders unchanged.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the position reflects any
                    // inserts and removes since binding.
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }

        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning true consumes the long press so that no click follows.
                    return true;
                }
            });
        }
        return holder;
    }

    public abstract int getItemLayoutId(int viewType);

    public void bindViewHolder(RecyclerViewHolder holder, final int position) {
        // A position equal to the list size binds with a null item instead of reading past the
        // end.
        if (position != items.size()) {
            onBindItem(holder, position, items.get(position));
        } else {
            onBindItem(holder, position, null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * The position must lie within 0..size, or the list throws.
     */
    public void insertItem(int position, T item) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        public void onItemLongClick(View view, int position);
    }
}
