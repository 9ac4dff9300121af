/*
 * Holds one page of asset data: a total count plus a list of flow items and a list of selector
 * items, each replaced whole through its setter.
 */
package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

import java.util.List;

public class VMAssetData extends ViewModel {
	
	/**
	 * Set on its own, not derived from results, so it may differ from results.size(), for example
	 * a server total across all pages.
	 */
	private int total;
	private List<VMAssetFlowItem> results;
	private List<VMAssetSelectorItem> selector;
	
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public List<VMAssetSelectorItem> getSelector() {
		return selector;
	}
	public void setSelector(List<VMAssetSelectorItem> selector) {
		this.selector = selector;
	}
	public List<VMAssetFlowItem> getResults() {
		return results;
	}
	public void setResults(List<VMAssetFlowItem> results) {
		this.results = results;
	}
	
	
}
