/*
 * Response model holding two strings taken from the JSON keys "msg" and "ret".
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.google.gson.annotations.SerializedName;

public class DMActive extends ObjectErrorDetectableModel {

	@SerializedName("msg")
	public String msg ;
	@SerializedName("ret")
	public String ret ;

}
