/*
 * Extends ObjectErrorDetectableModel with a single data field holding one DMfundBuyCardInfo as the
 * response payload.
 */
package com.garvifen.mobile.bankcard.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.fund.datamodel.DMfundBuyCardInfo;

public class DMRFundBankChangeInfo extends ObjectErrorDetectableModel {
    private DMfundBuyCardInfo data;

    public DMfundBuyCardInfo getData() {
        return data;
    }

    public void setData(DMfundBuyCardInfo data) {
        this.data = data;
    }
}
