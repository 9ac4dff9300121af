/*
 * Holds a list of DMguaInsIdea entries in data through plain accessors, on top of
 * ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.guar_insu.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

public class DMRguaInsIdea extends ObjectErrorDetectableModel {

    private List<DMguaInsIdea> data;

    public List<DMguaInsIdea> getData() {
        return data;
    }

    public void setData(List<DMguaInsIdea> data) {
        this.data = data;
    }
}
