/*
 * Holds one set of Claim results plus a total count. results starts as an empty list rather than
 * null.
 */
package com.garvifen.model;

import java.util.ArrayList;
import java.util.List;

public class ClaimsInfo {
	public int totalSize;
	public List<Claim> results = new ArrayList<Claim>();
}
