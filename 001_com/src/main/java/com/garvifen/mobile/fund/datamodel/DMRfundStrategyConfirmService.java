/*
 * Holds one DMfundStrategyConfirmService object as data, with everything else inherited from
 * ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundStrategyConfirmService extends ObjectErrorDetectableModel {

	private DMfundStrategyConfirmService data;

	public DMfundStrategyConfirmService getData() {
		return data;
	}

	public void setData(DMfundStrategyConfirmService data) {
		this.data = data;
	}

}
