/*
 * Holds three headline figures as doubles: turnover, credit assignment and bid period.
 */
package com.garvifen.model;

public class WelcomeStatistics {

	public double turnover;//成交额
	
	public double creditAssign;//债权转让
	
	public double bidDays;//标的用款期限
	
}
