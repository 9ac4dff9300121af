/*
 * Holds one DMImageCaptcha payload in its data field, with plain accessors.
 */
package com.garvifen.mobile.account.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRImageCaptcha extends ObjectErrorDetectableModel {
	private DMImageCaptcha data;

	public DMImageCaptcha getData() {
		return data;
	}

	public void setData(DMImageCaptcha data) {
		this.data = data;
	}
}
