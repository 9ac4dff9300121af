/*
 * Response wrapper whose data holds the asset share info object; data is null until it is set.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * 资产信息
 */
public class DMRincFinanceShareInfo extends ObjectErrorDetectableModel {

    private DMincFinanceShareInfo data;

    public DMincFinanceShareInfo getData() {
        return data;
    }

    public void setData(DMincFinanceShareInfo data) {
        this.data = data;
    }
}
