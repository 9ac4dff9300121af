/*
 * Response model whose data field holds a DMTransferLoanData payload, on top of the string-based
 * error detection of StringErrorDetectableModel.
 */
package com.garvifen.mobile.lilicai.datamodel;

import com.garvifen.base.request.StringErrorDetectableModel;

public class DMRTransferLoan extends StringErrorDetectableModel {

    private DMTransferLoanData data;

    public DMTransferLoanData getData() {
        return data;
    }

    public void setData(DMTransferLoanData data) {
        this.data = data;
    }
}
