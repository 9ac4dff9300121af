/*
 * Holds welfare data: whether an account is open, a special URL, an issuing amount and a list of
 * DMfundWelfareList entries.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMfundWelfareData extends DataModel{
	
	/**
	 * This is a primitive boolean, so it reads false when never set. issuingAmount, by contrast,
	 * is a boxed Double and can be null.
	 */
	private boolean isOpenAccount;
	private String  welfareSpecialUrl;
	
	private Double issuingAmount;
	private List<DMfundWelfareList> list;
	public boolean isOpenAccount() {
		return isOpenAccount;
	}
	public void setOpenAccount(boolean isOpenAccount) {
		this.isOpenAccount = isOpenAccount;
	}
	public String getWelfareSpecialUrl() {
		return welfareSpecialUrl;
	}
	public void setWelfareSpecialUrl(String welfareSpecialUrl) {
		this.welfareSpecialUrl = welfareSpecialUrl;
	}
	public Double getIssuingAmount() {
		return issuingAmount;
	}
	public void setIssuingAmount(Double issuingAmount) {
		this.issuingAmount = issuingAmount;
	}
	public List<DMfundWelfareList> getList() {
		return list;
	}
	public void setList(List<DMfundWelfareList> list) {
		this.list = list;
	}
}
