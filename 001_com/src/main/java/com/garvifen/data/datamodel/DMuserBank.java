/*
 * Holds a user's bank account details: account, holder and bank names, bank number, shortcut and
 * agreement flags, audit state, record time and limit values. The accessors are plain, apart from
 * two. getLimitEndTime turns an unset end time into zero. isBind works out from the account text
 * whether an account is bound.
 */
package com.garvifen.data.datamodel;

import android.text.TextUtils;

import com.garvifen.base.model.DataModel;

public class DMuserBank extends DataModel {
    private long recordTime;
    private boolean auditing;
    private boolean signAgreement;
    private String account;
    private String userName;
    private String bankName;
    private boolean shortcutCard;
    private String bankNo;
    /**
     * These limit times are boxed and stay null until set. getLimitStartTime can return null,
     * while getLimitEndTime maps null to 0L.
     */
    private Long limitStartTime;
    private Long limitEndTime;
    private int singleLimit;
    
    public Long getLimitStartTime() {
		return limitStartTime;
	}
	public void setLimitStartTime(Long limitStartTime) {
		this.limitStartTime = limitStartTime;
	}
	public int getSingleLimit() {
		return singleLimit;
	}
	public void setSingleLimit(int singleLimit) {
		this.singleLimit = singleLimit;
	}
	/**
	 * Checks for null before unboxing, so an unset end time reads as 0L instead of throwing a
	 * NullPointerException.
	 */
	public long getLimitEndTime() {
		return limitEndTime == null ? 0L : limitEndTime;
	}
	/**
	 * Takes a primitive, so once this setter runs the stored value is never null again.
	 */
	public void setLimitEndTime(long limitEndTime) {
		this.limitEndTime = limitEndTime;
	}
    public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}
	public void setShortcutCard(boolean shortcutCard) {
		this.shortcutCard = shortcutCard;
	}
	public void setSignAgreement(boolean signAgreement) {
		this.signAgreement = signAgreement;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
    public void setRecordTime(long recordTime) {
		this.recordTime = recordTime;
	}
	public void setAuditing(boolean auditing) {
		this.auditing = auditing;
	}

    public String getBankNo() {
        return bankNo;
    }

    public boolean isShortcutCard() {
        return shortcutCard;
    }

    /**
     * Reads the same signAgreement field as isSignAgreement, so both always agree.
     */
    public boolean isShortcutCardAgreementSigned() {
        return signAgreement;
    }

    public String getAccount() {
        return account;
    }
    public String getUserName() {
        return userName;
    }
    
    public String getBankName() {
        return bankName;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public boolean isAuditing() {
        return auditing;
    }
    
    public boolean isSignAgreement() {
        return signAgreement;
    }

    /**
     * True only when account holds a non-whitespace character: null, "" and "   " give false,
     * while " 12 " gives true. The trim runs only after the first check has ruled out null.
     */
    public boolean isBind() {
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(account.trim());
    }
}
