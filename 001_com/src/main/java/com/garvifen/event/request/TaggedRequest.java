/*
 * Holds an int code, a message string and a payload typed by the UIMessage parameter. Each value
 * can be read or changed through its public field or through the matching getter and setter.
 */
package com.garvifen.event.request;

public class TaggedRequest<UIMessage> {
	public int code;
	public String message;
	public UIMessage data;

	public TaggedRequest(int code, String msg, UIMessage data) {
		this.code = code;
		this.message = msg;
		this.data = data;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public UIMessage getData() {
		return data;
	}

	public void setData(UIMessage data) {
		this.data = data;
	}
}
