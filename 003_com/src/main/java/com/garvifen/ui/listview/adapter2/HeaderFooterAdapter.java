/*
 * Wraps another RecyclerView adapter so that fixed header views come before its items and fixed
 * footer views come after them, all in one list. Positions move by the header count in both
 * directions: outer positions are lowered before calls into the inner adapter, and inner change
 * events are raised before they are announced again. View types mark the section: headers and
 * footers get two reserved negative types, and inner types are raised by Integer.MAX_VALUE / 2 and
 * lowered again when holders are created. Each inner change also tells the listener whether the
 * inner adapter is now empty.
 */
package com.garvifen.ui.listview.adapter2;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for add header and footer support
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter {

    /**
     * Header views in display order; onCreateViewHolder wraps each one in a holder, using
     * headerPos to know which comes next.
     */
    private List<View> headers = new ArrayList<>();
    private List<View> footers = new ArrayList<>();
    private RecyclerView.Adapter innerAdapter;
    private RecyclerView recyclerView;
    /**
     * Index of the next header or footer to wrap in onCreateViewHolder; both go back to 0 only
     * when the inner adapter reports a full change.
     */
    private int headerPos = 0;
    private int footerPos = 0;
    /**
     * Must be non-null, because every inner change callback calls it without a check.
     */
    private OnEmptyChangedListener emptyListener;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter, final OnEmptyChangedListener listener) {
        emptyListener = listener;
        this.innerAdapter = adapter;
        // This observer is the only path by which changes in the wrapped adapter reach the outer
        // list and its RecyclerView.
        this.innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // A full change resets the counters, so the next header and footer holders start
                // again from the first view.
                headerPos = 0;
                footerPos = 0;
                emptyListener.onEmptyChanged(innerAdapter.getItemCount() == 0);
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                emptyListener.onEmptyChanged(innerAdapter.getItemCount() == 0);
                // Inner positions move up by the header count; with 2 headers, an inner change at
                // 3 is announced at outer position 5.
                notifyItemRangeChanged(getHeadersCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                emptyListener.onEmptyChanged(innerAdapter.getItemCount() == 0);
                notifyItemRangeChanged(getHeadersCount() + positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(getHeadersCount() + positionStart, itemCount);
                emptyListener.onEmptyChanged(innerAdapter.getItemCount() == 0);
                notifyItemRangeInserted(getHeadersCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                emptyListener.onEmptyChanged(innerAdapter.getItemCount() == 0);
                // Both ends move up by the header count; with 1 header, a move from 0 to 4 becomes
                // 1 to 5.
                notifyItemMoved(getHeadersCount() + fromPosition, getHeadersCount() + toPosition);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                emptyListener.onEmptyChanged(innerAdapter.getItemCount() == 0);
                notifyItemRangeRemoved(getHeadersCount() + positionStart, itemCount);
            }
        });

        // Announces the inner items that already exist when the wrapper is built, placed right
        // after the current headers.
        notifyItemRangeInserted(getHeadersCount(), innerAdapter.getItemCount());
    }

    public int getHeadersCount() {
        return headers.size();
    }

    public void addHeader(View header) {
        if (header != null) {
            headers.add(header);
            notifyDataSetChanged();
        }
    }

    public int getFootersCount() {
        return footers.size();
    }

    public void addFooter(View footer) {
        if (footer != null) {
            footers.add(footer);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 5 inner items and 1 footer give 8 rows, with rows 0-1 as headers,
        // 2-6 as inner items and 7 as the footer.
        return innerAdapter.getItemCount() + getHeadersCount() + getFootersCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With that layout, rows 0-1 return Integer.MIN_VALUE and row 7 returns Integer.MIN_VALUE
        // / 2. Row 3 returns the inner type of row 1 plus Integer.MAX_VALUE / 2, so inner type 0
        // becomes 1073741823.
        if (position < getHeadersCount()) {
            return Integer.MIN_VALUE;
        } else if (position >= innerAdapter.getItemCount() + getHeadersCount()) {
            return Integer.MIN_VALUE / 2;
        }
        return innerAdapter.getItemViewType(position - headers.size()) + (Integer.MAX_VALUE / 2);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A span lookup is installed only if the grid layout manager is already set when the
        // adapter is attached.
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer rows fill the whole grid row, and every inner item takes
                    // exactly one span.
                    switch (getItemViewType(position)) {
                        case Integer.MIN_VALUE:
                        case Integer.MIN_VALUE / 2:
                            return gridLayoutManager.getSpanCount();
                        default:
                            return 1;
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders show fixed views and need no binding; inner holders are bound
        // at the position minus the header count.
        switch (getItemViewType(position)) {
            case Integer.MIN_VALUE:
            case Integer.MIN_VALUE / 2:
                break;
            default:
                innerAdapter.onBindViewHolder(holder, position - headers.size());
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For type Integer.MIN_VALUE this test reduces to headerPos < header count, so headers are
        // wrapped in list order, one per holder. For Integer.MIN_VALUE / 2 the second test reduces
        // to footerPos < footer count.
        if (headerPos + viewType < Integer.MIN_VALUE + getHeadersCount()) {
            RecyclerView.ViewHolder fixedViewHolder = new FixedViewHolder(headers.get(headerPos));
            headerPos++;
            return fixedViewHolder;
        } else if (footerPos + viewType < Integer.MIN_VALUE / 2 + getFootersCount()) {
            RecyclerView.ViewHolder fixedViewHolder = new FixedViewHolder(footers.get(footerPos));
            footerPos++;
            return fixedViewHolder;
        } else {
            // Any other type belongs to the inner adapter; the offset added in getItemViewType is
            // removed before the call is passed on.
            return innerAdapter.onCreateViewHolder(parent, viewType - (Integer.MAX_VALUE / 2));
        }
    }

    public class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Told after each inner change whether the inner adapter has no items; headers and footers are
     * not counted.
     */
    public interface OnEmptyChangedListener {
        void onEmptyChanged(boolean isEmpty);
    }
}
