/*
 * Holds a key string and a name string as two private fields.
 */
package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

public class VMAssetFlowItemRecordType extends ViewModel {

	private String key;
	private String name;
}
