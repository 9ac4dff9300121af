/*
 * Holds one DMfundPledgeDetail object as data and adds no logic to ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundPledgeDetail extends ObjectErrorDetectableModel {

	private DMfundPledgeDetail data;

	public DMfundPledgeDetail getData() {
		return data;
	}

	public void setData(DMfundPledgeDetail data) {
		this.data = data;
	}

}
