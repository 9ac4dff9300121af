/*
 * Summary of one goods item: id, name, point cost, sale price, stock, a short description and five
 * lists of image strings for different placements.
 */
package com.garvifen.mobile.mall.model;

import java.util.List;

public class MallGoodSummeryDataModel {
	private String id;
	private String name;
	/**
	 * pointsNeeded is an int while priceSale is a String, so price arithmetic needs parsing first;
	 * a missing point value reads as 0.
	 */
	private int pointsNeeded;
	private String priceSale;
	private int inventory;
	/**
	 * Short product text, null until set.
	 */
	private String briefProduct;
	/**
	 * The five image lists are kept as set, with no copying: each getter returns the same List
	 * object, so edits by one caller show for all, and any of them may be null.
	 */
	private List<String> images;
	private List<String> moDetailHeadImage;
	private List<String> moDetailImage;
	private List<String> moHomercImage;
	private List<String> moListImage;
	public String getBriefProduct() {
		return briefProduct;
	}
	public String getId() {
		return id;
	}
	public List<String> getImages() {
		return images;
	}
	public int getInventory() {
		return inventory;
	}
	public List<String> getMoDetailHeadImage() {
		return moDetailHeadImage;
	}
	public List<String> getMoDetailImage() {
		return moDetailImage;
	}
	public List<String> getMoHomercImage() {
		return moHomercImage;
	}
	public List<String> getMoListImage() {
		return moListImage;
	}
	public String getName() {
		return name;
	}
	public int getPointsNeeded() {
		return pointsNeeded;
	}
	public String getPriceSale() {
		return priceSale;
	}
	public void setBriefProduct(String briefProduct) {
		this.briefProduct = briefProduct;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImages(List<String> images) {
		this.images = images;
	}
	public void setInventory(int inventory) {
		this.inventory = inventory;
	}
	public void setMoDetailHeadImage(List<String> moDetailHeadImage) {
		this.moDetailHeadImage = moDetailHeadImage;
	}
	public void setMoDetailImage(List<String> moDetailImage) {
		this.moDetailImage = moDetailImage;
	}
	public void setMoHomercImage(List<String> moHomercImage) {
		this.moHomercImage = moHomercImage;
	}
	public void setMoListImage(List<String> moListImage) {
		this.moListImage = moListImage;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPointsNeeded(int pointsNeeded) {
		this.pointsNeeded = pointsNeeded;
	}
	public void setPriceSale(String priceSale) {
		this.priceSale = priceSale;
	}
	
	
}
