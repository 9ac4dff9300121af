package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Member points level of the account summary; value is the level code shown by the user centre.
 */
public class DMPointLevel extends DataModel {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
