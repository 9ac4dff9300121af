/*
 * Holds one DMnoticeListData object as data on top of ObjectErrorDetectableModel, with a fixed TAG
 * string.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRnoticeList extends ObjectErrorDetectableModel {

	private static final String TAG = "DMRnoticeList";

	private DMnoticeListData data;

	public DMnoticeListData getData() {
		return data;
	}

	public void setData(DMnoticeListData data) {
		this.data = data;
	}

}
