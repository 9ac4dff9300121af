package com.garvifen.model;

import java.io.Serializable;

/**
 * A credit assignment (transfer of a loan claim): TransferLoanDetailNew.creditAssign, passed to the
 * buy screen as the "transferDetail" extra.
 */
public class CreditAssign implements Serializable {

    public String id;

    public String title;

    public String loanId;

    public String loanTitle;

    public String userId;

    public String productKey;

    /**
     * A TransferLoanStatue name (OPEN, FINISHED, ...).
     */
    public String status;

    /**
     * NORMALASSIGNABLE, ONCEASSIGNABLE or NONEASSIGNABLE.
     */
    public String assignType;

    /**
     * A RepaymentMethod name.
     */
    public String repayMethod;

    public double creditValue;

    public double creditDealAmount;

    public double leftCreditDealAmount;

    public double creditDealRate;

    public double creditAssignRatio;

    /**
     * In hundredths of a percent (shown as rate / 100.0 + "%").
     */
    public double rate;

    public double minAmount;

    public double minProductBidAmount;

    /**
     * Months of the loan; leftMonths of them are still to run.
     */
    public int duration;

    public int leftMonths;

    /**
     * Epoch milliseconds.
     */
    public long timeOpen;

    public long timeFinished;
}
