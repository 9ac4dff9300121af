package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Record type of an asset flow item; name is the label shown for it.
 */
public class DMAssetFlowItemRecordType extends DataModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
