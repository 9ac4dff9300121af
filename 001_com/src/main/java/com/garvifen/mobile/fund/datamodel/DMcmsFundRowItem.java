/*
 * Holds the fields of one fund row as given, plus a position flag, an id and two helpers that
 * classify incomeType as up or down. Every field except isLast and id is a String. The class
 * parses none of them, so rates, amounts and status all stay text.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMcmsFundRowItem extends DataModel {
	/**
	 * Primitive, so an unset row reads as not last rather than null.
	 */
	private boolean isLast;
	/**
	 * The image/openurl pair and the imgSrc/url pair are separate fields with their own accessors.
	 * Nothing here copies one pair into the other, so a reader must pick the pair that the source
	 * filled.
	 */
	private String image;
	private String openurl;

	private String imgSrc;
	private String url;
	private String title;
	private String subtitle;
	private String words;
	/**
	 * Primitive int, so an absent id reads as 0 and cannot be told apart from a real id of 0.
	 */
	private int id;
	private String purchaseAmount;
	private String content;
	private String incomeCondition;
	private String realRate;
	private String fundCode;
	private String purStatus;
	private String origRate;
	private String ordernum;

	private String fundName;
	private String recommendQuota;
	private String discount;
	private String fontcolor;
	/**
	 * Read by isUp and isDown, and the setter stores any text unchecked.
	 */
	private String incomeType;

	public boolean isLast() {
		return isLast;
	}

	public void setLast(boolean isLast) {
		this.isLast = isLast;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getOpenurl() {
		return openurl;
	}

	public void setOpenurl(String openurl) {
		this.openurl = openurl;
	}

	public String getImgSrc() {
		return imgSrc;
	}

	public void setImgSrc(String imgSrc) {
		this.imgSrc = imgSrc;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getWords() {
		return words;
	}

	public void setWords(String words) {
		this.words = words;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPurchaseAmount() {
		return purchaseAmount;
	}

	public void setPurchaseAmount(String purchaseAmount) {
		this.purchaseAmount = purchaseAmount;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIncomeCondition() {
		return incomeCondition;
	}

	public void setIncomeCondition(String incomeCondition) {
		this.incomeCondition = incomeCondition;
	}

	public String getRealRate() {
		return realRate;
	}

	public void setRealRate(String realRate) {
		this.realRate = realRate;
	}

	public String getFundCode() {
		return fundCode;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public String getPurStatus() {
		return purStatus;
	}

	public void setPurStatus(String purStatus) {
		this.purStatus = purStatus;
	}

	public String getOrigRate() {
		return origRate;
	}

	public void setOrigRate(String origRate) {
		this.origRate = origRate;
	}

	public String getOrdernum() {
		return ordernum;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getRecommendQuota() {
		return recommendQuota;
	}

	public void setRecommendQuota(String recommendQuota) {
		this.recommendQuota = recommendQuota;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getFontcolor() {
		return fontcolor;
	}

	public void setFontcolor(String fontcolor) {
		this.fontcolor = fontcolor;
	}

	public String getIncomeType() {
		return incomeType;
	}

	public void setIncomeType(String incomeType) {
		this.incomeType = incomeType;
	}

	/**
	 * Matches case-insensitively, so "up", "Up" and "UP" all return true. A null incomeType
	 * returns false because the literal is the receiver of equalsIgnoreCase.
	 */
	public boolean isUp() {
		return "up".equalsIgnoreCase(getIncomeType());
	}

	/**
	 * Matches "down" the same way. Any other value, including null or empty, makes both isUp and
	 * isDown false, so callers need a third, neutral case.
	 */
	public boolean isDown() {
		return "down".equalsIgnoreCase(getIncomeType());
	}
}
