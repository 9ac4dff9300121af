/*
 * Turns TradeHoldingFragment's presenter start into an RxJava Action1: the fragment is fixed by
 * create, and call casts each emitted value to a Bundle before handing both to
 * TradeHoldingFragment.callStartPresenter.
 */
package com.garvifen.phoenix.views.fragments.trade;

import android.os.Bundle;

import rx.functions.Action1;

final class HoldingPresenterAction implements Action1 {

    private final TradeHoldingFragment fragment;

    private HoldingPresenterAction(TradeHoldingFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(TradeHoldingFragment fragment) {
        return new HoldingPresenterAction(fragment);
    }

    @Override
    public void call(Object savedInstanceState) {
        TradeHoldingFragment.callStartPresenter(fragment, (Bundle) savedInstanceState);
    }


}
