/*
 * Serializable response wrapper extending ObjectErrorDetectableModel whose data is a list of
 * DMunionpayBankCard, stored and returned as the same list reference.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.io.Serializable;
import java.util.List;

public class DMRunionpayBankCard extends ObjectErrorDetectableModel implements Serializable {
    private List<DMunionpayBankCard> data;

    public List<DMunionpayBankCard> getData() {
        return data;
    }

    public void setData(List<DMunionpayBankCard> data) {
        this.data = data;
    }

}
