/*
 * Holds one DMSecurityCertificate payload in the data field, which getData and setData read and
 * replace.
 */
package com.garvifen.mobile.account.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRsecurityCertificate extends ObjectErrorDetectableModel {
	private DMSecurityCertificate data;

	public DMSecurityCertificate getData() {
		return data;
	}

	public void setData(DMSecurityCertificate data) {
		this.data = data;
	}
}
