/*
 * Generic RecyclerView adapter that keeps a list of items, a per-view-type pool of pre-inflated
 * holders, and optional click and long-click callbacks. onCreateViewHolder goes through
 * obtainViewHolder. That method takes a pooled holder when prefillHolders has stocked one,
 * otherwise inflates the layout from getLayoutId, and in both cases attaches the registered
 * listeners. onBindViewHolder forwards to bindItem with the item at that position. Subclasses
 * supply the layout for each view type and the binding.
 */
package com.garvifen.mobile.home_optization.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.fund.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter{

    protected final Context context;
    protected LayoutInflater inflater;


    /**
     * Never null after construction, because a null list is replaced with an empty one; it is
     * public, so outside edits need a matching notify call.
     */
    public List<T> items;
    protected SparseArray<ArrayList<RecyclerViewHolder>> holderPool = new SparseArray();
    /**
     * Records the view type of each holder inflated on demand, that is, each one not taken from
     * the pool.
     */
    protected ArrayList<Integer> createdPositions = new ArrayList();
    private BaseRecyclerAdapter.OnItemClickListener onItemClickListener;
    private BaseRecyclerAdapter.OnItemLongClickListener onItemLongClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindViewHolder((RecyclerViewHolder) holder,position);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return obtainViewHolder(parent,viewType);
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.items = items == null ? new ArrayList() : items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Inflates prefillCounts holders for viewType and adds them to any already pooled for that
     * type. A count of zero or less inflates nothing but still stores the list. Each holder goes
     * to onHolderCreated with its index within this batch as the second argument.
     */
    public void prefillHolders(ViewGroup parent, int viewType, int prefillCounts) {
        ArrayList list = (ArrayList)this.holderPool.get(viewType);
        if(list == null) {
            list = new ArrayList();
        }

        for(int j = 0; j < prefillCounts; ++j) {
            RecyclerViewHolder viewHolder = new RecyclerViewHolder(this.context, this.inflater.inflate(this.getLayoutId(viewType), parent, false));
            this.onHolderCreated(viewHolder, j);
            list.add(viewHolder);
        }

        this.holderPool.append(viewType, list);
    }

    protected void onHolderCreated(RecyclerViewHolder viewHolder, int viewType) {
    }

    /**
     * Removes and returns the most recently added holder of that type, or null when none is
     * pooled.
     */
    public RecyclerViewHolder pollHolder(int viewType) {
        ArrayList list = (ArrayList)this.holderPool.get(viewType);
        RecyclerViewHolder holder = null;
        if(list != null && !list.isEmpty()) {
            int lastPosition = list.size() - 1;
            holder = (RecyclerViewHolder)list.get(lastPosition);
            list.remove(lastPosition);
        }

        return holder;
    }

    public RecyclerViewHolder obtainViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder viewHolder = this.pollHolder(viewType);
        // Empty pool: inflate a fresh holder and record its type.
        if(viewHolder == null) {
            viewHolder = new RecyclerViewHolder(this.context, this.inflater.inflate(this.getLayoutId(viewType), parent, false));
            this.createdPositions.add(Integer.valueOf(viewType));
        }

        final RecyclerViewHolder tempVH = viewHolder;
        // Listeners are bound only if they were set before this holder was obtained; setting one
        // later does not reach holders already handed out.
        if(this.onItemClickListener != null) {
            tempVH.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the reported position follows
                    // the holder after inserts or removals.
                    BaseRecyclerAdapter.this.onItemClickListener.onItemClick(tempVH.itemView, tempVH.getLayoutPosition());
                }
            });
        }

        if(this.onItemLongClickListener != null) {
            tempVH.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    BaseRecyclerAdapter.this.onItemLongClickListener.onItemLongClick(tempVH.itemView, tempVH.getLayoutPosition());
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }

        return viewHolder;
    }

    public void bindViewHolder(RecyclerViewHolder holder, int position) {
        // A position equal to the list size is left unbound; any other position must be a valid
        // index into items.
        if(position != this.items.size()) {
            this.bindItem(holder, position, this.items.get(position));
        }

    }

    public int getItemCount() {
        return this.items.size();
    }

    public abstract int getLayoutId(int viewType);

    public abstract void bindItem(RecyclerViewHolder holder, int position, T item);

    /**
     * position must lie in 0..size. The list changes before RecyclerView is notified, so the
     * adapter count already matches when RecyclerView queries it.
     */
    public void addItem(int position, T item) {
        this.items.add(position, item);
        this.notifyItemInserted(position);
    }

    public void removeItem(int position) {
        this.items.remove(position);
        this.notifyItemRemoved(position);
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(BaseRecyclerAdapter.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
