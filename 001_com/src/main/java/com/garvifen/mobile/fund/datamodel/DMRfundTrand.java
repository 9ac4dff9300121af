/*
 * Holds one DMfundTrend object as data on top of ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundTrand extends ObjectErrorDetectableModel {

	private DMfundTrend data;

	public DMfundTrend getData() {
		return data;
	}

	public void setData(DMfundTrend data) {
		this.data = data;
	}
}
