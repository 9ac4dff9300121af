/*
 * One page of attention items: results lists MallAttontionItemDataModel entries, and totalSize is
 * a separate int count, 0 when never set.
 */
package com.garvifen.mobile.mall.model;

import java.util.List;

public class MallAttontionDataModel {
	
	private int totalSize ;
	private List<MallAttontionItemDataModel> results;
	public List<MallAttontionItemDataModel> getResults() {
		return results;
	}
	public int getTotalSize() {
		return totalSize;
	}
	public void setResults(List<MallAttontionItemDataModel> results) {
		this.results = results;
	}
	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}
	

}
