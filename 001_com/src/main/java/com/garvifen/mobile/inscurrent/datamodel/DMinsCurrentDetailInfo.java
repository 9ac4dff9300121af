/*
 * Holds one key/value pair for a detail display. Both getters turn a null or empty stored string
 * into an empty string, so callers never receive null.
 */
package com.garvifen.mobile.inscurrent.datamodel;

import android.text.TextUtils;

import com.garvifen.base.model.DataModel;

public class DMinsCurrentDetailInfo extends DataModel {
    private String key;
    private String value;

    public String getKey() {
        return !TextUtils.isEmpty(key) ? key : "";
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return !TextUtils.isEmpty(value) ? value : "";
    }

    public void setValue(String value) {
        this.value = value;
    }
}
