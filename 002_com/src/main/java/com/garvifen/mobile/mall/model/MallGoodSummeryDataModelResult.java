/*
 * Wrapper holding one MallGoodSummeryListDataModel under data; null until setData is called.
 */
package com.garvifen.mobile.mall.model;

public class MallGoodSummeryDataModelResult {

	private MallGoodSummeryListDataModel data;

	public MallGoodSummeryListDataModel getData() {
		return data;
	} 

	public void setData(MallGoodSummeryListDataModel data) {
		this.data = data;
	}
	
	
}
