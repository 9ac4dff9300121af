/*
 * Binds one entry bean to a click listener. A tap passes that bean and the tapped view to
 * EnterAdapter.onEnterClick, which decides where to route.
 */
package com.garvifen.phoenix.views.adapters;

import android.view.View;

import com.garvifen.domain.model.StockListBean;

final class EnterClickListener implements View.OnClickListener {

    private final EnterAdapter adapter;
    private final StockListBean.EnterBean bean;

    private EnterClickListener(EnterAdapter adapter, StockListBean.EnterBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(EnterAdapter adapter, StockListBean.EnterBean bean) {
        return new EnterClickListener(adapter, bean);
    }

    @Override
    public void onClick(View v) {
        adapter.onEnterClick(bean, v);
    }
}
