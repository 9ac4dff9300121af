/*
 * One page of orders: results lists IntegralOrderItemDataModel entries, and totalSize is a
 * separate int count, 0 when never set.
 */
package com.garvifen.mobile.mall.model;

import java.util.List;

public class IntegralOrdersDataModel {
	
	private int totalSize ;
	private List<IntegralOrderItemDataModel> results;
	public List<IntegralOrderItemDataModel> getResults() {
		return results;
	}
	public int getTotalSize() {
		return totalSize;
	}
	public void setResults(List<IntegralOrderItemDataModel> results) {
		this.results = results;
	}
	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}
	
}
