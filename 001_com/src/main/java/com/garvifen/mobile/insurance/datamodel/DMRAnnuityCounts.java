/*
 * Adds one DMAnnuityCount payload to a subclass of StringErrorDetectableModel.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.StringErrorDetectableModel;

public class DMRAnnuityCounts extends StringErrorDetectableModel {

	/**
	 * Null until setData runs.
	 */
	private DMAnnuityCount data;

	public DMAnnuityCount getData() {
		return data;
	}

	public void setData(DMAnnuityCount data) {
		this.data = data;
	}
}
