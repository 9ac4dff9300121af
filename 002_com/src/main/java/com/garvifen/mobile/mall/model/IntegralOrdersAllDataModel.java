/*
 * Wrapper holding one IntegralOrdersDataModel under data; null until setData is called.
 */
package com.garvifen.mobile.mall.model;

public class IntegralOrdersAllDataModel {
	private IntegralOrdersDataModel data;

	public IntegralOrdersDataModel getData() {
		return data;
	}

	public void setData(IntegralOrdersDataModel data) {
		this.data = data;
	}
	

	
}
