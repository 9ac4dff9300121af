/*
 * Holds a list of DMfundTransform entries as data, with everything else inherited from
 * ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

public class DMRfundTransform extends ObjectErrorDetectableModel {

	private List<DMfundTransform> data;

	public List<DMfundTransform> getData() {
		return data;
	}

	public void setData(List<DMfundTransform> data) {
		this.data = data;
	}
}
