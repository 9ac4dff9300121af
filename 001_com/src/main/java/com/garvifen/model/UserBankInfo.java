/*
 * Serializable bank-card record with transfer limits, timestamps and status flags, plus small
 * queries over those fields.
 */
package com.garvifen.model;

import android.text.TextUtils;

import java.io.Serializable;

public class UserBankInfo implements Serializable {

	private static final long serialVersionUID = 7688395257954076745L;

	public String bankName;
	public String bankNo;
	public String account;
	public String userName;
    public Integer singleLimit;       // 单笔限额
    public Integer dailyLimit;        // 单日限额
    public Long limitStartTime;       // 限额开始时间
    public Long limitEndTime;         // 限额结束时间
    public long recordTime;           // 操作时间
    public boolean auditing;          //是否有提现中记录
	public boolean signAgreement;//是否签署用户协议
	public boolean shortcutCard;//用户银行卡是否能快捷支付
	
	/**
	 * A card counts as bound only when account has at least one non-whitespace character. For
	 * example, "  " passes the first isEmpty check but fails after trim, and null fails the first
	 * check before trim runs.
	 */
	public boolean isBind(){
		return !TextUtils.isEmpty(account)&&!TextUtils.isEmpty(account.trim());
	}
	public boolean isSignAgreementCard() {
        return signAgreement;
	}

    public boolean isCapableRapidCard() { return shortcutCard; }
}
