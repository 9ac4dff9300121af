/*
 * Earning row whose interest and held-amount setters take a Double but store display text. A null
 * becomes "--", and any other value passes through Double's string form into
 * Formatter.formatTwoDecimalsString.
 */
package com.garvifen.mobile.inscurrent.viewmodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.mobile.common.Formatter;

public class VMInscurrentEarningItem extends DataModel {

	private String name;
	private String dealTime;
	private String interest;
	private String holdAmount;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDealTime() {
		return dealTime;
	}

	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(Double interest) {
		if (interest == null) {
			this.interest = "--";
		} else {
			// For example, 12.5 is concatenated to "12.5" before formatting, so the getter returns
			// formatted text, not a number.
			this.interest = Formatter.formatTwoDecimalsString(interest + "");
		}
	}

	public String getHoldAmount() {
		return holdAmount;
	}

	public void setHoldAmount(Double holdAmount) {
		if (holdAmount == null) {
			this.holdAmount = "--";
		} else {
			this.holdAmount = Formatter.formatTwoDecimalsString(holdAmount + "");
		}

	}

}
