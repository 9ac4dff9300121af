package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

/**
 * One page of fund notices.
 */
public class DMRfundNotice extends ObjectErrorDetectableModel {
	private List<DMfundNotice> data;

	public List<DMfundNotice> getData() {
		return data;
	}

	/**
	 * One notice: its id, title and the page that shows it.
	 */
	public static class DMfundNotice extends DataModel {
		private String id;
		private String title;
		private String url;

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}
	}
}
