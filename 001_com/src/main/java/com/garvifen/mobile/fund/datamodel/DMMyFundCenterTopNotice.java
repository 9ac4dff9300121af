package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Notice banner of my fund center.
 */
public class DMMyFundCenterTopNotice extends DataModel {
	private String word;
	private String url;

	public String getWord() {
		return word;
	}

	public String getUrl() {
		return url;
	}
}
