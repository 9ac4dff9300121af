package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One trade of a fund holding.
 */
public class DMFundHoldDetailTradingItem extends DataModel {
	private String applyId;
	private String type;
	private String date;
	private String decs;
	private String tagDesc;
	private String tradingDetailType;

	public String getApplyId() {
		return applyId;
	}

	public String getType() {
		return type;
	}

	public String getDate() {
		return date;
	}

	public String getDecs() {
		return decs;
	}

	public String getTagDesc() {
		return tagDesc;
	}

	public String getTradingDetailType() {
		return tradingDetailType;
	}
}
