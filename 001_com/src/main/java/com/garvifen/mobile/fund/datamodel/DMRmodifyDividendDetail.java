/*
 * Holds one DMmodifyDividendDetail object as data and prints it in toString.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRmodifyDividendDetail extends ObjectErrorDetectableModel {
	private DMmodifyDividendDetail data;

	public DMmodifyDividendDetail getData() {
		return data;
	}

	public void setData(DMmodifyDividendDetail data) {
		this.data = data;
	}

	/**
	 * Delegates to the toString of data, so a null data prints as data=null.
	 */
	@Override
	public String toString() {
		return "DMRmodifyDividendDetail{" + "data=" + data + '}';
	}
}
