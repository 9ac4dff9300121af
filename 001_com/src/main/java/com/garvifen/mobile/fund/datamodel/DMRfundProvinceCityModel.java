/*
 * Holds a list of DMInsuranceAddressProvince entries as data, so it reuses the province type from
 * the insurance package rather than a type of the fund package.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceAddressProvince;

import java.util.List;

public class DMRfundProvinceCityModel extends ObjectErrorDetectableModel {
	private List<DMInsuranceAddressProvince> data;

	public List<DMInsuranceAddressProvince> getData() {
		return data;
	}

	public void setData(List<DMInsuranceAddressProvince> data) {
		this.data = data;
	}
}
