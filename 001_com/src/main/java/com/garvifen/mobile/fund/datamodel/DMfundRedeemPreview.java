/*
 * Bundles the data a redemption preview needs: the fund's DMfundRedeemInfo, the candidate
 * DMfundRedeemBankCardInfo cards, a fee list, top tip text, sell ways and a bound-card flag. Every
 * reference getter returns the stored object or list as is, so each may be null.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMfundRedeemPreview extends DataModel{
	
	private DMfundRedeemInfo fund;
	private List<DMfundRedeemBankCardInfo> cards;
	private List<DMfundRedeemFee> redeemFeeList;
	
	private String topTips;
	private List<DMfundSellWay> sellWays;
	/**
	 * This flag is a primitive boolean, so it reads false when never set. Its accessors are
	 * isBindCard and setBindCard.
	 */
	private boolean isBindCard;
	
	public List<DMfundSellWay> getSellWays() {
		return sellWays;
	}
	public void setSellWays(List<DMfundSellWay> sellWays) {
		this.sellWays = sellWays;
	}
	public String getTopTips() {
		return topTips;
	}
	public void setTopTips(String topTips) {
		this.topTips = topTips;
	}
	public DMfundRedeemInfo getFund() {
		return fund;
	}
	public void setFund(DMfundRedeemInfo fund) {
		this.fund = fund;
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
	public boolean isBindCard() {
		return isBindCard;
	}
	public void setBindCard(boolean isBindCard) {
		this.isBindCard = isBindCard;
	}
	
}
