/*
 * A ViewModel subclass that adds only a private tag constant.
 */
package com.garvifen.mobile.fund.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

public class VMnoticeList extends ViewModel {
	@SuppressWarnings("unused")
	private static final String TAG = "VMnoticeList";
}
