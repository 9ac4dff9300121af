/*
 * Holds one point of a period trend: a date string, trend and average as Float, and a rank string.
 * Every accessor stores or returns its value unchanged, so any getter may return null.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMfundPeriodTrend extends DataModel{
	private String date;
	private Float 	trend;
	private Float 	avg;
	private String	rank;


	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public Float getTrend() {
		return trend;
	}

	public void setTrend(Float trend) {
		this.trend = trend;
	}

	public Float getAvg() {
		return avg;
	}

	public void setAvg(Float avg) {
		this.avg = avg;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}
}
