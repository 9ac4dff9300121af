/*
 * One points transaction for a user: the amount as a double, a transactionType string, a remark,
 * and create and expire times held as long values.
 */
package com.garvifen.mobile.mall.model;

public class IntegralCalanderItemDataModel {
	/**
	 * PRODUCE and CONSUME are the two type strings named here for comparing with transactionType;
	 * they are static and not final, so the static setters change them for every caller.
	 */
	public static String PRODUCE = "PRODUCE";
	public static String CONSUME = "CONSUME";
	
	private String userId;
	private String transactionType;
	private double points;
	/**
	 * Reads 0 when never set, as does createTime.
	 */
	private long  expireTime;
	private String remark;
	private long createTime;
	
	
	public static String getCONSUME() {
		return CONSUME;
	}
	public static String getPRODUCE() {
		return PRODUCE;
	}
	public static void setCONSUME(String cONSUME) {
		CONSUME = cONSUME;
	}
	public static void setPRODUCE(String pRODUCE) {
		PRODUCE = pRODUCE;
	}
	public long getCreateTime() {
		return createTime;
	}
	public long getExpireTime() {
		return expireTime;
	}
	public double getPoints() {
		return points;
	}
	public String getRemark() {
		return remark;
	}
	public String getTransactionType() {
		return transactionType;
	}
	public String getUserId() {
		return userId;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}
	public void setPoints(double points) {
		this.points = points;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

		
}
