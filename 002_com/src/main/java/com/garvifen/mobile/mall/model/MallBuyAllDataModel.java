/*
 * Wrapper holding one MallBuyDataModel under data, null until set.
 */
package com.garvifen.mobile.mall.model;

public class MallBuyAllDataModel {
	private MallBuyDataModel data ;

	public MallBuyDataModel getData() {
		return data;
	}

	public void setData(MallBuyDataModel data) {
		this.data = data;
	}
	
}
