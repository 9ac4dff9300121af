/*
 * Holds one DMfundTransSubmit object as data and adds nothing else to ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundTransSubmit extends ObjectErrorDetectableModel {

	private DMfundTransSubmit data;

	public DMfundTransSubmit getData() {
		return data;
	}

	public void setData(DMfundTransSubmit data) {
		this.data = data;
	}

}
