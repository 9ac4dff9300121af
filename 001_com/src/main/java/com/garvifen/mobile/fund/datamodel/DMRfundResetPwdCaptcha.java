package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * Response of the request that sends the reset-trade-password captcha.
 */
public class DMRfundResetPwdCaptcha extends ObjectErrorDetectableModel {
	private String data;

	public String getData() {
		return data;
	}
}
