/*
 * Response wrapper whose JSON "data" object is parsed into a DMAbPlanData.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.google.gson.annotations.SerializedName;

public class DMAbPlan extends ObjectErrorDetectableModel {
    @SerializedName("data")
    public DMAbPlanData data;
}
