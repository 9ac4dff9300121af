/*
 * Wraps EntrustFragment's presenter start as an RxJava Action1, so a stream can finish by calling
 * EntrustFragment.callStartPresenter with the stored fragment and the emitted value cast to a
 * Bundle.
 */
package com.garvifen.phoenix.views.fragments.trade;

import android.os.Bundle;

import rx.functions.Action1;

final class EntrustPresenterAction implements Action1 {

    private final EntrustFragment fragment;

    private EntrustPresenterAction(EntrustFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(EntrustFragment fragment) {
        return new EntrustPresenterAction(fragment);
    }

    @Override
    public void call(Object savedInstanceState) {
        EntrustFragment.callStartPresenter(fragment, (Bundle) savedInstanceState);
    }


}
