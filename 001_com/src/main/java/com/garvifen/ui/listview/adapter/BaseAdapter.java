/*
 * Holds a list of items for a RecyclerView and keeps the view in step with it. Replacing or adding
 * items refreshes the whole set, while inserting or removing one item refreshes only that row.
 * Subclasses create and bind holders and must call super in onBindViewHolder. That call gives each
 * row a click listener and stores the row's item as the view tag. Clicks report a position in this
 * adapter's own numbering, even when an outer adapter puts rows in front.
 */
package com.garvifen.ui.listview.adapter;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<V extends RecyclerView.ViewHolder, D> extends RecyclerView.Adapter<V> {
    /**
     * Null until set, and clicks are ignored while it is null. It has a raw type, so the data
     * argument is not checked against D.
     */
    protected OnItemClickListener itemClickListener;

    public interface OnItemClickListener<A> {
        void onItemClick(View view, int position, A data);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected List<D> items = new ArrayList<>();
    /**
     * Only replaceList reads this flag. addItems, insertItem and the remove methods notify
     * regardless of it.
     */
    protected boolean notifyOnChange = true;

    @CallSuper
    public void replaceItems(List<D> items) {
        // The target is cleared before copying, so passing getItems() itself leaves the list
        // empty.
        replaceList(this.items, items);
    }

    public void addItems(List<D> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    protected <E> void replaceList(List<E> targetList, List<E> sourceList) {
        targetList.clear();
        targetList.addAll(sourceList);
        if (notifyOnChange) {
            this.notifyDataSetChanged();
        }
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    public View inflateView(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    /**
     * A negative position is ignored. A position past the end makes List.add throw.
     */
    public void insertItem(D item, int position){
        if (this.items != null && position >= 0) {
            this.items.add(position, item);
            this.notifyItemInserted(position);
        }
    }


    public void removeItem(D item) {
        if (this.items != null) {
            // indexOf gives -1 for a missing item, which removeItemAt then ignores. Only the first
            // equal item is removed.
            int position = this.items.indexOf(item);
            this.removeItemAt(position);
        }
    }

    public void removeItemAt(int position) {
        if (this.items != null && position >= 0) {
            this.items.remove(position);
            this.notifyItemRemoved(position);
        }

    }

    public List<D> getItems() {
        return items;
    }

    public D getItem(int position) {
        return items.get(position);
    }

    @Override
    @CallSuper
    public void onBindViewHolder(final V holder, final int position) {
        // The listener reads the holder's current position at click time, less the rows that an
        // outer adapter such as WrapperAdapter puts before these, and passes the view's tag as the data.
        final int bindPosition = holder.getAdapterPosition();
        // Example: inner row 3 bound at outer position 5 gives an offset of 2, so a later click at
        // position 6 reports 4. A holder with no adapter position gets an offset of 0.
        final int offset = bindPosition == RecyclerView.NO_POSITION ? 0 : bindPosition - position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = holder.getAdapterPosition();
                if (itemClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, currentPosition - offset, v.getTag());
                }
            }
        });
        // The click data is this tag, so it is the item from bind time. A position past the list
        // keeps any earlier tag.
        if (position < items.size()) {
            holder.itemView.setTag(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
