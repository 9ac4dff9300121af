package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * The fund of a holding detail: its name and the held share.
 */
public class DMfundCenterFundInfo extends DataModel {
	private String name;
	private String share;

	public String getName() {
		return name;
	}

	public String getShare() {
		return share;
	}
}
