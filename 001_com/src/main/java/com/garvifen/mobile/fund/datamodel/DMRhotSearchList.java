package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

/**
 * The hot search words of the fund search.
 */
public class DMRhotSearchList extends ObjectErrorDetectableModel {
	private List<DMhotSearch> data;

	public List<DMhotSearch> getData() {
		return data;
	}

	public static class DMhotSearch extends DataModel {
		private String content;

		public String getContent() {
			return content;
		}
	}
}
