/*
 * Wraps a response whose payload is a list of channel info entries, alongside the fields of the
 * error-detecting base model.
 */
package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

public class DMRChannelInfo extends ObjectErrorDetectableModel {
    private List<DMChannelInfo> data;

    public List<DMChannelInfo> getData() {
        return data;
    }

    public void setData(List<DMChannelInfo> data) {
        this.data = data;
    }
}
