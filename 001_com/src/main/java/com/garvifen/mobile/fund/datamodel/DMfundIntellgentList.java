package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One fund of a smart selection list.
 */
public class DMfundIntellgentList extends DataModel {
	private String name;
	private String code;
	private Double point;
	private Double sixMonthsIncrease;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public Double getPoint() {
		return point;
	}

	public Double getSixMonthsIncrease() {
		return sixMonthsIncrease;
	}
}
