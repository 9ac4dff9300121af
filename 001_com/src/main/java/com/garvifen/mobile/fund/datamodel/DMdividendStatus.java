package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Whether the dividend method can be changed now.
 */
public class DMdividendStatus extends DataModel {
	private String status;

	public String getStatus() {
		return status;
	}
}
