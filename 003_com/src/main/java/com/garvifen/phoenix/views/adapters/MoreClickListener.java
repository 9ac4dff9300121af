/*
 * Keeps a MoreStockAdapter and, on a tap, calls its onMoreClick with the tapped view, which starts
 * the more-stocks activity.
 */
package com.garvifen.phoenix.views.adapters;

import android.view.View;

final class MoreClickListener implements View.OnClickListener {
    private final MoreStockAdapter adapter;

    private MoreClickListener(MoreStockAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(MoreStockAdapter adapter) {
        return new MoreClickListener(adapter);
    }

    @Override
    public void onClick(View view) {
        adapter.onMoreClick(view);
    }
}
