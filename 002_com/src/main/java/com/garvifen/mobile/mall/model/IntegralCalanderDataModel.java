/*
 * One page of points records: results holds the IntegralCalanderItemDataModel entries, and
 * totalSize is a separate int count, 0 when never set.
 */
package com.garvifen.mobile.mall.model;

import java.util.List;

public class IntegralCalanderDataModel {
	private int totalSize ;
	private List<IntegralCalanderItemDataModel> results;
	public List<IntegralCalanderItemDataModel> getResults() {
		return results;
	}
	public int getTotalSize() {
		return totalSize;
	}
	public void setResults(List<IntegralCalanderItemDataModel> results) {
		this.results = results;
	}
	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}
	
}
