/*
 * Groups one strategy redemption entry: the fund's DMfundStrategyRedeemInfo, the candidate
 * DMfundRedeemBankCardInfo cards, a fee list and top tip text. It uses the same card and fee types
 * as DMfundRedeemPreview but has no sell ways or bound-card flag. Every getter returns the stored
 * reference, which may be null.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMfundStrategyRedeemListItem extends DataModel{
	
	private DMfundStrategyRedeemInfo fund;
	private List<DMfundRedeemBankCardInfo> cards;
	private List<DMfundRedeemFee> redeemFeeList;
	
	private String topTips;
	public String getTopTips() {
		return topTips;
	}
	public void setTopTips(String topTips) {
		this.topTips = topTips;
	}
	public List<DMfundRedeemBankCardInfo> getCards() {
		return cards;
	}
	public void setCards(List<DMfundRedeemBankCardInfo> cards) {
		this.cards = cards;
	}
	public List<DMfundRedeemFee> getRedeemFeeList() {
		return redeemFeeList;
	}
	public void setRedeemFeeList(List<DMfundRedeemFee> redeemFeeList) {
		this.redeemFeeList = redeemFeeList;
	}
	public DMfundStrategyRedeemInfo getFund() {
		return fund;
	}
	public void setFund(DMfundStrategyRedeemInfo fund) {
		this.fund = fund;
	}
	
}
