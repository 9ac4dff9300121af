/*
 * Wraps another RecyclerView adapter and adds fixed header views before its rows and footer views
 * after them. These extra views are never bound to data. Positions run headers first, then inner
 * rows, then footers. getItemViewType encodes which section a position is in, and
 * onCreateViewHolder and onBindViewHolder decode it. Inner positions are shifted by the header
 * count both when binding and when forwarding the inner adapter's change notifications. Every
 * inner change also tells OnDataChangeCallback whether the inner adapter is empty, and on a
 * GridLayoutManager headers and footers span the full width.
 */
package com.garvifen.ui.listview.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class WrapperAdapter extends RecyclerView.Adapter {

    /**
     * A header's view type is HEADER + index and a footer's is FOOTER + index. Inner types are
     * shifted up by 0x3fffffff, so a non-negative inner type lands above both of these ranges.
     */
    private static final int HEADER = 0x80000000;  // int的最小值
    private static final int FOOTER = 0xc0000000;  // -1G

    private List<View> mHeads = new ArrayList<>();
    private List<View> mFoots = new ArrayList<>();

    private RecyclerView.Adapter mAdapter;
    private RecyclerView mRecyclerView;
    private OnDataChangeCallback mCallback;

    public WrapperAdapter(RecyclerView.Adapter adapter, OnDataChangeCallback callback) {
        this.mCallback = callback;
        this.mAdapter = adapter;
        // This observer is registered on the inner adapter. Each callback first reports emptiness
        // to mCallback, which is used without a null check. It then repeats the notification on
        // this adapter, with positions moved past the headers.
        RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                mCallback.setEmpty(mAdapter.getItemCount() == 0);
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                mCallback.setEmpty(mAdapter.getItemCount() == 0);
                notifyItemRangeChanged(getHeaderCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                mCallback.setEmpty(mAdapter.getItemCount() == 0);
                notifyItemRangeChanged(getHeaderCount() + positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(getHeaderCount() + positionStart, itemCount);
                mCallback.setEmpty(mAdapter.getItemCount() == 0);
                notifyItemRangeInserted(getHeaderCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                mCallback.setEmpty(mAdapter.getItemCount() == 0);
                notifyItemRangeRemoved(getHeaderCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                mCallback.setEmpty(mAdapter.getItemCount() == 0);
                // notifyItemMoved moves a single item, matching the itemCount of 1 that
                // RecyclerView reports for moves.
                notifyItemMoved(getHeaderCount() + fromPosition, getHeaderCount() + toPosition);
            }
        };
        adapter.registerAdapterDataObserver(mObserver);
        // No headers can have been added yet, so this announces the inner rows starting at
        // position 0.
        notifyItemRangeInserted(getHeaderCount(), mAdapter.getItemCount());
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public void addHeaderView(View view) {
        if (view != null) {
            mHeads.add(view);
            // Adding or removing a header refreshes the whole list, because every inner and footer
            // position shifts.
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        // Removing a view that is not a header changes nothing, but it still triggers a full
        // refresh.
        mHeads.remove(view);
        notifyDataSetChanged();
    }

    public void addFootView(View view) {
        if (view != null) {
            mFoots.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        mFoots.remove(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return mHeads.size();
    }

    public int getFooterCount() {
        return mFoots.size();
    }

    /**
     * Plain holder for header and footer views; onBindViewHolder never binds them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each header and footer has its own view type, HEADER + index or FOOTER + index, so with
        // 2 headers the types HEADER and HEADER + 1 get mHeads[0] and mHeads[1].
        if (viewType < HEADER + getHeaderCount()) {
            holder = new ViewHolder(mHeads.get(viewType - HEADER));
        } else if (viewType < FOOTER + getFooterCount()) {
            // Footer types start at FOOTER, which is above every header type. So a type that fails
            // the header test and is below FOOTER plus the footer count is a footer.
            holder = new ViewHolder(mFoots.get(viewType - FOOTER));
        } else {
            // Any other type belongs to the inner adapter. Subtracting the offset restores the
            // value the inner adapter returned.
            holder = mAdapter.onCreateViewHolder(parent, viewType - 0x3fffffff);
        }
        return holder;
    }

    /**
     * Folds every header type to HEADER and every footer type to FOOTER, so switch statements can
     * test the section. Inner types pass through unchanged.
     */
    private int baseType(int viewType) {
        if (viewType < HEADER + getHeaderCount()) return HEADER;
        if (viewType < FOOTER + getFooterCount()) return FOOTER;
        return viewType;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 3 inner rows and 1 footer. Positions 0 and 1 give HEADER and
        // HEADER + 1. Positions 2 to 4 give the inner types of rows 0 to 2 plus 0x3fffffff.
        // Position 5 gives FOOTER + (5 - 3 - 2), which is FOOTER.
        return position < getHeaderCount()  // 如果小于head数量，返回HEADER
                ? HEADER + position :
                position >= mAdapter.getItemCount() + getHeaderCount() // 如果大于full数量，返回FOOTER
                        ? FOOTER + position - mAdapter.getItemCount() - getHeaderCount() :
                        mAdapter.getItemViewType(position - mHeads.size()) + 0x3fffffff;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (baseType(getItemViewType(position))) {
            case FOOTER:
            case HEADER:
                break;
            default:
                // The inner adapter gets its own position. The holder here came from its
                // onCreateViewHolder, because the view type was an inner one.
                mAdapter.onBindViewHolder(holder, position - mHeads.size());
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        // The layout manager is read only at attach time, so it must be set on the RecyclerView
        // before this adapter is attached for the span lookup to apply. Setting this lookup
        // replaces any SpanSizeLookup already on the grid.
        final RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (baseType(getItemViewType(position))) {
                        case HEADER:
                        case FOOTER:
                            return gridManager.getSpanCount();
                    }
                    // Inner rows always take one span, so an inner adapter cannot set its own span
                    // sizes.
                    return 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount() + getHeaderCount() + getFooterCount();
    }

    /**
     * 用来回调设置是否显示empty
     */
    public interface OnDataChangeCallback {
        void setEmpty(boolean empty);
    }
}
