/*
 * Response wrapper with a success flag, a list of DictStCardInfo entries and error text.
 */
package com.garvifen.model;

import java.util.List;

public class DictStCardListData {
	public boolean success;
	public List<DictStCardInfo> data;
	public String error;
}
