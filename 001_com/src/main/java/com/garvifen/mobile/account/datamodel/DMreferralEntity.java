/*
 * Data model pairing an entityId with a realm string.
 */
package com.garvifen.mobile.account.datamodel;

import com.garvifen.base.model.DataModel;

public class DMreferralEntity extends DataModel {
	public String entityId;
	public String realm;
}
