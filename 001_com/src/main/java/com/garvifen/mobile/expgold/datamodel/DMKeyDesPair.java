package com.garvifen.mobile.expgold.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * A code (key) with its display text (des), as the experience-gold records carry their statuses and sources.
 */
public class DMKeyDesPair extends DataModel {

    private String key;
    private String des;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
