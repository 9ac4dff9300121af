package com.garvifen.model;

import java.io.Serializable;

/**
 * A loan as the repayment plan and the progress views read it.
 */
public class Loan implements Serializable {

    public Duration duration;

    public double amount;

    /**
     * The share already invested, 0..1.
     */
    public double investPercent;

    /**
     * A LoanStatus name.
     */
    public String status;

    /**
     * Opening time, epoch milliseconds.
     */
    public long timeOpen;

    /**
     * Milliseconds left until the opening (timeOpen - now), counted down by the progress views.
     */
    public long timeLoss;

    /**
     * The part of timeLoss below the next whole unit shown, kept by the progress views' tick.
     */
    public long tickLoss;
}
