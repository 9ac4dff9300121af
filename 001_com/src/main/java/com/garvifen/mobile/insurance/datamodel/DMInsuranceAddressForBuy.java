/*
 * Holds a list of DMInsuranceAddressProvince entries; the setter keeps the caller's list
 * reference, so later changes to that list show through the getter.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMInsuranceAddressForBuy extends DataModel {

    private List<DMInsuranceAddressProvince> provinces;

    public List<DMInsuranceAddressProvince> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<DMInsuranceAddressProvince> provinces) {
        this.provinces = provinces;
    }
}
