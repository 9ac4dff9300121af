package com.garvifen.model;

/**
 * An amount in an invest statistic (StatisticsInvestSub.dueAmount, overdueAmount).
 */
public class Amount {
}
