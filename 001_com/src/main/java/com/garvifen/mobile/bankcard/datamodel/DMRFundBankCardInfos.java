/*
 * Extends ObjectErrorDetectableModel with a single data field holding a DMBankCardInfos, read by
 * FundBankCardFragment for its card list.
 */
package com.garvifen.mobile.bankcard.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.fund.datamodel.DMBankCardInfos;

public class DMRFundBankCardInfos extends ObjectErrorDetectableModel {
    private DMBankCardInfos data;

    public DMBankCardInfos getData() {
        return data;
    }

    public void setData(DMBankCardInfos data) {
        this.data = data;
    }
}
