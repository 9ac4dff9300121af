package com.garvifen.mobile.coupon.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * Response of the share-point request (points granted for sharing an investment).
 */
public class DMRSharePoint extends ObjectErrorDetectableModel {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
