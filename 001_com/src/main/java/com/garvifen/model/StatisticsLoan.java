package com.garvifen.model;

/**
 * Loan statistics in which every count and amount is a long, so the amounts come as whole numbers
 * with no fraction.
 */
public class StatisticsLoan {

    public long clearedLoanNum;
    public long currentLoanAmount;
    public long overdueLoanNum;
    public long pendingLoanNum;
    public long pendingLoanRequestAmount;
    public long settledLoanNum;
    public long totalLoanAmount;
    public long totalLoanNum;
}
