/*
 * Holds buyer identity and order fields for a request and turns itself into JSON with Gson,
 * logging the result before returning it.
 */
package com.garvifen.mobile.insurance.request2;

import com.garvifen.mobile.util.AppLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class InsuranceRequest
{
	private String userName;

	private String idCard;

	private String phone;

	private String orderId;

	private String address;

	public InsuranceRequest()
	{

	}

	/**
	 * Sets all five fields at once, while the no-argument constructor leaves them all null.
	 */
	public InsuranceRequest(String userName, String idCard, String phone,
			String orderId, String address)
	{
		super();
		this.userName = userName;
		this.idCard = idCard;
		this.phone = phone;
		this.orderId = orderId;
		this.address = address;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getIdCard()
	{
		return idCard;
	}

	public void setIdCard(String idCard)
	{
		this.idCard = idCard;
	}

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public String getOrderId()
	{
		return orderId;
	}

	public void setOrderId(String orderId)
	{
		this.orderId = orderId;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}
	
	/**
	 * Because this field is static, Gson skips it and it never appears in the JSON output.
	 */
	public static final String TAG = InsuranceRequest.class.getSimpleName();
	
	public String toJson()
	{
		// A default Gson leaves out null fields, so any field left unset is missing from the
		// string rather than written as null.
		Gson gson = new GsonBuilder().create();
		String json = gson.toJson(this);
		AppLog.debug(TAG, "json = " + json);
		return json;
	}
}
