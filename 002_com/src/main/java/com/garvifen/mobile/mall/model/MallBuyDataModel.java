/*
 * One page of buyable goods: results lists MallBuyItemDataModel entries, and totalSize is a
 * separate int count, 0 when unset.
 */
package com.garvifen.mobile.mall.model;

import java.util.List;

public class MallBuyDataModel {

	private int totalSize ;
	private List<MallBuyItemDataModel> results;
	public List<MallBuyItemDataModel> getResults() {
		return results;
	}
	public int getTotalSize() {
		return totalSize;
	}
	public void setResults(List<MallBuyItemDataModel> results) {
		this.results = results;
	}
	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}
	 
}
