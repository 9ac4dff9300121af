/*
 * Holds one insurance product as shown in a list: name, top yield, lock period and unit amount as
 * display strings, plus sold-out state, an id and a historical total. Each getter returns its
 * field unchanged and each setter overwrites it without any check.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

public class DMInsuranceListItem extends DataModel {
	
	//产品名称
	private String insName;
	//最高年化收益率
	private String insHistoryROI;
	// 锁定期限 eg: 19个月,19d
	private String insHoldPeriod;
	//单位投资额
	private String insProductUnit;
	//是否已卖完
	private boolean izSoldOut;
	//产品id
	private String id;
	/**
	 * Free text kept beside the izSoldOut flag; nothing in this class keeps the two in step, so a
	 * reader must choose which one to trust.
	 */
	private String soldOutStatus;
	/**
	 * Any string is accepted; no set of allowed values is checked here.
	 */
	private String status;
	//历史交易金额总和
	private double historyAmountTotal;

	public String getInsName() {
		return insName;
	}

	public void setInsName(String insName) {
		this.insName = insName;
	}


	public String getInsHistoryROI() {
		return insHistoryROI;
	}


	public void setInsHistoryROI(String insHistoryROI) {
		this.insHistoryROI = insHistoryROI;
	}


	public String getInsHoldPeriod() {
		return insHoldPeriod;
	}


	public void setInsHoldPeriod(String insHoldPeriod) {
		this.insHoldPeriod = insHoldPeriod;
	}

	public String getInsProductUnit() {
		return insProductUnit;
	}


	public void setInsProductUnit(String insProductUnit) {
		this.insProductUnit = insProductUnit;
	}


	/**
	 * Returns false for an item whose flag was never set, since a boolean field defaults to false.
	 */
	public boolean isIzSoldOut() {
		return izSoldOut;
	}


	public void setIzSoldOut(boolean izSoldOut) {
		this.izSoldOut = izSoldOut;
	}


	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}


	public String getSoldOutStatus() {
		return soldOutStatus;
	}


	public void setSoldOutStatus(String soldOutStatus) {
		this.soldOutStatus = soldOutStatus;
	}


	public String getStatus() {
		return status;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	/**
	 * Primitive double, so an unset total reads as 0.0 and cannot be told apart from a real zero.
	 */
	public double getHistoryAmountTotal() {
		return historyAmountTotal;
	}


	public void setHistoryAmountTotal(double historyAmountTotal) {
		this.historyAmountTotal = historyAmountTotal;
	}

}
