/*
 * Response wrapper whose data holds loan detail data, with a shortcut that reads the
 * buy-eligibility info from it.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.model.IsCanBuyInfo;

/**
 * 标的详情
 */
public class DMRGarvifenLoanDetail extends ObjectErrorDetectableModel {

    private DMGarvifenLoanDetailData data;

    public DMGarvifenLoanDetailData getData() {
        return data;
    }

    public void setData(DMGarvifenLoanDetailData data) {
        this.data = data;
    }

    /**
     * Returns null when data is absent instead of throwing.
     */
    public IsCanBuyInfo getUserIsCanBuyInfo() {
        return data != null ? data.getIsCanBuyInfo() : null;
    }

}
