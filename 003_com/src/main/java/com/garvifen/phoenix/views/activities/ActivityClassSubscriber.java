/*
 * Adapts an RxJava Action1 so that each emitted value is cast to a Class and passed to the
 * captured activity's injectDagger method. A value that is not a Class fails the cast.
 */
package com.garvifen.phoenix.views.activities;

import rx.functions.Action1;

final class ActivityClassSubscriber
    implements Action1 {
    private final BaseActivity activity;

    private ActivityClassSubscriber(BaseActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(BaseActivity activity) {
        return new ActivityClassSubscriber(activity);
    }

    @Override
    public void call(Object presenterClass) {
        activity.injectDagger((Class) presenterClass);
    }
}
