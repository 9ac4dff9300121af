/*
 * Serializable holder for one integer count, zero when not set.
 */
package com.garvifen.model;

import java.io.Serializable;

public class PackageCount implements Serializable {

	private static final long serialVersionUID = -2667924617695373401L;
	
	public int count;
}
