package com.garvifen.model;

/**
 * Bank card with per-transaction and daily limits kept as doubles.
 */
public class DictStCardInfo {

	public String name;// 银行卡名称,
	public String no;// 银行卡号,
	public double singleLimit;// 单次限额,
	public double dailyLimit;// 每日限额
}
