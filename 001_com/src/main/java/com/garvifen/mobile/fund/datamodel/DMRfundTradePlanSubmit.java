/*
 * Holds one DMfundTradePlanSubmit object as data and adds no logic to ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundTradePlanSubmit extends ObjectErrorDetectableModel {

	private DMfundTradePlanSubmit data;

	public DMfundTradePlanSubmit getData() {
		return data;
	}

	public void setData(DMfundTradePlanSubmit data) {
		this.data = data;
	}
}
