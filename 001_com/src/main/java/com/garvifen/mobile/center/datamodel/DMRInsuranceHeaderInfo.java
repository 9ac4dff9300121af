/*
 * Extends ObjectErrorDetectableModel with a list of DMInsuranceHeaderInfoData as data; setData
 * keeps the caller's list reference rather than a copy.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

public class DMRInsuranceHeaderInfo extends ObjectErrorDetectableModel {

    private List<DMInsuranceHeaderInfoData> data;

    public List<DMInsuranceHeaderInfoData> getData() {
        return data;
    }

    public void setData(List<DMInsuranceHeaderInfoData> data) {
        this.data = data;
    }
}
