/*
 * Holds a list of DMfundPlanRecord entries as data, and the rest of its state comes from
 * ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

public class DMRfundPlanRecord extends ObjectErrorDetectableModel {
	private List<DMfundPlanRecord> data;

	public List<DMfundPlanRecord> getData() {
		return data;
	}

	public void setData(List<DMfundPlanRecord> data) {
		this.data = data;
	}

}
