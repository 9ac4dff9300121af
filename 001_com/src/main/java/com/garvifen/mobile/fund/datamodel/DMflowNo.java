package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * The business flow number the server gives after a reset-password check.
 */
public class DMflowNo extends DataModel {
	private String flowNo;

	public String getFlowNo() {
		return flowNo;
	}
}
