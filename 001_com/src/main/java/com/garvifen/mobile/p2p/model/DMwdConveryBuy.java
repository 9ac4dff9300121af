/*
 * Result of a claim purchase: a result marker string and the investment id that is created when
 * the purchase succeeds.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.model.DataModel;

public class DMwdConveryBuy extends DataModel{

    private String assignBidResult;//结果标记。“success” or “error”或其它
    private String investId;//该债权购买成功后的投资id。


    /**
     * Returns the raw marker text; callers compare it themselves, since no boolean helper exists
     * here.
     */
    public String getAssignBidResult() {
        return assignBidResult;
    }

    public void setAssignBidResult(String assignBidResult) {
        this.assignBidResult = assignBidResult;
    }

    public String getInvestId() {
        return investId;
    }

    public void setInvestId(String investId) {
        this.investId = investId;
    }
}
