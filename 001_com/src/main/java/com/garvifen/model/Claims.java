/*
 * Pairs a ClaimsInfo payload with a success flag and an error text.
 */
package com.garvifen.model;

public class Claims {
	public ClaimsInfo data;
	public String error;
	public boolean success;
}
