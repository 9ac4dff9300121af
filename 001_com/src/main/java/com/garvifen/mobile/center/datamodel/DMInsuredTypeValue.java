package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One choice of a relation or ID type: the key sent to the server and the text shown.
 */
public class DMInsuredTypeValue extends DataModel {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The text a picker wheel shows for this choice.
     */
    @Override
    public String toString() {
        return value;
    }
}
