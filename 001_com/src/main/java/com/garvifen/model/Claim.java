/*
 * Describes one transferred claim: its amounts, discount rate, status, settlement time as a long,
 * and an amount unit label.
 */
package com.garvifen.model;

public class Claim {
	public String id;
	public String title;
	public double transferAmount;//转让金额
	public double leftAmount;//剩余金额
	public double percentDiscount;//折价率
	public String status;
	public long settledTime;
	public String amountUnit;
}
