/*
 * Response wrapper that holds a MsgCenterData payload in a private field, reachable only through
 * its getter and setter.
 */
package com.garvifen.mobile.act.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class MsgCenterModel extends ObjectErrorDetectableModel {

    private MsgCenterData data;

    public MsgCenterData getData() {
        return data;
    }

    public void setData(MsgCenterData data) {
        this.data = data;
    }


}
