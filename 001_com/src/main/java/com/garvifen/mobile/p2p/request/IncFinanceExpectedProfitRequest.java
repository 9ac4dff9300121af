package com.garvifen.mobile.p2p.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.p2p.model.DMRLoanExpectedProfit;

/**
 * Same endpoint and body as GarvifenExpectedProfitRequest, but routed to the P2P service with
 * sub-version 1.2 instead of TRADE without one.
 */
public class IncFinanceExpectedProfitRequest extends VolleyRequestParam<DMRLoanExpectedProfit> {

    /**
     * 计算出借预期收益
     *
     * @param loanId    用于指定loan产品
     * @param amount    出借金额
     * @param couponId  加息券ID
     * @param prizeType 奖品类型
     */
    public IncFinanceExpectedProfitRequest(Context context, String loanId, String amount, String couponId, String prizeType) {
        super(context, context.getString(R.string.api_loan_expected_profit));
        // Values are sent as given, with no parsing or null checks. The amount string must already
        // be in the form the server accepts.
        addRequestBodyParam("loan_id", loanId);
        addRequestBodyParam("amount", amount);
        addRequestBodyParam("coupon_id", couponId);
        addRequestBodyParam("prize_type", prizeType);
        // POST
        setMethod(1);
    }

    @Override
    public Class<? extends DMRLoanExpectedProfit> getDataModelClass() {
        return DMRLoanExpectedProfit.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
	protected String requestApiSubVersion() {
		return "1.2";
	}
    
    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.P2P;
    }
}
