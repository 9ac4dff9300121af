package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Query of a smart selection list: the category, how it is sorted, and the option name; state marks the chosen option.
 */
public class DMfundIntellgentQuery extends DataModel {
	private String category;
	private String sortBy;
	private boolean desc;
	private String name;
	private boolean state;

	public DMfundIntellgentQuery(String category, String sortBy, boolean desc, String name, boolean state) {
		this.category = category;
		this.sortBy = sortBy;
		this.desc = desc;
		this.name = name;
		this.state = state;
	}

	public String getCategory() {
		return category;
	}

	public String getSortBy() {
		return sortBy;
	}

	public boolean isDesc() {
		return desc;
	}

	public String getName() {
		return name;
	}

	public boolean isState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}
}
