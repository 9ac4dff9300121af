package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Query of the fixed investment plan list.
 */
public class DMfundFixeInvesrmentQuery extends DataModel {
	private String planStatus;

	public String getPlanStatus() {
		return planStatus;
	}

	public void setPlanStatus(String planStatus) {
		this.planStatus = planStatus;
	}
}
