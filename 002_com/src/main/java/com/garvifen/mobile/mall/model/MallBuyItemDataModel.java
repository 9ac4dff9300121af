/*
 * One buyable goods item: id, name, point cost, sale price, list images and stock count, matching
 * the sample in the comment within the class.
 */
package com.garvifen.mobile.mall.model;

public class MallBuyItemDataModel {
	/**
	 *   "pcdetailheadImage": [
"http://203.0.113.10/mall/static/test/goods_2000001954010292.jpg"
],
"modetailheadImage": [
"http://203.0.113.10/mall/static/test/goods_2000001954010292.jpg"
],
"priceSale": "129.00",
"id": "2000002520020249",
"inventory": 10,
"moListImage": [
"http://203.0.113.10/mall/static/test/goods_2000002093561361.jpg"
],
"name": "iPhone手机保护壳全铝合金手机保护壳推拉盖带包手机壳苹果5代金属套全套4S（活动）【中、小件】",
"pointsNeeded": 1000
	 */
	private String id;
	private String name;
	/**
	 * Held as doubles; the sample gives pointsNeeded as 1000 and priceSale as the quoted text
	 * "129.00".
	 */
	private double pointsNeeded;
	private double priceSale;
	/**
	 * Read and written through getImage and setImage; the same array object is handed to every
	 * caller.
	 */
	private String [] moListImage;
	/**
	 * Stock count; 10 in the sample, 0 when unset.
	 */
	private int inventory;
	public String getId() {
		return id;
	}
	public String[] getImage() {
		return moListImage;
	}
	public int getInventory() {
		return inventory;
	}
	public String getName() {
		return name;
	}
	public double getPointsNeeded() {
		return pointsNeeded;
	}
	
	public double getPriceSale() {
		return priceSale;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImage(String[] moListImage) {
		this.moListImage = moListImage;
	}
	public void setInventory(int inventory) {
		this.inventory = inventory;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPointsNeeded(double pointsNeeded) {
		this.pointsNeeded = pointsNeeded;
	}
	
	public void setPriceSale(double priceSale) {
		this.priceSale = priceSale;
	}
	
	

	
}
