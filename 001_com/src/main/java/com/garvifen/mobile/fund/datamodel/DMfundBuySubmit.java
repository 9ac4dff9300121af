/*
 * Holds the single applyId string of a fund purchase order, with a plain getter and setter.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMfundBuySubmit extends DataModel {
    private String applyId;    //交易订单

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }
}
