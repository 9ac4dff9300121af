/*
 * Response model whose data field holds a DMoneyLoanData payload, with error checking from
 * StringErrorDetectableModel.
 */
package com.garvifen.mobile.lilicai.datamodel;

import com.garvifen.base.request.StringErrorDetectableModel;

public class DMRMoneyLoan extends StringErrorDetectableModel {

    private DMoneyLoanData data;

    public DMoneyLoanData getData() {
        return data;
    }

    public void setData(DMoneyLoanData data) {
        this.data = data;
    }

}
