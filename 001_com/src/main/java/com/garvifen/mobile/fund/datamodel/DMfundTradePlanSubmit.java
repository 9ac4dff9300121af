package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Result of a fixed investment plan submit: the plan protocol number.
 */
public class DMfundTradePlanSubmit extends DataModel {
	private String protocol;

	public String getProtocol() {
		return protocol;
	}
}
