/*
 * Serializable pair of a month number and the profit amount for that month.
 */
package com.garvifen.model;

import java.io.Serializable;

public class ProfitInfo implements Serializable {

	public int month;
	public double profitAmount;

}
