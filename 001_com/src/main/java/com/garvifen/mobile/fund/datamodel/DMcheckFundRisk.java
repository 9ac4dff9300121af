/*
 * Carries one boxed flag, isBeyondRisk, and its getter returns null when the flag is absent rather
 * than defaulting to false.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMcheckFundRisk extends DataModel {
	private Boolean isBeyondRisk;

	public Boolean getIsBeyondRisk() {
		return isBeyondRisk;
	}

	public void setIsBeyondRisk(Boolean isBeyondRisk) {
		this.isBeyondRisk = isBeyondRisk;
	}
}
