package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One district (county) of the address picker.
 */
public class DMInsuranceAddressDistrict extends DataModel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The text a picker wheel shows for this choice.
     */
    @Override
    public String toString() {
        return name;
    }
}
