/*
 * Holds a UserLoginExt behind a getter and setter on top of ObjectErrorDetectableModel; data stays
 * null until setData is called.
 */
package com.garvifen.event.response;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.model.UserLoginExt;

public class LoginDataModel extends ObjectErrorDetectableModel {
	public UserLoginExt getData() {
		return data;
	}

	public void setData(UserLoginExt data) {
		this.data = data;
	}

	private UserLoginExt data;
}
