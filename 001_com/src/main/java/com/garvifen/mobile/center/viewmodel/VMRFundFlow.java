/*
 * Holds a list of fund items plus a totalSize count that is set separately and not computed from
 * the list.
 */
package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

import java.util.List;

public class VMRFundFlow extends ViewModel {

	private int totalSize;
	/**
	 * Package-private with no initial value, so it is null until setFunds runs.
	 */
	List<VMFundItem> funds;

	public List<VMFundItem> getFunds() {
		return funds;
	}

	public void setFunds(List<VMFundItem> funds) {
		this.funds = funds;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

}
