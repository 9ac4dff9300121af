/*
 * Carries the outcome of paying for an insurance order: order status, policy number, buyer contact
 * fields, principal, interest dates and a feedback object. Success and failure are not taken from
 * input directly; each is worked out from orderStatus and insuranceNo on every call and cached in
 * a boolean field. isFailure calls isPaySuccess first, so callers should read both results through
 * these methods, not the fields.
 */
package com.garvifen.mobile.insurance.datamodel;

import android.text.TextUtils;

import com.garvifen.base.model.DataModel;

public class DMInsurancePaySuccessInfo extends DataModel {

	private String failReason;
	/**
	 * Starts false and is changed only inside isFailure().
	 */
	private boolean isFailure = false;

	/**
	 * Has no setter; it is rewritten on every isPaySuccess() call.
	 */
	private boolean isPaySuccess;

	private long interestBeginDate;
	private long interestShowDate;

	private String name;
	private String mobile;
	private String email;
	private String insuranceNo;
	private double principal;

	private DMInsurancePaySuccessFeedback feedbackInfo;

	private String[] mobileReminder;
	
	private String orderStatus;

	private String productName;
	
	
	
	public String getFailReason() {
		return failReason;
	}

	public void setFailReason(String failReason) {
		this.failReason = failReason;
	}

	/**
	 * True only when insuranceNo is neither null nor empty and orderStatus is exactly
	 * "CONFIRM_SUCCESS"; for example, status "CONFIRM_SUCCESS" with insuranceNo "" gives false.
	 * Calling equals on the literal makes a null orderStatus give false instead of throwing.
	 */
	public boolean isPaySuccess() {
		if (!TextUtils.isEmpty(insuranceNo) && "CONFIRM_SUCCESS".equals(orderStatus)) {
			isPaySuccess = true;
		} else {
			isPaySuccess = false;
		}
		return isPaySuccess;
	}
	
	/**
	 * Recomputed only when isPaySuccess() returns false, becoming true for exactly "PAY_FAILURE"
	 * and false for any other or null status; when payment counts as successful, the stored value
	 * is returned as it stands.
	 */
	public boolean isFailure() {
		if(!isPaySuccess()){
			if("PAY_FAILURE".equals(orderStatus)){
				isFailure = true;
			}else{
				isFailure = false;				
			}
		}
		return isFailure;
	}
	
	// -----------------------------------------------------------------------------
	// setters and getters
	// -----------------------------------------------------------------------------
	public long getInterestBeginDate() {
		return interestBeginDate;
	}

	public void setInterestBeginDate(long interestBeginDate) {
		this.interestBeginDate = interestBeginDate;
	}

	public long getInterestShowDate() {
		return interestShowDate;
	}

	public void setInterestShowDate(long interestShowDate) {
		this.interestShowDate = interestShowDate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getInsuranceNo() {
		return insuranceNo;
	}

	public void setInsuranceNo(String insuranceNo) {
		this.insuranceNo = insuranceNo;
	}

	public double getPrincipal() {
		return principal;
	}

	public void setPrincipal(double principal) {
		this.principal = principal;
	}

	public String[] getMobileReminder() {
		return mobileReminder;
	}

	public void setMobileReminder(String[] mobileReminder) {
		this.mobileReminder = mobileReminder;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public DMInsurancePaySuccessFeedback getFeedbackInfo() {
		return feedbackInfo;
	}

	public void setFeedbackInfo(DMInsurancePaySuccessFeedback feedbackInfo) {
		this.feedbackInfo = feedbackInfo;
	}

	
}
