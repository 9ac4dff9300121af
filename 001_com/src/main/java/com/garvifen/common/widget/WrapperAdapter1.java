/*
 * RecyclerView adapter that surrounds an inner adapter with header and footer views, using the
 * same view-type encoding as WrapperAdapter. A header at index h has type Integer.MIN_VALUE + h,
 * and a footer at index f has 0xC0000000 + f. An inner item has its own type plus 1073741823.
 * Creation and binding decode the type to pick a header view, a footer view, or the inner adapter
 * at position minus header count. Unlike WrapperAdapter, it does not install a grid span lookup.
 * Its inner data changes reach an Adapter1DataObserver.
 */
package com.garvifen.common.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class WrapperAdapter1 extends RecyclerView.Adapter {

    RecyclerView.Adapter mInnerAdapter;
    EmptyStateCallback emptyStateCallback;
    private List<View> headers = new ArrayList<View>();
    private List<View> footers = new ArrayList<View>();

    private static final int headerTypeBase = 0x80000000; //Integer.MIN_VALUE;
    private static final int footerTypeBase = 0xC0000000; //-1073741824;

    public WrapperAdapter1(RecyclerView.Adapter adapter, EmptyStateCallback callback) {
        this.emptyStateCallback = callback;
        this.mInnerAdapter = adapter;
        // Registering on the inner adapter lets the observer hear about inner data changes.
        mInnerAdapter.registerAdapterDataObserver(new Adapter1DataObserver(this));
        // Reports the inner items as inserted right after the headers, which is position 0 here
        // because no header exists yet.
        this.notifyItemRangeInserted(getHeaderCount(), mInnerAdapter.getItemCount());
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return mInnerAdapter;
    }

    public void addHeaderView(View view) {
        if (view != null) {
            headers.add(view);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Removing a view that was never added changes nothing in the list but still triggers a full
     * refresh.
     */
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

    @Override
    public int getItemViewType(int position) {
        // Positions below the header count are headers, positions at or beyond headers plus inner
        // items are footers, and the rest map to the inner adapter.
        if (position < getHeaderCount()) {
            return position + headerTypeBase;
        } else if (position >= getHeaderCount() + mInnerAdapter.getItemCount()) {
            return (position - mInnerAdapter.getItemCount() - getHeaderCount()) + footerTypeBase;
        } else {
            // header and normal layout overlap...
            return mInnerAdapter.getItemViewType(position - headers.size()) + 1073741823;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header count of 2 accepts MIN_VALUE and MIN_VALUE + 1, and they index into headers as
        // 0 and 1.
        if (viewType < headerTypeBase + getHeaderCount()) {
            return new ViewHolder(headers.get(viewType - headerTypeBase));
        } else if (viewType < footerTypeBase + getFooterCount()) {
            return new ViewHolder(footers.get(viewType - footerTypeBase));
        } else {
            return mInnerAdapter.onCreateViewHolder(parent, viewType - 1073741823);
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
                mInnerAdapter.onBindViewHolder(holder, position - headers.size());
                break;
        }
    }


    @Override
    public int getItemCount() {
        // The total is the inner count plus every header and footer, and it matches the position
        // ranges used by getItemViewType.
        return mInnerAdapter.getItemCount() + getHeaderCount() + getFooterCount();
    }

    public interface EmptyStateCallback {
        void setEmpty(boolean isEmpty);
    }
}
