/*
 * A click listener bound to one LoginActivity; every click is forwarded, together with the clicked
 * view, to that activity's handleCancel.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.view.View;

final class LoginClickListener
    implements View.OnClickListener
{

    private final LoginActivity activity;

    private LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LoginActivity activity) {
        return new LoginClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.handleCancel(view);
    }

}
