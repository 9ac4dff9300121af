package com.garvifen.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * The platform statistics reply (users, days in operation, turnover, profit).
 */
public class GlobleCountResult extends ObjectErrorDetectableModel {

    private GlobleCount data;

    public GlobleCount getData() {
        return data;
    }

    public void setData(GlobleCount data) {
        this.data = data;
    }
}
