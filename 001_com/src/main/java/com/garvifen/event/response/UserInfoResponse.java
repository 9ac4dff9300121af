/*
 * One constructor stores a UserInfo after the superclass no-arg constructor; the other passes a
 * message on, leaving userInfo null.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.model.UserInfo;

public class UserInfoResponse extends ApiResultEvent{
	public UserInfo userInfo;

	public UserInfoResponse(UserInfo userInfo) {
		super();
		this.userInfo = userInfo;
	}
	
	public UserInfoResponse(String message) {
		super(message);
	}
}
