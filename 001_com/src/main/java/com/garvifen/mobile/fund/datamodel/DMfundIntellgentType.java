package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One sort option of a smart selection.
 */
public class DMfundIntellgentType extends DataModel {
	private String name;
	private String sortBy;

	public String getName() {
		return name;
	}

	public String getSortBy() {
		return sortBy;
	}
}
