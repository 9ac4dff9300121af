/*
 * Keeps the order bound to a cancellable row and passes it to OrderAdapter.cancelOrder on a tap.
 * bindOrder attaches it only when the order has an id and state "1".
 */
package com.garvifen.phoenix.views.adapters;

import android.view.View;

import com.garvifen.domain.model.Order;

final class OrderCancelClickListener implements View.OnClickListener {

    private final OrderAdapter adapter;
    private final Order order;

    private OrderCancelClickListener(OrderAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    public static View.OnClickListener create(OrderAdapter adapter, Order order) {
        return new OrderCancelClickListener(adapter, order);
    }


    @Override
    public void onClick(View v) {
        adapter.cancelOrder(order, v);
    }

}
