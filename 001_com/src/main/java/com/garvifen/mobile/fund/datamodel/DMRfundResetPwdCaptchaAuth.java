/*
 * Holds a DMflowNo object as data and prints it in toString.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundResetPwdCaptchaAuth extends ObjectErrorDetectableModel {

	private DMflowNo data;

	public DMflowNo getData() {
		return data;
	}

	public void setData(DMflowNo data) {
		this.data = data;
	}

	/**
	 * Delegates to the toString of data, so a null data prints as data=null.
	 */
	@Override
	public String toString() {
		return "DMRfundResetPwdCaptchaAuth{" + "data=" + data + '}';
	}
}
