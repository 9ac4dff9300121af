/*
 * Ties a section title row to its section bean, so a tap calls EtfMoreAdapter.onTitleClick, which
 * logs by market code and opens that section's full list.
 */
package com.garvifen.phoenix.views.adapters;

import android.view.View;

import com.garvifen.domain.model.EtfMoreBean;

final class EtfMoreTitleClickListener implements View.OnClickListener {
    private final EtfMoreAdapter adapter;
    private final EtfMoreBean.SlsBean bean;

    private EtfMoreTitleClickListener(EtfMoreAdapter adapter, EtfMoreBean.SlsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(EtfMoreAdapter adapter, EtfMoreBean.SlsBean bean) {
        return new EtfMoreTitleClickListener(adapter, bean);
    }

    @Override
    public void onClick(View v) {
        adapter.onTitleClick(bean, v);
    }
}
