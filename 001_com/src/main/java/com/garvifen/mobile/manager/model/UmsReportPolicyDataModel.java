package com.garvifen.mobile.manager.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * The analytics report policy the server sets: whether events are reported in real time.
 */
public class UmsReportPolicyDataModel extends ObjectErrorDetectableModel {

    private boolean realTimeReportPolicy;

    public boolean isRealTimeReportPolicy() {
        return realTimeReportPolicy;
    }
}
