/*
 * Serializable description of the client device: a code, version and content strings, model, SDK,
 * language and screen resolution.
 */
package com.garvifen.model;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

	private static final long serialVersionUID = 3764512274256297433L;
	public int code;
	public String version;
	public String content;
	public String model;
	public String sdk;
	public String lang;
	public String resolution;

}
