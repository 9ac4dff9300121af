/*
 * Describes a fund being redeemed: name, code, confirm date, fee text, and total and minimum-hold
 * shares. The two share fields are stored as nullable Double but read back as primitive double,
 * with null mapped to 0. A caller comparing an amount against them therefore never unboxes a null.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMfundRedeemInfo extends DataModel{
	
	private Double minHoldShare;
	private String name;
	private String code;
	private String confirmDate;
	/**
	 * The fee is kept as text and returned exactly as stored, with no numeric parsing.
	 */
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
