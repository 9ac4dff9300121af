package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One fund brand (company) of the top list.
 */
public class DMfundBrand extends DataModel {
	private String name;
	private String code;
	private String img;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public String getImg() {
		return img;
	}
}
