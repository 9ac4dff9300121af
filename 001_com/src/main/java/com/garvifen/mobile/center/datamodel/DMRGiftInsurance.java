/*
 * Extends ObjectErrorDetectableModel with one DMGiftInsurance as its data field, null until set.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRGiftInsurance extends ObjectErrorDetectableModel {

    private DMGiftInsurance data;

    public DMGiftInsurance getData() {
        return data;
    }

    public void setData(DMGiftInsurance data) {
        this.data = data;
    }
}
