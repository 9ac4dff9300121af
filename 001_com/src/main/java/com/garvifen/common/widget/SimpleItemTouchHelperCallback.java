/*
 * Adapts RecyclerView's ItemTouchHelper to an ItemMoveListener: vertical drags are reported as
 * onItemMove with both adapter positions, and horizontal swipes as onItemSwiped. Both swipe and
 * long-press drag are off until their setters turn them on. Long-press drag also needs the
 * listener's canLongPressDrag to agree.
 */
package com.garvifen.common.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private ItemMoveListener listener;
    private boolean swipeEnabled;
    private boolean longPressDragEnabled;

    public SimpleItemTouchHelperCallback(@NonNull ItemMoveListener listener) {
        this.listener = listener;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        this.longPressDragEnabled = longPressDragEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // START and END follow the layout direction, so the swipe works both ways in left-to-right
        // and right-to-left layouts.
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        listener.onItemMove(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
        // Always returning true tells ItemTouchHelper that every move was accepted, so the
        // listener must actually reorder its data in onItemMove.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        listener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Both the local switch and the listener must agree, so the listener can veto dragging
        // while it is switched on.
        return longPressDragEnabled && listener.canLongPressDrag();
    }

    public interface ItemMoveListener {
        boolean canLongPressDrag();

        void onItemSwiped(int adapterPosition);

        void onItemMove(int srcPosition, int targetPosition);
    }

}
