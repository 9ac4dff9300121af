/*
 * Wrapper holding one MallAttontionDataModel under data; null until setData is called.
 */
package com.garvifen.mobile.mall.model;

public class MallAttontionAllDataModel {
	private MallAttontionDataModel data ;

	public MallAttontionDataModel getData() {
		return data;
	}
	
	
	
	public void setData(MallAttontionDataModel data) {
		this.data = data;
	}
	
}
