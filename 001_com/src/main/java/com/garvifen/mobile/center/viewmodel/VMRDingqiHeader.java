/*
 * Holds the header of a summary view: a prompt text, a list of text pairs and several amounts.
 * Every setter stores the value it is given, and every getter returns the stored field unchanged.
 */
package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class VMRDingqiHeader extends ViewModel {
	// 统计信息的头文字
	private String promptText;
	//显示的项目明细
	List<TextPair> items = new ArrayList<TextPair>();

	/**
	 * These amounts are stored as strings with no formatting and no "0.00" fallback, so callers
	 * must pass text that is already ready to display.
	 */
	private String paidInterest;

	private String unpaidInterest;
	
	private String regularAmount;

	private String regularInterest;

	private String paidPayment;

	private String totalPayment;

	private String balance;

	public String getPromptText() {
		return promptText;
	}

	public void setPromptText(String promptText) {
		this.promptText = promptText;
	}

	/**
	 * Returns the held list itself, not a copy, so adding to it changes this header; it starts as
	 * an empty list, but setItems can replace it with null.
	 */
	public List<TextPair> getItems() {
		return items;
	}

	public void setItems(List<TextPair> items) {
		this.items = items;
	}


	public String getPaidInterest() {
		return paidInterest;
	}

	public void setPaidInterest(String paidInterest) {
		this.paidInterest = paidInterest;
	}

	public String getUnpaidInterest() {
		return unpaidInterest;
	}

	public void setUnpaidInterest(String unpaidInterest) {
		this.unpaidInterest = unpaidInterest;
	}

	public String getRegularAmount() {
		return regularAmount;
	}

	public void setRegularAmount(String regularAmount) {
		this.regularAmount = regularAmount;
	}

	public String getRegularInterest() {
		return regularInterest;
	}

	public void setRegularInterest(String regularInterest) {
		this.regularInterest = regularInterest;
	}

	public String getPaidPayment() {
		return paidPayment;
	}

	public void setPaidPayment(String paidPayment) {
		this.paidPayment = paidPayment;
	}

	public String getTotalPayment() {
		return totalPayment;
	}

	public void setTotalPayment(String totalPayment) {
		this.totalPayment = totalPayment;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	
}
