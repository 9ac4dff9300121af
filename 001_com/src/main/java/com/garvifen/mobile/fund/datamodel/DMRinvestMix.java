/*
 * Holds one DMinvestMixData object as data on top of ObjectErrorDetectableModel, with a fixed TAG
 * string.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRinvestMix extends ObjectErrorDetectableModel {

	private static final String TAG = "DMRinvestMix";

	private DMinvestMixData data;

	public DMinvestMixData getData() {
		return data;
	}

	public void setData(DMinvestMixData data) {
		this.data = data;
	}

}
