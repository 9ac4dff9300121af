/*
 * Holds one DMSecurityCertificateUserInfo payload in the data field, which getData and setData
 * read and replace.
 */
package com.garvifen.mobile.account.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRSecurityCertificateUserInfo extends ObjectErrorDetectableModel {
	private DMSecurityCertificateUserInfo data;

	public DMSecurityCertificateUserInfo getData() {
		return data;
	}

	public void setData(DMSecurityCertificateUserInfo data) {
		this.data = data;
	}
}
