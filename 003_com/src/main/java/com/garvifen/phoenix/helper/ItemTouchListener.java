/*
 * Callbacks from ItemTouchCallback that report drag moves between adapter positions and swipe
 * dismissals.
 */
package com.garvifen.phoenix.helper;

public interface ItemTouchListener {

    void onItemDismiss(int position);

    boolean onItemMove(int fromPosition, int toPosition);
}
