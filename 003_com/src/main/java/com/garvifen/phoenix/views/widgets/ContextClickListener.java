/*
 * Click listener that holds the Context captured in create and, on each click, passes that Context
 * and the clicked view to the static StockSearchView.closeActivity.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.view.View;

final class ContextClickListener implements View.OnClickListener {
    private final Context context;

    private ContextClickListener(Context context) {
        this.context = context;
    }

    public static View.OnClickListener create(Context context) {
        return new ContextClickListener(context);
    }

    @Override
    public void onClick(View v) {
        StockSearchView.closeActivity(context, v);
    }
}
