/*
 * Holds a product description as two strings, one of them carrying the Desc suffix, each stored
 * and returned unchanged.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

public class DMMobileProductDescription extends DataModel {

	private static final String TAG = DMMobileProductDescription.class
			.getSimpleName();

	/**
	 * Both fields stay null until their setters run, so readers must check for null.
	 */
	private String mobileProductDescriptionDesc;
	private String mobileProductDescription;

	public String getMobileProductDescriptionDesc() {
		return mobileProductDescriptionDesc;
	}

	public void setMobileProductDescriptionDesc(
			String mobileProductDescriptionDesc) {
		this.mobileProductDescriptionDesc = mobileProductDescriptionDesc;
	}

	public String getMobileProductDescription() {
		return mobileProductDescription;
	}

	public void setMobileProductDescription(String mobileProductDescription) {
		this.mobileProductDescription = mobileProductDescription;
	}


}
