package com.garvifen.phoenix.views.adapters;

import android.view.View;

import com.garvifen.domain.model.OptionalBean;

/**
 * Captures position and bean at bind time. The adapter moves the item at that position and logs
 * the bean's symbol.
 */
final class OptionalTopClickListener implements View.OnClickListener {
    private final OptionalStockAdapter adapter;
    private final int position;
    private final OptionalBean bean;

    private OptionalTopClickListener(OptionalStockAdapter adapter, int position, OptionalBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    public static View.OnClickListener create(OptionalStockAdapter adapter, int position, OptionalBean bean) {
        return new OptionalTopClickListener(adapter, position, bean);
    }

    @Override
    public void onClick(View v) {
        adapter.moveToTop(position, bean, v);
    }
}
