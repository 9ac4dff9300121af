package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One labelled value row of a policy detail section.
 */
public class KeyValueItemData extends DataModel {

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
}
