package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * The bank card the user already bound for funds.
 */
public class DMfundUserBankCardInfo extends DataModel {
	private String bankcardNo;
	private String bankName;
	private String bankNo;
	private String capitalMode;

	public String getBankcardNo() {
		return bankcardNo;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankNo() {
		return bankNo;
	}

	public String getCapitalMode() {
		return capitalMode;
	}
}
