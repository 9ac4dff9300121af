/*
 * Adds one DMInsuranceBankInfo payload to a subclass of ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRInsuranceBankInfo extends ObjectErrorDetectableModel {
	/**
	 * Null until setData runs.
	 */
	private DMInsuranceBankInfo data;

	public DMInsuranceBankInfo getData() {
		return data;
	}

	public void setData(DMInsuranceBankInfo data) {
		this.data = data;
	}
}
