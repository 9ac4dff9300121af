/*
 * Holds a list of DMfundPeriodTrend entries as data, with everything else inherited from
 * ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

public class DMRfundPeriodTrend extends ObjectErrorDetectableModel {
	private List<DMfundPeriodTrend> data;

	public List<DMfundPeriodTrend> getData() {
		return data;
	}

	public void setData(List<DMfundPeriodTrend> data) {
		this.data = data;
	}
}
