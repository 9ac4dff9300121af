package com.garvifen.common.widget;

import android.support.v7.widget.RecyclerView;

/**
 * Passes the inner adapter's changes on to its WrapperAdapter1, shifted past the headers, and
 * tells the wrapper's EmptyStateCallback (if any) whether the inner adapter is now empty.
 */
class Adapter1DataObserver extends RecyclerView.AdapterDataObserver {

    private final WrapperAdapter1 wrapper;

    Adapter1DataObserver(WrapperAdapter1 wrapper) {
        this.wrapper = wrapper;
    }

    private void reportEmpty() {
        if (wrapper.emptyStateCallback != null) {
            wrapper.emptyStateCallback.setEmpty(wrapper.mInnerAdapter.getItemCount() == 0);
        }
    }

    @Override
    public void onChanged() {
        reportEmpty();
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        reportEmpty();
        wrapper.notifyItemRangeChanged(wrapper.getHeaderCount() + positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        reportEmpty();
        wrapper.notifyItemRangeChanged(wrapper.getHeaderCount() + positionStart, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        reportEmpty();
        wrapper.notifyItemRangeInserted(wrapper.getHeaderCount() + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        reportEmpty();
        wrapper.notifyItemRangeRemoved(wrapper.getHeaderCount() + positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        reportEmpty();
        wrapper.notifyItemMoved(wrapper.getHeaderCount() + fromPosition, wrapper.getHeaderCount() + toPosition);
    }
}
