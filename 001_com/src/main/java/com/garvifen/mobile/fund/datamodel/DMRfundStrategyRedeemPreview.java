/*
 * Holds one DMfundStrategyRedeemPreview object as data, with everything else inherited from
 * ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundStrategyRedeemPreview extends ObjectErrorDetectableModel {

	private DMfundStrategyRedeemPreview data;

	public DMfundStrategyRedeemPreview getData() {
		return data;
	}

	public void setData(DMfundStrategyRedeemPreview data) {
		this.data = data;
	}
}
