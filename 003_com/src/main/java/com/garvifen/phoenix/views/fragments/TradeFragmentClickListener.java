/*
 * Turns a click into a call on TradeFragment.onStepClick, passing the step bean captured at
 * creation together with the clicked view.
 */
package com.garvifen.phoenix.views.fragments;

import android.view.View;

import com.garvifen.domain.model.AccountStepBean;

final class TradeFragmentClickListener implements View.OnClickListener {
    private final TradeFragment fragment;
    private final AccountStepBean.DataBean bean;

    private TradeFragmentClickListener(TradeFragment fragment, AccountStepBean.DataBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    /**
     * Each call builds a new listener, so each step view can hold its own bean.
     */
    public static View.OnClickListener create(TradeFragment fragment, AccountStepBean.DataBean bean) {
        return new TradeFragmentClickListener(fragment, bean);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onStepClick(bean, view);
    }
}
