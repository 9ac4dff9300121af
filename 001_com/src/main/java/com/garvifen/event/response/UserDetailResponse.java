/*
 * One constructor stores a UserDetail after the superclass no-arg constructor; the other passes a
 * message on and leaves userDetail null.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.model.UserDetail;

public class UserDetailResponse extends ApiResultEvent{

	public  UserDetail userDetail;

	public UserDetailResponse(UserDetail userDetail) {
		super();
		this.userDetail = userDetail;
	}
	public UserDetailResponse(String message) {
		super(message);
	}
}
