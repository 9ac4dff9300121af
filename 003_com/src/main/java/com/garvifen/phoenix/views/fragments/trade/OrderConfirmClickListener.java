/*
 * Dialog click listener built by create for one OrderFragment; onClick forwards the dialog and the
 * chosen index unchanged to onPriceTypeSelected, which alone decides what each index means.
 */
package com.garvifen.phoenix.views.fragments.trade;

import android.content.DialogInterface;

final class OrderConfirmClickListener implements DialogInterface.OnClickListener {

    private final OrderFragment fragment;

    private OrderConfirmClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(OrderFragment fragment) {
        return new OrderConfirmClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onPriceTypeSelected(dialog, which);
    }


}
