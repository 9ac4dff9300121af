/*
 * Carries a transform preview: a DMtransformFund, its DMtransFundCard list, top tip text and a
 * boxed isBeyondRisk flag. All values are returned as stored. The flag can be null as well as true
 * or false, so it needs a null check before unboxing.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMfundTransformPreview extends DataModel{
	/**
	 * fund: DMtransformFund
	 * cards: List<DMtransFundCard>
	 */

	private DMtransformFund fund;
	private List<DMtransFundCard> cards;
	private Boolean isBeyondRisk;
	
	private String topTips;
	
	public String getTopTips() {
		return topTips;
	}

	public void setTopTips(String topTips) {
		this.topTips = topTips;
	}

	public Boolean getBeyondRisk() {
		return isBeyondRisk;
	}

	public void setBeyondRisk(Boolean isBeyondRisk) {
		this.isBeyondRisk = isBeyondRisk;
	}

	public DMtransformFund getFund() {
		return fund;
	}
	public void setFund(DMtransformFund fund) {
		this.fund = fund;
	}
	public List<DMtransFundCard> getCards() {
		return cards;
	}
	public void setCards(List<DMtransFundCard> cards) {
		this.cards = cards;
	}
}
