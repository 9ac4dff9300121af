/*
 * Holds one item of the attention list, shaped like the JSON sample in the comment before the
 * class: id, product id, point cost, names for PC and mobile, and three image arrays.
 */
package com.garvifen.mobile.mall.model;

/**
 *   "pcdetailheadImage": [
"http://203.0.113.10/mall/static/test/goods_2000001954010292.jpg"
],
"modetailheadImage": [
"http://203.0.113.10/mall/static/test/goods_2000001954010292.jpg"
],
"id": "2000002530442127",
"pointsSpend": 100,
"namePc": "iPhone手机保护壳全铝合金手机保护壳推拉盖带包手机壳苹",
"nameMobile": "iPhone手机保护壳全铝合金手机保护壳推拉盖带包手机壳苹",
"productId": "1301000004",
"moListImage": [
"http://203.0.113.10/mall/static/test/goods_2000001954010292.jpg"
]
 */
public class MallAttontionItemDataModel {
	
	/**
	 * id and productId are separate strings; in the sample they hold different values.
	 */
	private String id;
	/**
	 * An int, so only whole point costs fit; 100 in the sample, 0 when unset.
	 */
	private int pointsSpend;
	private String namePc;
	private String nameMobile;
	private String productId;
	/**
	 * Read and written through getMoListImage and setMoListImage.
	 */
	private String[] molistImage;
	/**
	 * The array getters return the stored array itself, so a caller that changes an element
	 * changes it for every holder of this object.
	 */
	private String [] pcdetailheadImage;
	private String [] modetailheadImage;
	public String getId() {
		return id;
	}
	public String[] getMoListImage() {
		return molistImage;
	}
	public String[] getModetailheadImage() {
		return modetailheadImage;
	}

	public String getNameMobile() {
		return nameMobile;
	}
	public String getNamePc() {
		return namePc;
	}
	public String[] getPcdetailheadImage() {
		return pcdetailheadImage;
	}
	public int getPointsSpend() {
		return pointsSpend;
	}
	public String getProductId() {
		return productId;
	}
	public void setId(String id) {
		this.id = id;

	}
	public void setMoListImage(String[] molistImage) {
		this.molistImage = molistImage;
	}
	public void setModetailheadImage(String[] modetailheadImage) {
		this.modetailheadImage = modetailheadImage;
	}
	public void setNameMobile(String nameMobile) {
		this.nameMobile = nameMobile;
	}
	public void setNamePc(String namePc) {
		this.namePc = namePc;
	}
	public void setPcdetailheadImage(String[] pcdetailheadImage) {
		this.pcdetailheadImage = pcdetailheadImage;
	}
	public void setPointsSpend(int pointsSpend) {
		this.pointsSpend = pointsSpend;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	

}
