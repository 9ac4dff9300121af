package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Welfare (prize) summary of my fund center.
 */
public class DMmyFundCenterWelfareTips extends DataModel {
	private Integer status;
	private Double amount;
	private Integer unUsedNumber;

	public Integer getStatus() {
		return status;
	}

	public Double getAmount() {
		return amount;
	}

	public Integer getUnUsedNumber() {
		return unUsedNumber;
	}
}
