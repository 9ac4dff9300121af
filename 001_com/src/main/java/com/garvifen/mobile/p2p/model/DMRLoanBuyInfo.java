/*
 * Response wrapper around loan buy info; the data field is package-private, so same-package code
 * can read it directly.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRLoanBuyInfo extends ObjectErrorDetectableModel {

    DMLoanBuyInfo data;

    public DMLoanBuyInfo getData() {
        return data;
    }

    public void setData(DMLoanBuyInfo data) {
        this.data = data;
    }
}
