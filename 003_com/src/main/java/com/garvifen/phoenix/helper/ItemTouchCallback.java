/*
 * Callback for a RecyclerView ItemTouchHelper. A long press starts a drag, and a move onto an item
 * of the same view type is reported to the ItemTouchListener. Holders that implement
 * ItemTouchViewHolder are told when they are selected and when they are cleared.
 * isItemViewSwipeEnabled turns off swipe gestures, so the swipe flags, the fade drawing and the
 * onSwiped dismissal only matter for swipes started through the helper directly.
 */
package com.garvifen.phoenix.helper;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemTouchCallback extends ItemTouchHelper.Callback {
    private final ItemTouchListener listener;

    public ItemTouchCallback(ItemTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores full opacity, because the swipe drawing lowers alpha and a recycled view would
        // otherwise keep it.
        viewHolder.itemView.setAlpha(1);
        if (viewHolder instanceof ItemTouchViewHolder){
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // GridLayoutManager drags in all four directions without swipe;
        // other layout managers drag vertically and swipe horizontally
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager )
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        else
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped out of the parent's bounds
            final float alpha = 1 - (Math.abs(dX) / viewHolder.itemView.getWidth());
            // Example: a 400 px wide item with dX = -100 gets alpha 1 - 100/400 = 0.75.
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false rejects the move, so items are never swapped across different view
        // types.
        if (viewHolder.getItemViewType() != target.getItemViewType())
            return false;
        // The adapter has to apply the move itself; the listener's boolean result is ignored and
        // the move is always accepted here.
        listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // IDLE means the gesture has ended, and clearView handles that case instead.
        if ( actionState != ItemTouchHelper.ACTION_STATE_IDLE)
            if(viewHolder instanceof ItemTouchViewHolder) {
                ((ItemTouchViewHolder) viewHolder).onItemSelected();
            }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Passes the holder's current adapter position to the listener so the item can be removed.
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
