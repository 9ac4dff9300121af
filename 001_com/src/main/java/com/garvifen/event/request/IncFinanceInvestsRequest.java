/*
 * Pages through the investments of one loan on the P2P service, using version v3 and sub-version
 * 3.0.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.model.PageInfo;

public class IncFinanceInvestsRequest extends EventBusPageRequest {
    public String loanId;

    /**
     * Takes a PageInfo; applyPageInfo must run after super, because add only works on the
     * constructed request, and a null pageInfo gives the ALL/20/1 defaults.
     */
    public IncFinanceInvestsRequest(Context context, PageInfo pageInfo, String loanId) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_loan_invests, loanId));
        this.loanId = loanId;
        applyPageInfo(pageInfo);
    }

    /**
     * Takes PagingParams instead, which replace existing keys; loanId is stored on the object as
     * well as formatted into the path.
     */
    public IncFinanceInvestsRequest(Context context, PagingParams pagingParams, String loanId) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_loan_invests, loanId));
        this.loanId = loanId;
        applyPagingParams(pagingParams);
    }

    @Override
    protected String requestApiSubVersion() {
        return "3.0";
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected ServiceType requestServiceType() {
        return ServiceType.P2P;
    }
}
