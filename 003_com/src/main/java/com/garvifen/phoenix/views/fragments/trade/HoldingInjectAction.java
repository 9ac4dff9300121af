/*
 * Turns TradeHoldingFragment's dependency injection into an RxJava Action1: the fragment is fixed
 * by create, and call casts each emitted value to a Bundle before handing both to
 * TradeHoldingFragment.callInjectDependencies.
 */
package com.garvifen.phoenix.views.fragments.trade;

import android.os.Bundle;

import rx.functions.Action1;

final class HoldingInjectAction implements Action1 {

    private final TradeHoldingFragment fragment;

    private HoldingInjectAction(TradeHoldingFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(TradeHoldingFragment fragment) {
        return new HoldingInjectAction(fragment);
    }

    @Override
    public void call(Object injectBundle) {
        TradeHoldingFragment.callInjectDependencies(fragment, (Bundle) injectBundle);
    }

}
