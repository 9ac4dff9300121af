/*
 * Slimmer bank-card record with the same identity fields and status flags as UserBankInfo, but no
 * limits or timestamps.
 */
package com.garvifen.model;

public class UserBankInfoNew {

	public String bankName;

	public String bankNo;

	public String account;

	public String userName;

    public boolean auditing;          //是否有提现中记录
	public boolean signAgreement;//是否签署用户协议
	public boolean shortcutCard;//用户银行卡是否能快捷支付

}
