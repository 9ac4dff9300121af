package com.garvifen.phoenix.views.fragments.trade;

import android.view.View;

/**
 * Layout listener of the order form's scroll view that passes every layout change to OrderFragment.onLayoutChange.
 */
final class OrderLayoutChangeListener implements View.OnLayoutChangeListener {

    private final OrderFragment fragment;

    private OrderLayoutChangeListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnLayoutChangeListener create(OrderFragment fragment) {
        return new OrderLayoutChangeListener(fragment);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        fragment.onLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
