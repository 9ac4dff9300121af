/*
 * Wrapper holding one MallGiftShopHeaderDataModel under data; null until setData is called.
 */
package com.garvifen.mobile.mall.model;

public class MallGiftShopHeaderDataModelResult {
	private MallGiftShopHeaderDataModel data;

	public MallGiftShopHeaderDataModel getData() {
		return data;
	} 

	public void setData(MallGiftShopHeaderDataModel data) {
		this.data = data;
	}
	
	
}
