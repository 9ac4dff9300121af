/*
 * Withdrawal fee payload extending ApiResult, with the amount carried as a string.
 */
package com.garvifen.model;

public class WithdrawFee extends ApiResult {

	public String amount;

}
