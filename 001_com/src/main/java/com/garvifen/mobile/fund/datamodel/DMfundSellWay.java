package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One way to receive redeemed money ("XJB" or "BANK").
 */
public class DMfundSellWay extends DataModel {
	private String way;
	private String name;
	private String tips;

	public String getWay() {
		return way;
	}

	public String getName() {
		return name;
	}

	public String getTips() {
		return tips;
	}
}
