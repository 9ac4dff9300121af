/*
 * Holds a user's fund account state: new-user and opened-account flags, name and ID card text, a
 * myBank card info object, a list of bank card entries, button tips and a bank card id. The two
 * flags are stored boxed but read back as primitives, with a missing value read as false.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

import org.json.JSONObject;

public class DMfundAccountInfo extends DataModel {
	private Boolean isNewUser;
	private Boolean isOpenAccount;

	private String name;
	private String idCard;
	private DMfundUserBankCardInfo myBank;
	private List<DMfundBankCard> bankInfos;
	private DMfundBankButtonTips buttonTips;

	private String bankCardId;

	/**
	 * JSONObject.NULL.equals is also true for a plain null, so an unset flag returns false instead
	 * of throwing on unboxing. The same check guards isOpenAccount.
	 */
	public boolean isNewUser() {
		return JSONObject.NULL.equals(isNewUser) ? false : isNewUser;
	}

	/**
	 * Takes a primitive, so this setter cannot store null; the field is null only while nothing
	 * has set it.
	 */
	public void setIsNewUser(boolean isNewUser) {
		this.isNewUser = isNewUser;
	}

	public boolean isOpenAccount() {
		return JSONObject.NULL.equals(isOpenAccount) ? false : isOpenAccount;
	}

	public void setIsOpenAccount(boolean isOpenAccount) {
		this.isOpenAccount = isOpenAccount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public DMfundUserBankCardInfo getMyBank() {
		return myBank;
	}

	public void setMyBank(DMfundUserBankCardInfo myBank) {
		this.myBank = myBank;
	}

	public List<DMfundBankCard> getBankInfos() {
		return bankInfos;
	}

	public void setBankInfos(List<DMfundBankCard> bankInfos) {
		this.bankInfos = bankInfos;
	}

	public DMfundBankButtonTips getButtonTips() {
		return buttonTips;
	}

	public void setButtonTips(DMfundBankButtonTips buttonTips) {
		this.buttonTips = buttonTips;
	}

	public String getBankCardId() {
		return bankCardId;
	}

	public void setBankCardId(String bankCardId) {
		this.bankCardId = bankCardId;
	}
}
