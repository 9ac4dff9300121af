/*
 * Wraps one VMAssignDingqiListData in its data field, null until set.
 */
package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

public class VMRAssignDingqiList extends ViewModel{
	
	private VMAssignDingqiListData data;

	public VMAssignDingqiListData getData() {
		return data;
	}

	public void setData(VMAssignDingqiListData data) {
		this.data = data;
	}

	
	
}
