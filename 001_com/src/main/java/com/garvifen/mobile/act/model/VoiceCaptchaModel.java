/*
 * Response wrapper with an empty nested DataBean payload type and no fields of its own.
 */
package com.garvifen.mobile.act.model;

import com.garvifen.base.model.DataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;

public class VoiceCaptchaModel extends ObjectErrorDetectableModel{
	
	public static class DataBean extends DataModel {}
}
