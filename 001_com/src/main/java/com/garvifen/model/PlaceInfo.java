/*
 * Serializable group of text fields for a current address and phone, plus hukou and native
 * province and city.
 */
package com.garvifen.model;

import java.io.Serializable;

public class PlaceInfo implements Serializable {

	private static final long serialVersionUID = 2246197443562427898L;
	
	public String currentAddress;
	public String currentPhone;
	public String hukouProvince;
	public String hukouCity;
	public String nativeProvince;
	public String nativeCity;

}
