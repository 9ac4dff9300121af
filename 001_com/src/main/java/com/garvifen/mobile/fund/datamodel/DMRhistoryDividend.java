/*
 * Holds one DMhistoryDividendData object as data, and TAG is a fixed string naming the class.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRhistoryDividend extends ObjectErrorDetectableModel {

	private static final String TAG = "DMRhistoryDividend";

	private DMhistoryDividendData data;

	public DMhistoryDividendData getData() {
		return data;
	}

	public void setData(DMhistoryDividendData data) {
		this.data = data;
	}
}
