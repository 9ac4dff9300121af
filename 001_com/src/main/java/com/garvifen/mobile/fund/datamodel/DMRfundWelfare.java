/*
 * Holds one DMfundWelfareData object as data on top of ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundWelfare extends ObjectErrorDetectableModel {
	private DMfundWelfareData data;

	public DMfundWelfareData getData() {
		return data;
	}

	public void setData(DMfundWelfareData data) {
		this.data = data;
	}
}
