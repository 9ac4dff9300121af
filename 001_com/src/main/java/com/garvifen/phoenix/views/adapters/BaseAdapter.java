/*
 * Generic RecyclerView adapter base that owns a list of items and the shared click handling for
 * rows. setItems and addItems change the whole list and refresh everything. setItems refreshes
 * only while notifyOnChange is true, while addItems always does. addItem and removeItemAt send
 * precise insert and remove notifications instead. Subclasses call onBindViewHolder through super
 * so each row is tagged with its item and reports taps, with the position and tagged item, to the
 * OnItemClickListener.
 */
package com.garvifen.phoenix.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<V extends RecyclerView.ViewHolder, D> extends RecyclerView.Adapter<V> {

    protected OnItemClickListener clickListener;
    /**
     * The list object is never replaced, and getItems hands it out live, so edits made through
     * that reference send no notification.
     */
    protected List<D> items = new ArrayList<>();
    /**
     * While false, setItems swaps the data without refreshing and the caller must notify the
     * adapter itself.
     */
    protected boolean notifyOnChange = true;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @android.support.annotation.h
    public void setItems(List<D> items) {
        this.replaceItems(this.items, items);
    }

    public void addItems(List<D> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    protected <E> void replaceItems(List<E> into, List<E> from) {
        into.clear();
        into.addAll(from);
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    public void setNotifyOnChange(boolean notify) {
        notifyOnChange = notify;
    }

    public View inflateItem(ViewGroup parent, int layoutResource) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);
    }

    public void addItem(D item, int position) {
        // Negative positions are ignored. A position above the current size still throws
        // IndexOutOfBoundsException from List.add.
        if (null != this.items && position >= 0) {
            this.items.add(position, item);
            notifyItemInserted(position);
        }
    }

    public void removeItem(D item) {
        if (null != this.items) {
            // indexOf returns -1 for an absent item, which removeItemAt's position >= 0 check
            // turns into a no-op.
            int pos = this.items.indexOf(item);
            removeItemAt(pos);
        }
    }

    public void removeItemAt(int position) {
        if (null != this.items && position >= 0) {
            this.items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public List<D> getItems() {
        return this.items;
    }

    public D getItem(int position) {
        return items.get(position);
    }

    @Override
    @android.support.annotation.h
    public void onBindViewHolder(V holder, int position) {
        // The item handed to the listener is read from the view's tag at click time, not at bind
        // time, and so is the holder's position, less the rows an outer adapter puts before these.
        final int bindPosition = holder.getAdapterPosition();
        // Example: bound at position 3 with adapter position 5 gives offset 2, and if the row
        // later sits at adapter position 6 the listener gets 4. With no adapter position at bind
        // time the offset falls back to 0.
        final int offset = bindPosition == RecyclerView.NO_POSITION ? 0 : bindPosition - position;
        holder.itemView.setOnClickListener(v -> {
            int currentPosition = holder.getAdapterPosition();
            // Taps on a row that is being removed or not yet laid out are dropped.
            if (currentPosition != RecyclerView.NO_POSITION) {
                onItemClicked(currentPosition - offset, v);
            }
        });
        // Subclasses whose row count exceeds the list size can bind positions past its end. Those
        // rows get no new tag and keep whatever tag the recycled view had.
        if (position < this.items.size()) {
            holder.itemView.setTag(items.get(position));
        }
    }

    private void onItemClicked(int position, View v) {
        if (this.clickListener != null) {
            clickListener.onItemClick(v, position, v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        // Assumes one row per item. Subclasses that add title rows override this.
        return this.items.size();
    }

    public interface OnItemClickListener<A> {
        void onItemClick(View view, int position, A item);
    }
}
