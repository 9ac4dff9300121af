package com.garvifen.model;

/**
 * Investment counts for one user, split by bid, overdue, breach, settled and cleared, plus the due
 * and overdue Amount objects and a double total.
 */
public class StatisticsInvestSub {

    public long biddedInvests;
    public long overdueInvests;
    public long breachInvests;
    public long settledInvests;
    public long clearedInvests;
    public String userId;

    public Amount dueAmount;
    public Amount overdueAmount;

    public double totalAmount;
}
