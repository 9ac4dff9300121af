/*
 * Wraps EntrustFragment's dependency injection as an RxJava Action1: call casts the emitted value
 * to a Bundle and passes it, with the fragment stored at creation, to
 * EntrustFragment.callInjectDependencies.
 */
package com.garvifen.phoenix.views.fragments.trade;

import android.os.Bundle;

import rx.functions.Action1;

final class EntrustInjectAction implements Action1 {

    private final EntrustFragment fragment;

    private EntrustInjectAction(EntrustFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(EntrustFragment fragment) {
        return new EntrustInjectAction(fragment);
    }

    @Override
    public void call(Object injectBundle) {
        EntrustFragment.callInjectDependencies(fragment, (Bundle) injectBundle);
    }

}
