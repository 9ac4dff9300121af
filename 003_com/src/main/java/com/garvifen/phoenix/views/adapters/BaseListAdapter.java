/*
 * Generic RecyclerView adapter base that owns the item list and the click plumbing for the other
 * adapters. onBindViewHolder tags each row view with its item and installs a position listener, so
 * notifyItemClick can hand the listener the row's view, its position and that tagged item.
 */
package com.garvifen.phoenix.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<V extends RecyclerView.ViewHolder, D> extends RecyclerView.Adapter<V> {

    protected ItemClickListener listener;
    protected List<D> items = new ArrayList<>();
    protected boolean notifyOnChange = true;
    protected boolean editMode;

    public BaseListAdapter() {
    }

    /**
     * The item passed on is whatever the view's tag holds, and onBindViewHolder sets that tag only
     * for positions inside the list.
     */
    void notifyItemClick(int position, final View v) {
        if (listener != null)
            listener.onItemClick(v, position, v.getTag());
    }

    public View inflateItem(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public List<D> getItems() {
        return items;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<D> items) {
        replaceAll(this.items, items);
    }

    /**
     * Clears before copying, so passing the adapter's own list (getItems()) as src leaves it
     * empty. Whether the view refreshes depends on notifyOnChange.
     */
    protected <E> void replaceAll(List<E> dst, List<E> src) {
        dst.clear();
        dst.addAll(src);
        if (notifyOnChange)
            notifyDataSetChanged();
    }

    public void setNotifyOnChange(boolean flag) {
        this.notifyOnChange = flag;
    }

    /**
     * Appends and always refreshes, whatever notifyOnChange says.
     */
    public void addItems(List<D> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(V vh, int position) {
        vh.itemView.setOnClickListener(PositionClickListener.create(this, position));
        if (position < items.size()) {
            vh.itemView.setTag(items.get(position));
        }
    }

    public interface ItemClickListener<A> {
        void onItemClick(View view, int pos, A item);
    }

}
