/*
 * Adds one DMInsuranceAddressForBuy payload to a subclass of ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRInsuraceAddress extends ObjectErrorDetectableModel {
	/**
	 * Null until setData runs.
	 */
	private DMInsuranceAddressForBuy data;

	public DMInsuranceAddressForBuy getData() {
		return data;
	}

	public void setData(DMInsuranceAddressForBuy data) {
		this.data = data;
	}
}
