package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One day of a cash fund rate chart; date is "yyyy-MM-dd".
 */
public class DMFundCashRate extends DataModel {
	private String date;
	private Double rate;

	public String getDate() {
		return date;
	}

	public Double getRate() {
		return rate;
	}
}
