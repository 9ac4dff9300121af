/*
 * Response wrapper whose data carries the risk-assessment state, popup texts and assessment URL.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * 投资后风险评估
 */
public class DMRiskAppetite extends ObjectErrorDetectableModel {

    private DMRiskAppetiteData data;

    public DMRiskAppetiteData getData() {
        return data;
    }

    public void setData(DMRiskAppetiteData data) {
        this.data = data;
    }
}
