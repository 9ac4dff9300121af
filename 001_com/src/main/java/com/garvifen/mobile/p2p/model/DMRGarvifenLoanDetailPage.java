/*
 * Response wrapper for the loan detail page, whose data holds the page data, plus a shortcut to
 * its buy-eligibility info.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.model.IsCanBuyInfo;

/**
 * 标的详情
 */
public class DMRGarvifenLoanDetailPage extends ObjectErrorDetectableModel {

    private DMGarvifenLoanDetailPageData data;

    public DMGarvifenLoanDetailPageData getData() {
        return data;
    }

    public void setData(DMGarvifenLoanDetailPageData data) {
        this.data = data;
    }

    /**
     * Returns null rather than throwing when data is missing.
     */
    public IsCanBuyInfo getIsCanBuyInfo() {
        return data != null ? data.getIsCanBuyInfo() : null;
    }

}
