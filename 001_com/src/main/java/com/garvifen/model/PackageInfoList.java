/*
 * Serializable page of PackageInfo results with a totalSize that is stored separately from the
 * list's own length.
 */
package com.garvifen.model;

import java.io.Serializable;
import java.util.List;

public class PackageInfoList implements Serializable{

	private static final long serialVersionUID = -8472498486618444010L;
	
	public List<PackageInfo> results;
	public int totalSize;

}
