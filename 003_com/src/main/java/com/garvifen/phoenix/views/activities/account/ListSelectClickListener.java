/*
 * Forwards every click on the view it is attached to to the owning ListSelectActivity's
 * onConfirmClick, passing the clicked view; instances come only from the static create factory.
 */
package com.garvifen.phoenix.views.activities.account;

import android.view.View;

final class ListSelectClickListener implements View.OnClickListener {

    private final ListSelectActivity activity;

    private ListSelectClickListener(ListSelectActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ListSelectActivity activity) {
        return new ListSelectClickListener(activity);
    }


    @Override
    public void onClick(View view) {
        activity.onConfirmClick(view);
    }
}
