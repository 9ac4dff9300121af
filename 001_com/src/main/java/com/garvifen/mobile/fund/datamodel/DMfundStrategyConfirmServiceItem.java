package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One fund of a strategy service; currentTrade marks the fund being bought now.
 */
public class DMfundStrategyConfirmServiceItem extends DataModel {
	private String name;
	private Boolean currentTrade;

	public String getName() {
		return name;
	}

	public boolean getCurrentTrade() {
		return currentTrade != null && currentTrade;
	}
}
