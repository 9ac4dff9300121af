/*
 * Holds a list of dividend records. Each DMhistBonus pairs a record date and a dividend date with
 * a dividend value, and the value has two null-safe read paths.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.common.Formatter;

import java.util.List;

public class DMRhistBonus extends ObjectErrorDetectableModel {

	private List<DMhistBonus> data;

	public List<DMhistBonus> getData() {
		return data;
	}

	public void setData(List<DMhistBonus> data) {
		this.data = data;
	}

	public static class DMhistBonus extends DataModel {

		private String recordDate;
		private String dividendDate;
		private Float dividendValue;

		public String getRecordDate() {
			return recordDate;
		}

		public void setRecordDate(String recordDate) {
			this.recordDate = recordDate;
		}

		public String getDividendDate() {
			return dividendDate;
		}

		public void setDividendDate(String dividendDate) {
			this.dividendDate = dividendDate;
		}

		/**
		 * Numeric read for calculations, where a missing value comes back as 0f and so cannot be
		 * told apart from a real zero.
		 */
		public Float getDividendValue() {
			return dividendValue != null ? dividendValue : 0f;
		}

		/**
		 * Text read for display, where a missing value shows as "--" instead of the 0 that the
		 * numeric getter returns.
		 */
		public String getDividendValueString() {
			return dividendValue != null ? Formatter.getFourDecimalFormat().format(dividendValue) : "--";
		}

		public void setDividendValue(Float dividendValue) {
			this.dividendValue = dividendValue;
		}
	}

}
