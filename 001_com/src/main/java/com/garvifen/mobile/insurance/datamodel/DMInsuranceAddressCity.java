package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One city of the address picker with its districts. The insurance address list names the
 * districts "counties", the account address lists "district": both fill the one list, read by
 * either getter.
 */
public class DMInsuranceAddressCity extends DataModel {

    private String id;
    private String name;
    @SerializedName(value = "district", alternate = {"counties"})
    private List<DMInsuranceAddressDistrict> district;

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

    public List<DMInsuranceAddressDistrict> getDistrict() {
        return district;
    }

    public List<DMInsuranceAddressDistrict> getCounties() {
        return district;
    }

    public void setDistrict(List<DMInsuranceAddressDistrict> district) {
        this.district = district;
    }

    /**
     * The text a picker wheel shows for this choice.
     */
    @Override
    public String toString() {
        return name;
    }
}
