/*
 * Response wrapper holding a list of UserAddressItem entries on top of ArrayErrorDetectableModel;
 * the list is null until it is set.
 */
package com.garvifen.model;

import com.garvifen.base.request.ArrayErrorDetectableModel;

import java.util.List;

public class UserAddress extends ArrayErrorDetectableModel {

    private List<UserAddressItem> data;

    public List<UserAddressItem> getData() {
        return data;
    }

    public void setData(List<UserAddressItem> data) {
        this.data = data;
    }
}
