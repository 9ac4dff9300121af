package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * Response of a trade password change.
 */
public class DMRmodifyPwd extends ObjectErrorDetectableModel {
	private String data;

	public String getData() {
		return data;
	}
}
