/*
 * Remembers the adapter position a select row was bound at and reports it through
 * SelectItemAdapter.notifyItemClick when the row is tapped.
 */
package com.garvifen.phoenix.views.adapters;

import android.view.View;

final class SelectClickListener implements View.OnClickListener {
    private final SelectItemAdapter adapter;
    private final int position;

    private SelectClickListener(SelectItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(SelectItemAdapter adapter, int position) {
        return new SelectClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter.notifyItemClick(position, view);
    }
}
