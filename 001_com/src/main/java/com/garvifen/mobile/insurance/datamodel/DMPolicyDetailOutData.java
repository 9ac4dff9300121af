/*
 * Holds one redemption record for a policy: ids, policy number, name, redeemed amount, amount
 * received, fee, bank card number, apply and arrival dates, and status. Values pass through
 * getters and setters unchanged.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

public class DMPolicyDetailOutData extends DataModel{
private static final String TAG = DMPolicyDetailOutData.class.getSimpleName();
	
	private String id; 
	private String insuranceNo;
	private String name;	
	/**
	 * amountRedeem, amountGain and feeCounter are stored independently; the class neither computes
	 * amountGain from the other two nor checks that the three agree.
	 */
	private double amountRedeem;
	private double amountGain;// 实际到账
	private double feeCounter;// 手续费
	/**
	 * Stored and returned exactly as given.
	 */
	private String bankCardNo;
	/**
	 * Both dates are raw longs that read 0 until set; no order between them is enforced.
	 */
	private long createDate;// 申请日期
	private long redeemDay;// 到账日期
	/**
	 * Free-form string; no allowed values are checked here.
	 */
	private String status;
	private String productId;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getInsuranceNo() {
		return insuranceNo;
	}
	public void setInsuranceNo(String insuranceNo) {
		this.insuranceNo = insuranceNo;
	}
	public double getAmountRedeem() {
		return amountRedeem;
	}
	public void setAmountRedeem(double amountRedeem) {
		this.amountRedeem = amountRedeem;
	}
	public double getAmountGain() {
		return amountGain;
	}
	public void setAmountGain(double amountGain) {
		this.amountGain = amountGain;
	}
	public double getFeeCounter() {
		return feeCounter;
	}
	public void setFeeCounter(double feeCounter) {
		this.feeCounter = feeCounter;
	}
	public String getBankCardNo() {
		return bankCardNo;
	}
	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}
	public long getCreateDate() {
		return createDate;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public long getRedeemDay() {
		return redeemDay;
	}
	public void setRedeemDay(long redeemDay) {
		this.redeemDay = redeemDay;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
