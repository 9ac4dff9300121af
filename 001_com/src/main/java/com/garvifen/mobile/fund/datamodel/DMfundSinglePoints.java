package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One grade item of a fund with its points.
 */
public class DMfundSinglePoints extends DataModel {
	private String name;
	private Integer point;

	public String getName() {
		return name;
	}

	public Integer getPoint() {
		return point;
	}
}
