/*
 * Plain holder of summary values for a screen: a tip string, three whole-number amounts and a
 * banner tip, each set and read back unchanged with no formatting or null handling.
 */
package com.garvifen.mobile.inscurrent.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

public class VMCurrentInfo extends ViewModel {
	private String tips;// 保险理财投资介绍
	/**
	 * The amounts are int here, so fractional values cannot be held, unlike the formatted strings
	 * kept by VMRInsCurrentInfo.
	 */
	private int totalAsset;// 持有资产
	private int totalInterest;// 累计收益
	private int yesterdayInterest;// 前日收益/每日收益
	private String bannerTip;// banner链接对应的提示内容

	public String getBannerTip() {
		return bannerTip;
	}

	public void setBannerTip(String bannerTip) {
		this.bannerTip = bannerTip;
	}

	public int getYesterdayInterest() {
		return yesterdayInterest;
	}

	public void setYesterdayInterest(int yesterdayInterest) {
		this.yesterdayInterest = yesterdayInterest;
	}

	public int getTotalInterest() {
		return totalInterest;
	}

	public void setTotalInterest(int totalInterest) {
		this.totalInterest = totalInterest;
	}

	public int getTotalAsset() {
		return totalAsset;
	}

	public void setTotalAsset(int totalAsset) {
		this.totalAsset = totalAsset;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

}
