/*
 * RxJava Action1 that TradeRecordFragment.onCreate subscribes on the main thread; call casts the
 * emitted value to a Bundle and passes it to TradeRecordFragment.callStartPresenter for the stored
 * fragment.
 */
package com.garvifen.phoenix.views.fragments.trade;

import android.os.Bundle;

import rx.functions.Action1;

final class RecordPresenterAction implements Action1 {

    private final TradeRecordFragment fragment;

    private RecordPresenterAction(TradeRecordFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(TradeRecordFragment fragment) {
        return new RecordPresenterAction(fragment);
    }

    @Override
    public void call(Object savedInstanceState) {
        TradeRecordFragment.callStartPresenter(fragment, (Bundle) savedInstanceState);
    }


}
