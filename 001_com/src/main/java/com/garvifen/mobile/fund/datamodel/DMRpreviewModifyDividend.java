/*
 * Holds one DMpreviewDfvidend object as data and prints it in toString.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRpreviewModifyDividend extends ObjectErrorDetectableModel {

	private DMpreviewDfvidend data;

	public DMpreviewDfvidend getData() {
		return data;
	}

	public void setData(DMpreviewDfvidend data) {
		this.data = data;
	}

	/**
	 * Delegates to the toString of data, so a null data prints as data=null.
	 */
	@Override
	public String toString() {
		return "DMRpreviewModifyDividend{" + "data=" + data + '}';
	}
}
