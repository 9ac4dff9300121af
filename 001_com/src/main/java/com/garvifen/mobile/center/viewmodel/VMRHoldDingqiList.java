/*
 * Wraps one VMHoldDingqiListData in its data field, null until setData runs.
 */
package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

public class VMRHoldDingqiList extends ViewModel{

	private VMHoldDingqiListData data;

	public VMHoldDingqiListData getData() {
		return data;
	}

	public void setData(VMHoldDingqiListData data) {
		this.data = data;
	}
	
	
}
