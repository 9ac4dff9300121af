package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One step of a trade's progress: status 1 succeeded, 2 failed, anything else not reached yet.
 */
public class DMtradingDetailProgress extends DataModel {
	private int status;
	private String title;
	private String desc;

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}
}
