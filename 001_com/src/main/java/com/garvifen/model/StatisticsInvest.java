package com.garvifen.model;

/**
 * Investment statistics that nest a StatisticsInvestSub and add frozen and interest amounts, open
 * and settled counts and currentYield.
 */
public class StatisticsInvest {
    public StatisticsInvestSub investStatistics;
    public double investFrozenAmount;
    public double investInterestAmount;
    public long   openStatusInvestNumber;
    public long   settledStatusInvestNumber;
    public long   currentYield;
}
