package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

/**
 * The rows of the fund channel page, in the order they are shown.
 */
public class DMRcmsFundChannel extends ObjectErrorDetectableModel {
	private List<DMcmsFundRow> data;

	public List<DMcmsFundRow> getData() {
		return data;
	}
}
