/*
 * Holds a payment account record. isValid and isOpen both return true only when accountId is still
 * non-empty after trimming.
 */
package com.garvifen.model;

import android.text.TextUtils;

public class Payment {
	public String userId;
	public long timeCreate;
	public String accountName;
	public String accountId;
	public String regDate;

	public boolean isValid() {
		return !TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(accountId.trim());
	}
	public boolean isOpen()
	{
		return isValid();
	}
}
