/*
 * Response wrapper whose data field carries the DMChooseCouponList page. RPChooseCouponList names
 * it as the model its response is parsed into.
 */
package com.garvifen.mobile.coupon.datamodel;

import com.garvifen.base.request.ArrayErrorDetectableModel;

public class DMRChooseCouponList extends ArrayErrorDetectableModel {

    private static final String TAG = "DMRChooseCouponList";

    private DMChooseCouponList data;

    public DMChooseCouponList getData() {
        return data;
    }

    public void setData(DMChooseCouponList data) {
        this.data = data;
    }
}
