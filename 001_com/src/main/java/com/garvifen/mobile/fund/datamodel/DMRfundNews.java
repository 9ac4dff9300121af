package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

/**
 * One page of fund news.
 */
public class DMRfundNews extends ObjectErrorDetectableModel {
	private List<DMfundNews> data;

	public List<DMfundNews> getData() {
		return data;
	}

	/**
	 * One news item; pubDate is in milliseconds.
	 */
	public static class DMfundNews extends DataModel {
		private long id;
		private String title;
		private String summary;
		private long pubDate;
		private String url;

		public long getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getSummary() {
			return summary;
		}

		public long getPubDate() {
			return pubDate;
		}

		public String getUrl() {
			return url;
		}
	}
}
