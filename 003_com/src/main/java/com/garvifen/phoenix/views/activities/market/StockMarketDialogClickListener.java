/*
 * Dialog button listener that passes the dialog and the pressed button index straight to
 * StockMarketActivity.onDeleteConfirmed. It does no filtering by button, so that method decides
 * what each index means.
 */
package com.garvifen.phoenix.views.activities.market;

import android.content.DialogInterface;

final class StockMarketDialogClickListener implements DialogInterface.OnClickListener {
    private final StockMarketActivity activity;

    private StockMarketDialogClickListener(StockMarketActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(StockMarketActivity activity) {
        return new StockMarketDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onDeleteConfirmed(dialog, which);
    }
}
