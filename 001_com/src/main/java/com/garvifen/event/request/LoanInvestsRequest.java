/*
 * Pages through a loan's investments on the api_loan_invests path with version v3 and sub-version
 * 1.2, leaving the service type at its default.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.model.PageInfo;

public class LoanInvestsRequest extends EventBusPageRequest {
    public String loanId;

    /**
     * Uses add-based paging from PageInfo, so a null pageInfo yields type ALL, pageSize 20 and
     * page 1.
     */
    public LoanInvestsRequest(Context context, PageInfo pageInfo, String loanId) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_loan_invests, loanId));
        this.loanId = loanId;
        applyPageInfo(pageInfo);
    }

    /**
     * Uses replace-based paging; a non-null pagingParams with no entries leaves the request
     * without any paging parameters.
     */
    public LoanInvestsRequest(Context context, PagingParams pagingParams, String loanId) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_loan_invests, loanId));
        this.loanId = loanId;
        applyPagingParams(pagingParams);
    }

    @Override
    protected String requestApiSubVersion() {
        return "1.2";
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }
}
