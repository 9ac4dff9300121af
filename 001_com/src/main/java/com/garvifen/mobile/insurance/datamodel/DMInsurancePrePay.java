/*
 * Holds a code string and a message string as its two private fields.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

public class DMInsurancePrePay extends DataModel {
	private String code;
	private String message; // 描述消息

}
