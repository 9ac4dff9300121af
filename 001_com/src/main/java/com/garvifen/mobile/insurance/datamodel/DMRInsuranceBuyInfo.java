/*
 * Adds one DMInsuranceBuyInfo payload to a subclass of ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRInsuranceBuyInfo extends ObjectErrorDetectableModel {
	/**
	 * Null until setData runs.
	 */
	private DMInsuranceBuyInfo data;

	public DMInsuranceBuyInfo getData() {
		return data;
	}

	public void setData(DMInsuranceBuyInfo data) {
		this.data = data;
	}
}
