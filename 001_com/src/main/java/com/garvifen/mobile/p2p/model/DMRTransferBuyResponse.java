/*
 * Response wrapper for buying a transfer loan; its data holds the investment id the purchase
 * returns.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * 转让标买入响应结果
 */
public class DMRTransferBuyResponse extends ObjectErrorDetectableModel {

    private DMRTransferBuyResponseData data;

    public DMRTransferBuyResponseData getData() {
        return data;
    }

    public void setData(DMRTransferBuyResponseData data) {
        this.data = data;
    }
}
