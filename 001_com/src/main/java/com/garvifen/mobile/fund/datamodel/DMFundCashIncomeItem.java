package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Income of the cash account on one day.
 */
public class DMFundCashIncomeItem extends DataModel {
	private String date;
	private Double amount;

	public String getDate() {
		return date;
	}

	public Double getAmount() {
		return amount;
	}
}
