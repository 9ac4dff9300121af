package com.garvifen.mobile.act.impl;

import com.garvifen.common.paging.PagingParams;
import com.garvifen.event.request.IncFinanceInvestsRequest;
import com.garvifen.event.response.IncFinanceInvestsResponse;
import com.garvifen.mobile.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EActivity;

/**
 * The investors of an incremental-finance product (extra "loanId"): the InvestRecord list, loaded
 * through IncFinanceInvestsRequest.
 */
@EActivity(R.layout.act_invest_record)
public class IncFinanceDetailInvestRecord extends InvestRecord {

    @Override
    protected void postInvestsRequest(PagingParams params) {
        EventBus.getDefault().post(new IncFinanceInvestsRequest(this, params, loanId));
    }

    public void onEventMainThread(IncFinanceInvestsResponse event) {
        onInvestsResponse(event);
    }
}
