/*
 * Response model shared by the address requests. It holds the list of address data models, and its
 * base class adds array-error detection.
 */
package com.garvifen.mobile.mall.datamodel;

import com.garvifen.base.request.ArrayErrorDetectableModel;

import java.util.List;

public class UserAddressDataModel extends ArrayErrorDetectableModel {

    private List<AddressDataModel> data;

    public List<AddressDataModel> getData() {
        return data;
    }

    public void setData(List<AddressDataModel> data) {
        this.data = data;
    }

}
