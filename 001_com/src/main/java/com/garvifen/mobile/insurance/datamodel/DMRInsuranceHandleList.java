/*
 * Adds one DMInsuranceHandleListData payload to a subclass of ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRInsuranceHandleList extends ObjectErrorDetectableModel {

	/**
	 * Returned as stored, and null until set.
	 */
	private DMInsuranceHandleListData data;

	public DMInsuranceHandleListData getData() {
		return data;
	}

	public void setData(DMInsuranceHandleListData data) {
		this.data = data;
	}
}
