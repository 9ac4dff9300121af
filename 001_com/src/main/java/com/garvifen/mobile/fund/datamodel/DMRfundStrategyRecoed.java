package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * One page of the trade records of a strategy product; totalSize counts all records.
 */
public class DMRfundStrategyRecoed extends ObjectErrorDetectableModel {
	private DMfundStrategyRecord data;
	private int totalSize;

	public DMfundStrategyRecord getData() {
		return data;
	}

	public int getTotalSize() {
		return totalSize;
	}
}
