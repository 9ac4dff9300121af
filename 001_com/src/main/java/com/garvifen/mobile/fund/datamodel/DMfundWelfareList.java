/*
 * Describes one welfare entry: two names, a prize id, a status, two timestamps and an amount. When
 * any of the four string fields is missing, its getter returns the four-letter text "null" instead
 * of a Java null. Callers must compare against that text rather than test for null. The Long and
 * Double getters return null unchanged.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMfundWelfareList extends DataModel{
	private String name;
	private String fundName;
	private String prizeId;
	private String status;
	/**
	 * Both timestamps are boxed Long values returned raw, with no date formatting in this class.
	 */
	private Long usedTime;
	private Long toAccountTime;
	private Double amount;
	
	public String getName() {
		return name ==null?"null":name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getFundName() {
		return fundName == null ?"null":fundName;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public Long getUsedTime() {
		return usedTime;
	}
	public void setUsedTime(Long usedTime) {
		this.usedTime = usedTime;
	}
	public Double getAmount() {
		return amount;
	}
	public void setAmount(Double amount) {
		this.amount = amount;
	}
	public String getPrizeId() {
		return prizeId ==null?"null":prizeId;
	}
	public void setPrizeId(String prizeId) {
		this.prizeId = prizeId;
	}
	public Long getToAccountTime() {
		return toAccountTime;
	}
	public void setToAccountTime(Long toAccountTime) {
		this.toAccountTime = toAccountTime;
	}
	public String getStatus() {
		return status ==null?"null":status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
}
