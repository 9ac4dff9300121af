/*
 * Built either from a User, via the superclass no-arg constructor, or from a message, leaving user
 * null.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.model.User;

public class UserResponse extends ApiResultEvent{
	public  User user;

	public UserResponse(User user) {
		super();
		this.user = user;
	}
	
	public UserResponse(String message) {
		super(message);
	}
}
