/*
 * Adds one DMInsuranceDetailData payload to a subclass of ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRInsuranceDetail extends ObjectErrorDetectableModel {

	/**
	 * Null until setData runs.
	 */
	private DMInsuranceDetailData data;

	public DMInsuranceDetailData getData() {
		return data;
	}

	public void setData(DMInsuranceDetailData data) {
		this.data = data;
	}
}
