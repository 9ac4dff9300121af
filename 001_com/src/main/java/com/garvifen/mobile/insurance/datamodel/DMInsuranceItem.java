/*
 * Holds a single key paired with a DMInsuranceKeyValue, used as an element of the infos list in
 * DMInsuranceDetailData; both parts stay null until set.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

public class DMInsuranceItem extends DataModel {
    private String key;
    private DMInsuranceKeyValue value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public DMInsuranceKeyValue getValue() {
        return value;
    }

    public void setValue(DMInsuranceKeyValue value) {
        this.value = value;
    }

}
