/*
 * Response wrapper whose data is a list of loans; the getter returns the stored list itself, which
 * may be null.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

/**
 * 信用标列表
 */
public class DMRGarvifenLoanList extends ObjectErrorDetectableModel {

    private List<DMGarvifenLoan> data;

    public List<DMGarvifenLoan> getData() {
        return data;
    }

    public void setData(List<DMGarvifenLoan> data) {
        this.data = data;
    }
}
