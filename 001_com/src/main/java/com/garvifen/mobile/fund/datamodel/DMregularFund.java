package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * The fund of a fixed investment plan preview.
 */
public class DMregularFund extends DataModel {
	private String name;
	private String code;
	private Double netValue;
	private String amount;
	private Long netValueDate;
	private Double minAmount;
	private Double maxAmount;
	private String planPeriod;
	private String planDate;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public Double getNetValue() {
		return netValue;
	}

	public String getAmount() {
		return amount;
	}

	public Long getNetValueDate() {
		return netValueDate;
	}

	public Double getMinAmount() {
		return minAmount;
	}

	public Double getMaxAmount() {
		return maxAmount;
	}

	public String getPlanPeriod() {
		return planPeriod;
	}

	public String getPlanDate() {
		return planDate;
	}
}
