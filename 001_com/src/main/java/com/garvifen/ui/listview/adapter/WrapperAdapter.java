/*
 * Wraps another adapter and shows a list of header views before its rows and footer views after
 * them, all in one RecyclerView. Positions and view types are shifted outward in getItemViewType
 * and the data observer, and shifted back inward in onCreateViewHolder and onBindViewHolder. Each
 * change the inner adapter reports is forwarded at its shifted position. Before forwarding, the
 * empty-state listener is told whether the inner adapter has no rows. In a grid, header and footer
 * rows span the full width.
 */
package com.garvifen.ui.listview.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class WrapperAdapter extends RecyclerView.Adapter {

    public interface OnEmptyStateListener {
        void onEmptyStateChanged(boolean isEmpty);
    }

    /**
     * Each header and footer gets its own view type: the base below plus its index in its list.
     * onCreateViewHolder takes the view at that index.
     */
    private static final int ITEM_TYPE_HEADER = Integer.MIN_VALUE;

    /**
     * MIN_VALUE / 2 is -1073741824, so footer types sit far above the header types and far below
     * the shifted inner types.
     */
    private static final int ITEM_TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private RecyclerView.Adapter innerAdapter;

    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();

    private RecyclerView recyclerView;

    private OnEmptyStateListener emptyStateListener;

    public WrapperAdapter(RecyclerView.Adapter adapter, OnEmptyStateListener emptyListener) {
        // Each observer callback reports whether the inner adapter is empty here before it
        // forwards the change.
        this.emptyStateListener = emptyListener;
        this.innerAdapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                emptyStateListener.onEmptyStateChanged(innerAdapter.getItemCount() == 0);
                WrapperAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                emptyStateListener.onEmptyStateChanged(innerAdapter.getItemCount() == 0);
                // Inner positions move down by the header count at the time of the change. With 2
                // headers, inner rows 0-3 become outer rows 2-5.
                WrapperAdapter.this.notifyItemRangeChanged(getHeaderCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                emptyStateListener.onEmptyStateChanged(innerAdapter.getItemCount() == 0);
                WrapperAdapter.this.notifyItemRangeChanged(getHeaderCount() + positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(getHeaderCount() + positionStart, itemCount);
                emptyStateListener.onEmptyStateChanged(innerAdapter.getItemCount() == 0);
                WrapperAdapter.this.notifyItemRangeInserted(getHeaderCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                emptyStateListener.onEmptyStateChanged(innerAdapter.getItemCount() == 0);
                WrapperAdapter.this.notifyItemRangeRemoved(getHeaderCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                emptyStateListener.onEmptyStateChanged(innerAdapter.getItemCount() == 0);
                WrapperAdapter.this.notifyItemMoved(getHeaderCount() + fromPosition, getHeaderCount() + toPosition);
            }
        });

        // Announces the inner rows that already exist, placed after any headers.
        notifyItemRangeInserted(getHeaderCount(), adapter.getItemCount());
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View header) {
        if (header != null) {
            this.headerViews.add(header);
            // A new header shifts every later row, so the whole set is refreshed rather than a
            // single insert.
            this.notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View header) {
        // Removing a view that is not in the list changes nothing but still refreshes the whole
        // set.
        this.headerViews.remove(header);
        this.notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footer != null) {
            this.footerViews.add(footer);
            this.notifyDataSetChanged();
        }
    }

    public void removeFooterView(View footer) {
        this.footerViews.remove(footer);
        this.notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return this.headerViews.size();
    }

    public int getFooterCount() {
        return this.footerViews.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header types run from ITEM_TYPE_HEADER below ITEM_TYPE_HEADER + header count, and footer
        // types likewise from ITEM_TYPE_FOOTER. Footer types and shifted inner types of 0 or more
        // never pass the header test.
        if (viewType < ITEM_TYPE_HEADER + getHeaderCount()) {
            // The header type minus the base is the header's index, so MIN_VALUE + 1 takes
            // headerViews.get(1).
            return new ViewHolder(headerViews.get(viewType - ITEM_TYPE_HEADER));
        } else if (viewType < ITEM_TYPE_FOOTER + getFooterCount()) {
            return new ViewHolder(footerViews.get(viewType - ITEM_TYPE_FOOTER));
        }

        // Reverses the shift made in getItemViewType so the inner adapter receives its own view
        // type.
        return innerAdapter.onCreateViewHolder(parent, viewType + ITEM_TYPE_FOOTER + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 5 inner rows and 1 footer: rows 0-1 are headers and rows 2-6 are
        // inner rows. Row 7 is the footer, with type ITEM_TYPE_FOOTER + 7 - 2 - 5, which is the
        // base itself.
        if (position < getHeaderCount()) {
            return ITEM_TYPE_HEADER + position;
        } else if (position >= getHeaderCount() + innerAdapter.getItemCount()) {
            return ITEM_TYPE_FOOTER + position - getHeaderCount() - innerAdapter.getItemCount();
        } else {
            // The shift of -ITEM_TYPE_FOOTER - 1 lifts inner types clear of both ranges. Inner
            // type 0 becomes 1073741823, and onCreateViewHolder adds ITEM_TYPE_FOOTER + 1 to get 0
            // back.
            return innerAdapter.getItemViewType(position - headerViews.size()) - ITEM_TYPE_FOOTER - 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are fixed, so nothing is bound for them. Inner rows get their
        // index without the headers, and BaseAdapter's click offset relies on that.
        if (position < getHeaderCount() || position >= getHeaderCount() + innerAdapter.getItemCount()) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - headerViews.size());
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;

        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        // The span lookup is set only if a grid manager is already on the RecyclerView when this
        // adapter attaches. It replaces any lookup the manager had.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers and footers take all spans of a row, while each inner row takes one
                    // span.
                    if (position < getHeaderCount() || position >= getHeaderCount() + innerAdapter.getItemCount()) {
                        return gridManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }
}
