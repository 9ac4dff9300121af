/*
 * Lists the redemption lifecycle states, each with a display label that getKey returns; there is
 * no lookup from a name or label back to a constant.
 */
package com.garvifen.mobile.insurance.enums;

import com.garvifen.mobile.crowdfunding.model.enums.BaseEnum;

public enum RedeemStatus implements BaseEnum{
    REDEEM_NEW("新增"),
    REDEEM_HASREQ("待赎回确认"),
    REDEEM_SUCCESS("赎回成功"),
    REDEEM_FAILURE("赎回失败"),
    REDEEM_PAY_SUCCESS("赎回付款成功"),
    REDEEM_PAY_FAILURE("赎回付款失败");

    private String label;

    RedeemStatus(String label){
        this.label = label;
    }

    @Override
    public String getKey() {
        return label;
    }



}
