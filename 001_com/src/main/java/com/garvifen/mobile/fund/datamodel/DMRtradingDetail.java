/*
 * Holds one DMtradingDetailData object as data on top of ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRtradingDetail extends ObjectErrorDetectableModel {

	/**
	 * Public tag set to the fully qualified class name by Class.getName().
	 */
	public static final String TAG = DMRtradingDetail.class.getName();

	private DMtradingDetailData data;

	public DMtradingDetailData getData() {
		return data;
	}

	public void setData(DMtradingDetailData data) {
		this.data = data;
	}

}
