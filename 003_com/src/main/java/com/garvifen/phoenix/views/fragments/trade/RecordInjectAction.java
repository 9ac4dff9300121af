/*
 * RxJava Action1 that TradeRecordFragment.onCreate runs in doOnNext on an IO thread; call casts
 * the emitted value to a Bundle and passes it to TradeRecordFragment.callInjectDependencies for
 * the stored fragment.
 */
package com.garvifen.phoenix.views.fragments.trade;

import android.os.Bundle;

import rx.functions.Action1;

final class RecordInjectAction implements Action1 {

    private final TradeRecordFragment fragment;

    private RecordInjectAction(TradeRecordFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(TradeRecordFragment fragment) {
        return new RecordInjectAction(fragment);
    }

    @Override
    public void call(Object injectBundle) {
        TradeRecordFragment.callInjectDependencies(fragment, (Bundle) injectBundle);
    }

}
