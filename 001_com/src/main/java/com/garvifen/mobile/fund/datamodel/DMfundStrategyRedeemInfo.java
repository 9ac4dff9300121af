/*
 * Describes a fund in a strategy redemption: name, code, confirm date, fee text, and total and
 * minimum-hold shares, laid out like DMfundRedeemInfo. The shares are stored as nullable Double
 * and read as primitive double with null mapped to 0. For example, if totalShare was never set,
 * getTotalShare returns 0.0.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMfundStrategyRedeemInfo extends DataModel{
	
	private Double minHoldShare;
	private String name;
	private String code;
	private String confirmDate;
	private String redeemFee;
	private Double totalShare;
	
	public double getMinHoldShare() {
		return minHoldShare !=null?minHoldShare:0;
	}
	public void setMinHoldShare(Double minHoldShare) {
		this.minHoldShare = minHoldShare;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getConfirmDate() {
		return confirmDate;
	}
	public void setConfirmDate(String confirmDate) {
		this.confirmDate = confirmDate;
	}
	public String getRedeemFee() {
		return redeemFee;
	}
	public void setRedeemFee(String redeemFee) {
		this.redeemFee = redeemFee;
	}
	public double getTotalShare() {
		return totalShare !=null?totalShare:0;
	}
	public void setTotalShare(Double totalShare) {
		this.totalShare = totalShare;
	}
	
}
