/*
 * Wraps a LoanList under a single data field, which may be null.
 */
package com.garvifen.model;

public class LoanListWrap {

	public LoanList data;
	
}
