/*
 * Response wrapper whose data is DMuserBalanceInfo, a model separate from the available-info one.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * 获取用户账户信息的model
 */
public class DMRuserBalanceInfo extends ObjectErrorDetectableModel {

    private DMuserBalanceInfo data;

    public DMuserBalanceInfo getData() {
        return data;
    }

    public void setData(DMuserBalanceInfo data) {
        this.data = data;
    }
}
