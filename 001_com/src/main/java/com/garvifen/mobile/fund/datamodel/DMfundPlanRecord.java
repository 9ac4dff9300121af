package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One executed period of a fixed investment plan.
 */
public class DMfundPlanRecord extends DataModel {
	private String applyId;
	private String date;
	private String amount;
	private String statusDesc;

	public String getApplyId() {
		return applyId;
	}

	public String getDate() {
		return date;
	}

	public String getAmount() {
		return amount;
	}

	public String getStatusDesc() {
		return statusDesc;
	}
}
