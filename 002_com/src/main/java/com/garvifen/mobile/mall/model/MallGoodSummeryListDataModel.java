/*
 * One page of goods summaries: results lists MallGoodSummeryDataModel entries, and totalSize is a
 * separate int count, 0 when unset.
 */
package com.garvifen.mobile.mall.model;

import java.util.List;

public class MallGoodSummeryListDataModel {

	private int totalSize ;
	private List<MallGoodSummeryDataModel> results;
	public List<MallGoodSummeryDataModel> getResults() {
		return results;
	}
	public int getTotalSize() {
		return totalSize;
	}
	public void setResults(List<MallGoodSummeryDataModel> results) {
		this.results = results;
	}
	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}
	  
}
