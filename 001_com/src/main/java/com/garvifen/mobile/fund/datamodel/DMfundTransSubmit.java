/*
 * Wraps a single applyId string; its accessors store and return it unchanged.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMfundTransSubmit extends DataModel{

	/**
	 * 返回applyId
	 */
	
	private String applyId;

	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}
	
}
