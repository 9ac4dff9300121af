/*
 * Wrapper holding one IntegralCalanderDataModel under data; null until setData is called.
 */
package com.garvifen.mobile.mall.model;

public class IntegralCalanderAllDataModel {
	private IntegralCalanderDataModel data;

	public IntegralCalanderDataModel getData() {
		return data;
	}

	public void setData(IntegralCalanderDataModel data) {
		this.data = data;
	}
	
}
