/*
 * Forwards touches on a row's drag handle to OptionalStockAdapter, along with the holder captured
 * when the listener was made, so the adapter can start a drag for that row.
 */
package com.garvifen.phoenix.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

final class DragTouchListener implements View.OnTouchListener {
    private final OptionalStockAdapter adapter;
    private final RecyclerView.ViewHolder holder;

    private DragTouchListener (OptionalStockAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnTouchListener create(OptionalStockAdapter adapter, RecyclerView.ViewHolder holder) {
        return new DragTouchListener(adapter, holder);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // startDragOnTouch returns false, so the touch is not consumed and the handle view still
        // receives it.
        return adapter.startDragOnTouch(holder,v, event);
    }
}
