/*
 * RecyclerView adapter that places header views before and footer views after a wrapped adapter's
 * items, and maps positions between the two. The view type does the routing. A header at index h
 * gets Integer.MIN_VALUE + h, and a footer at index f gets 0xC0000000 + f. A wrapped item gets its
 * own type plus 1073741823. onCreateViewHolder and onBindViewHolder decode that type back into a
 * header view, a footer view, or a call to the wrapped adapter with a shifted position. Headers
 * and footers are plain views that are added and removed with a full data-set change.
 */
package com.garvifen.common.widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class WrapperAdapter extends RecyclerView.Adapter {

    private static final int headerTypeBase = 0x80000000; //Integer.MIN_VALUE;
    private static final int footerTypeBase = 0xC0000000; //-1073741824;

    RecyclerView.Adapter wrappedAdapter;
    private RecyclerView recyclerView;
    private List<View> headers = new ArrayList<View>();
    private List<View> footers = new ArrayList<View>();

    EmptyStateListener listener;

    public WrapperAdapter(RecyclerView.Adapter wrappedAdapter, EmptyStateListener listener) {
        this.listener = listener;
        this.wrappedAdapter = wrappedAdapter;
        // The observer receives the wrapped adapter's change notifications, so this wrapper can
        // respond to its data changes.
        this.wrappedAdapter.registerAdapterDataObserver(new WrapperDataObserver(this));
        this.notifyItemRangeInserted(getHeaderCount(), wrappedAdapter.getItemCount());
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    /**
     * Null views are ignored; the same view added twice appears twice.
     */
    public void addHeaderView(View view) {
        if (view != null) {
            headers.add(view);
            this.notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        headers.remove(view);
        this.notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        if (view != null) {
            footers.add(view);
            this.notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        footers.remove(view);
        this.notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * With 2 headers, 3 items and 1 footer: position 1 gives MIN_VALUE + 1, position 2 gives the
     * inner type of item 0 plus 1073741823, and position 5 gives footer index 0, i.e. 0xC0000000.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return position + headerTypeBase;
        } else if (position >= getHeaderCount() + wrappedAdapter.getItemCount()) {
            return (position - wrappedAdapter.getItemCount() - getHeaderCount()) + footerTypeBase;
        } else {
            // header and normal layout overlap...
            return wrappedAdapter.getItemViewType(position - headers.size()) + 1073741823;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header types sit at the bottom of the int range, so a type below MIN_VALUE + headerCount
        // is a header, and the offset from the base is its index.
        if (viewType < headerTypeBase + getHeaderCount()) {
            return new ViewHolder(headers.get(viewType - headerTypeBase));
        } else if (viewType < footerTypeBase + getFooterCount()) {
            return new ViewHolder(footers.get(viewType - footerTypeBase));
        } else {
            // Removes the offset again, so the wrapped adapter sees the view type it reported.
            return wrappedAdapter.onCreateViewHolder(parent, viewType - 1073741823);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // the two top bits of the view type tell headers and footers from wrapped items
        switch (getItemViewType(position) & footerTypeBase) {
            case headerTypeBase:
            case footerTypeBase:
                break;
            default:
                // Header and footer holders already carry their view and need no binding; wrapped
                // items are bound at the position minus the header count.
                wrappedAdapter.onBindViewHolder(holder, position - headers.size());
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // appear as GridViewLayoutManager style
        RecyclerView.LayoutManager manager = this.recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // A GridLayoutManager gets a HeaderSpanSizeLookup built from this wrapper, and it is
            // only installed when the adapter is attached to the RecyclerView.
            gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, gridLayoutManager));
        }
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount() + getHeaderCount() + getFooterCount();
    }

    /**
     * Implemented by PtrRecyclerView, whose setEmpty shows or hides its empty view.
     */
    public interface EmptyStateListener {
        void setEmpty(boolean isEmpty);
    }
}
