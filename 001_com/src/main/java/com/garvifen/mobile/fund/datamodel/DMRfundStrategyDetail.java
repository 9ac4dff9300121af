/*
 * Holds one DMfundStrategyDetail object as data and adds no logic to ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundStrategyDetail extends ObjectErrorDetectableModel {
	private DMfundStrategyDetail data;

	public DMfundStrategyDetail getData() {
		return data;
	}

	public void setData(DMfundStrategyDetail data) {
		this.data = data;
	}

}
