package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

/**
 * The fund categories of the ranking screen.
 */
public class DMRfundCategory extends ObjectErrorDetectableModel {
	private List<DMFundCategory> data;

	public List<DMFundCategory> getData() {
		return data;
	}

	/**
	 * One category; isMoney tells money-market (true) from other funds (false), null when unknown.
	 */
	public static class DMFundCategory extends DataModel {
		private String name;
		private String code;
		private Boolean isMoney;

		public String getName() {
			return name;
		}

		public String getCode() {
			return code;
		}

		public Boolean isMoney() {
			return isMoney;
		}
	}
}
