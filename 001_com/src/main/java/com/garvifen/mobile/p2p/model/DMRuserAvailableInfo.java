/*
 * Response wrapper whose data holds the user's available account info, including amounts, points,
 * coupons, level and unread messages.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * 获取用户账户信息的model
 */
public class DMRuserAvailableInfo extends ObjectErrorDetectableModel {

    private DMuserAvailableInfo data;

    public DMuserAvailableInfo getData() {
        return data;
    }

    public void setData(DMuserAvailableInfo data) {
        this.data = data;
    }
}
