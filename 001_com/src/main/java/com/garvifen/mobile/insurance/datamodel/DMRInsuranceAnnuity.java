/*
 * Adds one DMInsuranceAnnuity payload to a subclass of StringErrorDetectableModel.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.StringErrorDetectableModel;

public class DMRInsuranceAnnuity extends StringErrorDetectableModel {

	/**
	 * Null until setData runs.
	 */
	private DMInsuranceAnnuity data;

	public DMInsuranceAnnuity getData() {
		return data;
	}

	public void setData(DMInsuranceAnnuity data) {
		this.data = data;
	}
}
