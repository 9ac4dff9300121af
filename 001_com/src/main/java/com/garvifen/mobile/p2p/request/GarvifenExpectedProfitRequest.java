/*
 * Asks the TRADE service, at API version v3, for the expected profit of lending an amount on a
 * loan with a coupon and a prize type. It posts the four values as body parameters and parses the
 * reply into DMRLoanExpectedProfit.
 */
package com.garvifen.mobile.p2p.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.p2p.model.DMRLoanExpectedProfit;

/**
 * 计算预期收益
 * 
 */
public class GarvifenExpectedProfitRequest extends VolleyRequestParam<DMRLoanExpectedProfit> {

    /**
     * 计算出借预期收益
     * 
     * @param loanId 用于指定loan产品
     * @param amount 出借金额
     * @param couponId 加息券ID
     * @param prizeType 奖品类型
     */
    public GarvifenExpectedProfitRequest(Context context, String loanId, String amount, String couponId, String prizeType) {
        // The path comes from a string resource with no arguments, so the loan is identified only
        // by the loan_id body parameter.
        super(context, context.getString(R.string.api_loan_expected_profit));
        // Values go into the body unchanged, with no checks here, to match the POST method set
        // below.
        addRequestBodyParam("loan_id", loanId);
        addRequestBodyParam("amount", amount);
        addRequestBodyParam("coupon_id", couponId);
        addRequestBodyParam("prize_type", prizeType);
        // POST
        setMethod(1);
    }
    /**
     * The 1 passed to setMethod matches Volley's Request.Method.POST constant.
     */
    @Override
    public Class<? extends DMRLoanExpectedProfit> getDataModelClass() {
        return DMRLoanExpectedProfit.class;
    }
    @Override
    protected String requestApiVersion() {
        return "v3";
    }
    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.TRADE;
    }
}
