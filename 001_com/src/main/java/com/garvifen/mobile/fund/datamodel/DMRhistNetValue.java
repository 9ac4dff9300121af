/*
 * Holds a list of daily net-value records. Each DMhistNetValue exposes its values twice, as
 * numbers for calculation and as formatted strings for display, and each path handles null
 * differently.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.common.Formatter;

import java.util.List;

public class DMRhistNetValue extends ObjectErrorDetectableModel {

	private List<DMhistNetValue> data;

	public List<DMhistNetValue> getData() {
		return data;
	}

	public void setData(List<DMhistNetValue> data) {
		this.data = data;
	}

	public static class DMhistNetValue extends DataModel {

		private String date;
		// 每日净值
		private Float netValue;
		// 累计净值
		private Float totalNetValue;
		// 日增长率（百分比的值）
		private Double dayIncrease;

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		/**
		 * Returns 0f for a missing value while getNetValueString shows "--". The total net value
		 * getters follow the same pairing.
		 */
		public Float getNetValue() {
			return netValue != null ? netValue : 0f;
		}

		public String getNetValueString() {
			return netValue != null ? Formatter.getFourDecimalFormat().format(netValue) : "--";
		}

		public void setNetValue(Float netValue) {
			this.netValue = netValue;
		}

		public Float getTotalNetValue() {
			return totalNetValue != null ? totalNetValue : 0f;
		}

		public String getTotalNetValueString() {
			return totalNetValue != null ? Formatter.getFourDecimalFormat().format(totalNetValue) : "--";
		}

		public void setTotalNetValue(Float totalNetValue) {
			this.totalNetValue = totalNetValue;
		}

		/**
		 * Rounds by formatting with the half-up formatter and parsing the text back, so the number
		 * matches what getDayIncreaseString shows. Unlike the Float getters, it returns null
		 * rather than a zero default when the value is missing.
		 */
		public Double getDayIncrease() {
			return dayIncrease != null ? Double.parseDouble(Formatter.getHalfUpFormat().format(dayIncrease))
					: null;
		}

		public String getDayIncreaseString() {
			return dayIncrease != null ? Formatter.getHalfUpFormat().format(dayIncrease) : "--";
		}

		public void setDayIncrease(Double dayIncrease) {
			this.dayIncrease = dayIncrease;
		}
	}

}
