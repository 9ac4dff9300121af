/*
 * Holds one DMfundRedeemPreview object as data on top of ObjectErrorDetectableModel, with plain
 * accessors only.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundRedeemPreview extends ObjectErrorDetectableModel {

	private DMfundRedeemPreview data;

	public DMfundRedeemPreview getData() {
		return data;
	}

	public void setData(DMfundRedeemPreview data) {
		this.data = data;
	}

}
