/*
 * Holds one DMfundTradePlanPreview object as data and adds no logic to ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundTradePlanPreview extends ObjectErrorDetectableModel {

	private DMfundTradePlanPreview data;

	public DMfundTradePlanPreview getData() {
		return data;
	}

	public void setData(DMfundTradePlanPreview data) {
		this.data = data;
	}

}
