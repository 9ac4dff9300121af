package com.garvifen.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The detail of one investment (loan or credit-assignment purchase) with its repayment plan.
 */
public class InvestRecordDetail extends ObjectErrorDetectableModel {

    public Data data;

    /** The id of the loan the investment belongs to. */
    public String getNormalLoanId() {
        return data == null ? null : data.loanId;
    }

    public static class Data implements Serializable {
        public String investId;
        public String loanId;
        public String title;
        /** NORMAL, CREDITASSIGN, ... */
        public String type;
        public double investAmount;
        public double principalAndInterest;
        public double genInterestAmount;
        public long investDate;
        public long genInterestDate;
        public String repayMethod;
        public int paidPeriod;
        public int totalPeriod;
        /** NORMALASSIGNABLE, ONCEASSIGNABLE or another value for not assignable. */
        public String assignable = "";
        public String transferStatus;
        public double percentRate;
        public String guaranteeDesc;
        public UsedWelfare usedWelfare;
        public List<PriviLeges> privileges;
        public ArrayList<InvestRecordRepayPlanItem> repaymentPlan;
    }
}
