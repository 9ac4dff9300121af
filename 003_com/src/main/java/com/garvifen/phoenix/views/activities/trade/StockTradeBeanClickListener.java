/*
 * A click listener that captures a StockTradeActivity and one AccountStepBean.DataBean when it is
 * created. On each click it passes that same bean and the clicked view to handleVerifyClick.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.view.View;

import com.garvifen.domain.model.AccountStepBean;

final class StockTradeBeanClickListener
    implements View.OnClickListener
{

    private final StockTradeActivity activity;
    /**
     * Fixed at creation, so every click reports this same bean.
     */
    private final AccountStepBean.DataBean bean;

    private StockTradeBeanClickListener(StockTradeActivity activity, AccountStepBean.DataBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public static View.OnClickListener create(StockTradeActivity activity, AccountStepBean.DataBean bean) {
        return new StockTradeBeanClickListener(activity, bean);
    }

    @Override
    public void onClick(View view) {
        activity.handleVerifyClick(bean, view);
    }

}
