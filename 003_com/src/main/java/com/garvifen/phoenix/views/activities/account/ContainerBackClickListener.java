/*
 * Forwards toolbar-back clicks to AccountContainerActivity.onBackClicked, so the toolbar follows
 * the same goBack rule as the hardware back key.
 */
package com.garvifen.phoenix.views.activities.account;

import android.view.View;

final class ContainerBackClickListener
    implements View.OnClickListener
{

    private final AccountContainerActivity activity;

    private ContainerBackClickListener(AccountContainerActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AccountContainerActivity activity) {
        return new ContainerBackClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClicked(view);
    }

}
