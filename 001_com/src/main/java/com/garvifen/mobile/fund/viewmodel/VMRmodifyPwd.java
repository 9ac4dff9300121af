package com.garvifen.mobile.fund.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

/**
 * Result of a trade password change as the screens get it.
 */
public class VMRmodifyPwd extends ViewModel {
	private String data;

	public void setData(String data) {
		this.data = data;
	}
}
