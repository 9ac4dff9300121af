package com.garvifen.model;

import java.io.Serializable;

/**
 * One row of an investment's repayment plan: its type (repayment, couponInterest, FLOAT_RATE),
 * status (UNDUE, REPAYED, OVERDUE, ...), amounts and dates (epoch ms). Rows sort by sortDate.
 */
public class InvestRecordRepayPlanItem implements Serializable, Comparable<InvestRecordRepayPlanItem> {

    public String type;
    public String status;
    public double principal;
    public double interest;
    public double couponInterest;
    public String floatRateInterest;
    public long repaymentDate;
    public long doRepaymentDate;
    public long sortDate;

    @Override
    public int compareTo(InvestRecordRepayPlanItem other) {
        return sortDate < other.sortDate ? -1 : (sortDate == other.sortDate ? 0 : 1);
    }
}
