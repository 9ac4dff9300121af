/*
 * Holds a server time, a scheduled value and a list of MoneyLoan entries.
 */
package com.garvifen.model;

import java.util.List;

public class LoanList {

	public long serverTime;
	public long scheduled;
	public List<MoneyLoan> list;
	
}
