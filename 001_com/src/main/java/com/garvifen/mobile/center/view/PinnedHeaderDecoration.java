package com.garvifen.mobile.center.view;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a copy of the nearest row of a registered view type drawn at the top of the list while
 * the rows below it scroll, until the next such row pushes it up.
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Decides whether the row at adapterPosition (of a registered type) is pinned.
     */
    public interface PinnedHeaderCallback {
        boolean isPinned(RecyclerView parent, int adapterPosition);
    }

    private final SparseArray<PinnedHeaderCallback> callbacks = new SparseArray<PinnedHeaderCallback>();
    private RecyclerView.ViewHolder headerHolder;
    private int headerPosition = RecyclerView.NO_POSITION;
    private RecyclerView.Adapter observedAdapter;
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            headerPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public void registerPinnedHeader(int viewType, PinnedHeaderCallback callback) {
        callbacks.put(viewType, callback);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        int pinnedPosition = findPinnedPosition(parent, adapter, firstPosition);
        if (pinnedPosition == RecyclerView.NO_POSITION) {
            return;
        }
        View header = obtainHeader(parent, adapter, pinnedPosition);
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && isPinned(parent, adapter, position)) {
                if (child.getTop() < header.getHeight()) {
                    offset = child.getTop() - header.getHeight();
                }
                break;
            }
        }
        int save = c.save();
        c.translate(parent.getPaddingLeft(), offset);
        header.draw(c);
        c.restoreToCount(save);
    }

    private int findPinnedPosition(RecyclerView parent, RecyclerView.Adapter adapter, int fromPosition) {
        for (int position = fromPosition; position >= 0; position--) {
            if (isPinned(parent, adapter, position)) {
                return position;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private boolean isPinned(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        if (position < 0 || position >= adapter.getItemCount()) {
            return false;
        }
        PinnedHeaderCallback callback = callbacks.get(adapter.getItemViewType(position));
        return callback != null && callback.isPinned(parent, position);
    }

    @SuppressWarnings("unchecked")
    private View obtainHeader(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        if (observedAdapter != adapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            adapter.registerAdapterDataObserver(dataObserver);
            observedAdapter = adapter;
            headerPosition = RecyclerView.NO_POSITION;
        }
        int viewType = adapter.getItemViewType(position);
        if (headerHolder == null || headerHolder.getItemViewType() != viewType) {
            headerHolder = adapter.createViewHolder(parent, viewType);
            headerPosition = RecyclerView.NO_POSITION;
        }
        if (headerPosition != position) {
            adapter.bindViewHolder(headerHolder, position);
            headerPosition = position;
        }
        View header = headerHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams params = header.getLayoutParams();
        int heightSpec = params != null && params.height > 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
