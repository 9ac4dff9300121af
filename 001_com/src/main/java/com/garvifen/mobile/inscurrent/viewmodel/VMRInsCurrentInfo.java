/*
 * Holds summary values for display. The interest setters accept a nullable Double and store either
 * "--" or Formatter.formatTwoDecimalsString output, so their getters return ready text. The total
 * asset stays a raw double, tips are an array, and the remaining fields are stored as given.
 */
package com.garvifen.mobile.inscurrent.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.common.Formatter;

public class VMRInsCurrentInfo extends ViewModel {

	private String[] tips;// 保险理财投资介绍
	private double totalAsset;// 持有资产
	private String totalInterest;// 累计收益
	private String yesterdayInterest;// 前日收益/每日收益
	private String bannerTip;// banner链接对应的提示内容
	private String bannerLink;// 保险理财页面顶部banner
	private String productId;//产品id
	private boolean isInvestCurrent;		//是否是保险理财投资过的用户

	public String getBannerTip() {
		return bannerTip;
	}

	public void setBannerTip(String bannerTip) {
		this.bannerTip = bannerTip;
	}

	public String getBannerLink() {
		return bannerLink;
	}

	public void setBannerLink(String bannerLink) {
		this.bannerLink = bannerLink;
	}

	/**
	 * Returns the stored array itself, so changes made through it change this model.
	 */
	public String[] getTips() {
		return tips;
	}

	public void setTips(String[] tips) {
		this.tips = tips;
	}

	public String getYesterdayInterest() {
		return yesterdayInterest;
	}

	/**
	 * Example: 3.0 becomes "3.0" by string concatenation and is then formatted, while null yields
	 * "--".
	 */
	public void setYesterdayInterest(Double yesterdayInterest) {
		if (yesterdayInterest == null) {
			this.yesterdayInterest = "--";
		} else {
			this.yesterdayInterest = Formatter.formatTwoDecimalsString(yesterdayInterest + "");
		}

	}

	public String getTotalInterest() {
		return totalInterest;
	}

	public void setTotalInterest(Double totalInterest) {
		if (totalInterest == null) {
			this.totalInterest = "--";
		} else {
			this.totalInterest = Formatter.formatTwoDecimalsString(totalInterest + "");
		}
	}

	public double getTotalAsset() {
		return totalAsset;
	}

	/**
	 * This setter takes a Double but stores a primitive, so a null fails on unboxing with
	 * NullPointerException instead of becoming "--" as in the interest setters.
	 */
	public void setTotalAsset(Double totalAsset) {
		this.totalAsset = totalAsset;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}


	public boolean isInvestCurrent() {
		return isInvestCurrent;
	}

	public void setInvestCurrent(boolean isInvestCurrent) {
		this.isInvestCurrent = isInvestCurrent;
	}
}
