/*
 * Groups investment and loan statistics with a certificate progress value.
 */
package com.garvifen.model;

public class UserStatistics {

	public StatisticsInvest invest;
	public StatisticsLoan loan;
	public long certificateProgress;

}
