/*
 * Pairs a category string with a list of DMfundTransformList entries. Both accessors store and
 * return the values unchanged, so either may be null.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMfundTransform extends DataModel{
	/**
	 * category: 种类
	 * fundList: 基金List
	 */

	private String category;
	
	private List<DMfundTransformList> fundList;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public List<DMfundTransformList> getFundList() {
		return fundList;
	}

	public void setFundList(List<DMfundTransformList> fundList) {
		this.fundList = fundList;
	}

}
