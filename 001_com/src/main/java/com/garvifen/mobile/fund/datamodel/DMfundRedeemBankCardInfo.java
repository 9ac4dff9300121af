/*
 * Describes one bank card that can receive a redemption: trade account, bank number and name, two
 * image strings, the last-four string and share limits. All strings pass through unchanged. The
 * class keeps no ordering rule between minShare and maxShare.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMfundRedeemBankCardInfo extends DataModel{
	private String tradeAccount;
	private String bankNo;
	private String bankName;
	private String bankImg;
	private String androidBankImg;
	private String last4;
	/**
	 * Both limits are primitive doubles, so a limit absent from the data stays at the default 0.0,
	 * and callers cannot tell an unset limit from a zero one.
	 */
	private double minShare;
	private double maxShare;
	
	public String getAndroidBankImg() {
		return androidBankImg;
	}
	public void setAndroidBankImg(String androidBankImg) {
		this.androidBankImg = androidBankImg;
	}
	public String getBankNo() {
		return bankNo;
	}
	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}
	public String getBankImg() {
		return bankImg;
	}
	public void setBankImg(String bankImg) {
		this.bankImg = bankImg;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getLast4() {
		return last4;
	}
	public void setLast4(String last4) {
		this.last4 = last4;
	}
	public String getTradeAccount() {
		return tradeAccount;
	}
	public void setTradeAccount(String tradeAccount) {
		this.tradeAccount = tradeAccount;
	}
	public double getMaxShare() {
		return maxShare;
	}
	public void setMaxShare(double maxShare) {
		this.maxShare = maxShare;
	}
	public double getMinShare() {
		return minShare;
	}
	public void setMinShare(double minShare) {
		this.minShare = minShare;
	}
	
}
