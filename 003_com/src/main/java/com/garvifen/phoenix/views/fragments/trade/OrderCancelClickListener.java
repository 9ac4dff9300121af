/*
 * Gives OrderFragment a dialog click handler through a static factory. The fragment reference is
 * fixed at creation and the listener does no filtering of its own, so the fragment's method
 * decides what each button index means.
 */
package com.garvifen.phoenix.views.fragments.trade;

import android.content.DialogInterface;

/**
 * Dialog listener that passes every click, with its button index, to OrderFragment.onOrderConfirmed.
 */
final class OrderCancelClickListener implements DialogInterface.OnClickListener {

    private final OrderFragment fragment;

    private OrderCancelClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(OrderFragment fragment) {
        return new OrderCancelClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onOrderConfirmed(dialog, which);
    }


}
