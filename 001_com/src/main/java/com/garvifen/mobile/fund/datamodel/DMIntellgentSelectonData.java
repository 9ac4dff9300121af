package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One smart selection category.
 */
public class DMIntellgentSelectonData extends DataModel {
	private String name;
	private String category;

	public String getName() {
		return name;
	}

	public String getCategory() {
		return category;
	}
}
