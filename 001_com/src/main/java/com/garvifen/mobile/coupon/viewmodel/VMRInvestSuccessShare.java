/*
 * Holds one DMInvestSuccessShare as a view model; the getter and setter store and return it as
 * given, with no checks, so null passes through unchanged.
 */
package com.garvifen.mobile.coupon.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.coupon.datamodel.DMInvestSuccessShare;

public class VMRInvestSuccessShare extends ViewModel {

    private static final String TAG = VMRInvestSuccessShare.class.getSimpleName();
    private DMInvestSuccessShare data;

    /**
     * @return The data
     */
    public DMInvestSuccessShare getData() {
        return data;
    }

    /**
     * @param data The data
     */
    public void setData(DMInvestSuccessShare data) {
        this.data = data;
    }
}
