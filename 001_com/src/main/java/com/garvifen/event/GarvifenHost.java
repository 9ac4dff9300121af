/*
 * Holds one environment's set of service base URLs as plain mutable fields, each read and written
 * through a getter and setter pair. HostConfig fills one instance per environment, reads another
 * from saved preferences, and checks that one with isComplete before choosing it. Nothing is
 * validated on set, so any field stays null until its setter is called.
 */
package com.garvifen.event;

import android.content.Context;
import android.text.TextUtils;

/**
 * GarvifenHost
 * 各服务的 Host 地址
 */
public class GarvifenHost {

	private Context context;

	private String backEndBase;
	private String backEndMall;
	private String news;
	private String mobileH5;
	private String mobileUpdate;
	private String mobileApp;
	private String mobilePush;
	private String ums;
	private String userStock;
    private String gblficc;
    private String cpBundle;
    private String algalon;

	public GarvifenHost(Context context) {
		this.context = context;
	}

    public String getAlgalonUrl() {
        return algalon;
    }
    public void setAlgalonUrl(String url) {
        this.algalon = url;
    }

	public String getGblficcUrl() {
		return gblficc;
	}

	public void setGblficcUrl(String url) {
		this.gblficc = url;
	}

    public String getCpBundleUrl() {
        return cpBundle;
    }

    public void setCpBundleUrl(String cpBundle) {
        this.cpBundle = cpBundle;
    }

	public String getUserStockUrl() {
		return userStock;
	}

	public void setUserStockUrl(String url) {
		this.userStock = url;
	}

	public String getUmsUrl() {
		return ums;
	}

	public void setUmsUrl(String url) {
		this.ums = url;
	}

	public String getBackEndBaseUrl() {
		return backEndBase;
	}

	public void setBackEndBaseUrl(String url) {
		this.backEndBase = url;
	}

	public String getBackEndMallUrl() {
		return backEndMall;
	}

	public void setBackEndMallUrl(String url) {
		this.backEndMall = url;
	}

	public String getNewsUrl() {
		return news;
	}

	public void setNewsUrl(String url) {
		this.news = url;
	}

	public String getMobileH5Url() {
		return mobileH5;
	}

	public void setMobileH5Url(String url) {
		this.mobileH5 = url;
	}

	public String getMobileUpdateUrl() {
		return mobileUpdate;
	}

	public void setMobileUpdateUrl(String url) {
		this.mobileUpdate = url;
	}

	public String getMobileAppUrl() {
		return mobileApp;
	}

	public void setMobileAppUrl(String url) {
		this.mobileApp = url;
	}

	public String getMobilePushUrl() {
		return mobilePush;
	}

	public void setMobilePushUrl(String url) {
		this.mobilePush = url;
	}


	/**
	 * True only if eight of the URLs are non-empty. News, gblficc, cpBundle and algalon are not
	 * checked, so a host lacking those still counts as complete. TextUtils.isEmpty treats null and
	 * "" alike.
	 */
	public boolean isComplete() {
		return (!TextUtils.isEmpty(getBackEndBaseUrl())
				&& !TextUtils.isEmpty(getBackEndMallUrl())
				&& !TextUtils.isEmpty(getMobileH5Url())
				&& !TextUtils.isEmpty(getMobileAppUrl())
				&& !TextUtils.isEmpty(getMobilePushUrl())
				&& !TextUtils.isEmpty(getUmsUrl())
				&& !TextUtils.isEmpty(getUserStockUrl())
				&& !TextUtils.isEmpty(getMobileUpdateUrl()));
	}

	@Override
	public String toString() {
		// Lists seven of the URLs; news, userStock, gblficc, cpBundle and algalon do not appear in
		// the text.
		return "GarvifenHost{" +
				", hostBackEndBase='" + backEndBase + '\'' +
				", hostBackEndMall='" + backEndMall + '\'' +
				", hostMobileH5='" + mobileH5 + '\'' +
				", hostMobileUpdate='" + mobileUpdate + '\'' +
				", hostMobileApp='" + mobileApp + '\'' +
				", hostMobilePush='" + mobilePush + '\'' +
				", hostUms='" + ums + '\'' +
				'}';
	}
}
