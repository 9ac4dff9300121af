/*
 * Balance payload extending ApiResult, with the amount carried as a string.
 */
package com.garvifen.model;

public class UserBalance extends ApiResult {

	public String amount;  //用户余额

}
