/*
 * Wraps the DMFound payload and reports through isValid whether it holds at least one component.
 */
package com.garvifen.mobile.discover.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfound extends ObjectErrorDetectableModel {

    private DMFound data;


    public DMFound getData() {
        return data;
    }

    public void setData(DMFound data) {
        this.data = data;
    }

    /**
     * False for a null payload, a null component list or an empty one.
     */
    public boolean isValid(){
        return data != null && data.getComponents() != null && !data.getComponents().isEmpty();
    }

}
