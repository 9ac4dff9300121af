/*
 * Response wrapper for transfer loan detail that extends StringErrorDetectableModel, unlike most
 * sibling wrappers here.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.request.StringErrorDetectableModel;

/**
 * 转让标的详情
 */
public class DMRTransferLoanDetail extends StringErrorDetectableModel {

    private DMTransferLoanDetailData data;

    public DMTransferLoanDetailData getData() {
        return data;
    }

    public void setData(DMTransferLoanDetailData data) {
        this.data = data;
    }
}
