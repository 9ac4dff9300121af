package com.garvifen.mobile.coupon.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

/**
 * Result of the share-point request, as handed to the screen.
 */
public class VMRSendSharePoint extends ViewModel {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
