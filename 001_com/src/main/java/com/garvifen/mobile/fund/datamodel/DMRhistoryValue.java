/*
 * Holds one DMhistoryValueData object as data, and TAG is a fixed string naming the class.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRhistoryValue extends ObjectErrorDetectableModel {

	private static final String TAG = "DMRhistoryValue";

	private DMhistoryValueData data;

	public DMhistoryValueData getData() {
		return data;
	}

	public void setData(DMhistoryValueData data) {
		this.data = data;
	}

}
