/*
 * Adapts an RxJava error action to the entrust screen: each emitted value is cast to Throwable and
 * handed to the bound activity's showError.
 */
package com.garvifen.phoenix.views.activities.trade;

final class EntrustErrorCallback
    implements rx.functions.Action1
{

    private final EntrustActivity activity;

    private EntrustErrorCallback(EntrustActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(EntrustActivity activity) {
        return new EntrustErrorCallback(activity);
    }

    @Override
    public void call(Object arg) {
        activity.showError(((Throwable) arg));
    }

}
