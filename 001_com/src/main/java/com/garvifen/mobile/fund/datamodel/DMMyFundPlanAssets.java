package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Fixed investment summary of my fund center.
 */
public class DMMyFundPlanAssets extends DataModel {
	private String desc;

	public String getDesc() {
		return desc;
	}
}
