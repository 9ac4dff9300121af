/*
 * A Runnable holding one OrderActivity; each run calls that activity's adjustTipLayout, on
 * whatever thread runs it.
 */
package com.garvifen.phoenix.views.activities.trade;

final class OrderRunnable
    implements Runnable
{

    private final OrderActivity activity;

    private OrderRunnable(OrderActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(OrderActivity activity) {
        return new OrderRunnable(activity);
    }

    @Override
    public void run() {
        activity.adjustTipLayout();
    }

}
