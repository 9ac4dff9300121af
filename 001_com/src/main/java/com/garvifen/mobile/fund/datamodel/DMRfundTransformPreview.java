/*
 * Holds one DMfundTransformPreview object as data and adds no logic to ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundTransformPreview extends ObjectErrorDetectableModel {

	private DMfundTransformPreview data;

	public DMfundTransformPreview getData() {
		return data;
	}

	public void setData(DMfundTransformPreview data) {
		this.data = data;
	}

}
