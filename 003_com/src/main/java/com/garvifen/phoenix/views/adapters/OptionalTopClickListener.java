package com.garvifen.phoenix.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvifen.domain.model.OptionalBean;

/**
 * Captures the holder and bean at bind time. The adapter moves the item at the holder's current
 * position, so a drag or dismiss since the bind does not move the wrong row, and logs the bean's
 * symbol.
 */
final class OptionalTopClickListener implements View.OnClickListener {
    private final OptionalStockAdapter adapter;
    private final RecyclerView.ViewHolder holder;
    private final OptionalBean bean;

    private OptionalTopClickListener(OptionalStockAdapter adapter, RecyclerView.ViewHolder holder, OptionalBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    public static View.OnClickListener create(OptionalStockAdapter adapter, RecyclerView.ViewHolder holder, OptionalBean bean) {
        return new OptionalTopClickListener(adapter, holder, bean);
    }

    @Override
    public void onClick(View v) {
        adapter.moveToTop(holder.getAdapterPosition(), bean, v);
    }
}
