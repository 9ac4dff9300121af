/*
 * Reports a click to BaseListAdapter.notifyItemClick using the position captured at creation. The
 * index is fixed at that point, so it is not updated if rows move later.
 */
package com.garvifen.phoenix.views.adapters;

import android.view.View;

final class PositionClickListener implements View.OnClickListener {
    private final BaseListAdapter adapter;
    private final int position;

    private PositionClickListener(BaseListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(BaseListAdapter adapter, int position) {
        return new PositionClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        adapter.notifyItemClick(position, v);
    }
}
