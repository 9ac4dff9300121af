/*
 * Response wrapper that carries a HotListData payload in a public field, also reachable through
 * its getter and setter.
 */
package com.garvifen.mobile.act.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class HotListModel extends ObjectErrorDetectableModel {

    public HotListData data;

    public HotListData getData() {
        return data;
    }

    public void setData(HotListData data) {
        this.data = data;
    }
}
