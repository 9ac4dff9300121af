/*
 * Wraps a single DMMobileProductDescription, so a product's description strings sit one level down
 * inside this model.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

public class DMProductDiscription extends DataModel {

	private static final String TAG = DMProductDiscription.class.getSimpleName();

	/**
	 * Null until set; callers must check it before reading its strings.
	 */
	private DMMobileProductDescription mobileProductDescription;

	public DMMobileProductDescription getMobileProductDescription() {
		return mobileProductDescription;
	}

	public void setMobileProductDescription(
			DMMobileProductDescription mobileProductDescription) {
		this.mobileProductDescription = mobileProductDescription;
	}
	
}
