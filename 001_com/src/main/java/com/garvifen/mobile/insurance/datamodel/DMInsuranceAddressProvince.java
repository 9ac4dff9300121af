package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One province of the address picker with its cities. The insurance address list names the
 * cities "cities", the account address lists "city": both fill the one list, read by either
 * getter.
 */
public class DMInsuranceAddressProvince extends DataModel {

    private String id;
    private String name;
    @SerializedName(value = "city", alternate = {"cities"})
    private List<DMInsuranceAddressCity> city;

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

    public List<DMInsuranceAddressCity> getCity() {
        return city;
    }

    public List<DMInsuranceAddressCity> getCities() {
        return city;
    }

    public void setCity(List<DMInsuranceAddressCity> city) {
        this.city = city;
    }

    /**
     * The text a picker wheel shows for this choice.
     */
    @Override
    public String toString() {
        return name;
    }
}
