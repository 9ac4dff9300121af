/*
 * Wraps a RecyclerView adapter so that fixed header views come before its items and footer views
 * come after. Positions and view types are remapped: headers take types from Integer.MIN_VALUE
 * upward, footers from -1073741824 upward, and wrapped types are shifted up by 1073741823, so
 * onCreateViewHolder can tell them apart and undo the shift. A data observer on the wrapped
 * adapter forwards each change at positions moved down by the header count and reports whether the
 * wrapped adapter is now empty.
 */
package com.garvifen.common.widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HeaderFooterAdapter extends RecyclerView.Adapter {
    private RecyclerView.Adapter wrappedAdapter;
    private List<View> headerViews;
    private List<View> footerViews;
    private RecyclerView recyclerView;
    private EmptyStateListener emptyListener;

    /**
     * The listener is called on every wrapped change without a null check, so it must not be null.
     */
    public HeaderFooterAdapter(RecyclerView.Adapter adapter, EmptyStateListener listener) {
        this.headerViews = new ArrayList<View>();
        this.footerViews = new ArrayList<View>();
        this.emptyListener = listener;
        this.wrappedAdapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                emptyListener.setEmpty(wrappedAdapter.getItemCount() == 0);
                notifyItemMoved(getHeaderCount() + fromPosition, getHeaderCount() + toPosition);
            }

            @Override
            public void onChanged() {
                super.onChanged();
                emptyListener.setEmpty(wrappedAdapter.getItemCount() == 0);
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                emptyListener.setEmpty(wrappedAdapter.getItemCount() == 0);
                notifyItemRangeChanged(getHeaderCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                emptyListener.setEmpty(wrappedAdapter.getItemCount() == 0);
                notifyItemRangeChanged(getHeaderCount() + positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(getHeaderCount() + positionStart, itemCount);
                emptyListener.setEmpty(wrappedAdapter.getItemCount() == 0);
                notifyItemRangeInserted(getHeaderCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                emptyListener.setEmpty(wrappedAdapter.getItemCount() == 0);
                notifyItemRangeRemoved(getHeaderCount() + positionStart, itemCount);
            }
        });
        // Announces the wrapped items at their shifted positions.
        notifyItemRangeInserted(getHeaderCount(), wrappedAdapter.getItemCount());
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return this.wrappedAdapter;
    }

    /**
     * A null view is ignored; a full refresh follows because every later position moves by one.
     */
    public void addHeaderView(View view) {
        if (view == null) {
            return;
        }
        this.headerViews.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return this.headerViews.size();
    }

    public int getFooterCount() {
        return this.footerViews.size();
    }

    @Override
    public int getItemCount() {
        return this.wrappedAdapter.getItemCount() + getHeaderCount() + getFooterCount();
    }

    /**
     * For example, with 2 headers, 5 items and 1 footer, position 1 gives Integer.MIN_VALUE + 1,
     * position 2 gives 1073741823 plus the wrapped type of item 0, and position 7 gives
     * -1073741824 + 7 - 5 - 2 = -1073741824.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return Integer.MIN_VALUE + position;
        }
        if (position >= (getHeaderCount() + wrappedAdapter.getItemCount())) {
            return -1073741824 + position - wrappedAdapter.getItemCount() - getHeaderCount();
        }
        return 1073741823 + this.wrappedAdapter.getItemViewType(position - this.headerViews.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer types are negative; shifted wrapped types are not.
                    if (getItemViewType(position) < 0) {
                        // Headers and footers fill a whole grid row; wrapped items take a single
                        // span.
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A header at position p has type Integer.MIN_VALUE + p, so the difference is exactly
        // Integer.MIN_VALUE, and its fixed view needs no binding.
        switch (getItemViewType(position) - position) {
            case Integer.MIN_VALUE:
            case -1073741824:
                return;
            default:
                this.wrappedAdapter.onBindViewHolder(holder, position - this.headerViews.size());
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header types are checked first because they also lie below the footer bound.
        if (viewType < getHeaderCount() + Integer.MIN_VALUE) {
            return new FixedViewHolder(this.headerViews.get(viewType - Integer.MIN_VALUE));
        }
        if (viewType < getFooterCount() - 1073741824) {
            // For example, with one footer, type -1073741824 passes the check and maps to footer
            // index 0.
            return new FixedViewHolder(this.footerViews.get(viewType - -1073741824));
        }
        // Removing the shift returns the type that the wrapped adapter itself reported.
        return this.wrappedAdapter.onCreateViewHolder(parent, viewType - 1073741823);
    }

    public class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View pView) {
            super(pView);
        }
    }

    /**
     * Receives true whenever the wrapped adapter has no items after a change, and false otherwise.
     */
    public interface EmptyStateListener {
        public void setEmpty(boolean empty);
    }
}
