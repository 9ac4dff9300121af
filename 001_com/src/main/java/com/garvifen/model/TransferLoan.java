package com.garvifen.model;

import java.io.Serializable;

/**
 * A loan claim offered for transfer: a row of TransferLoanList, drawn by TransferLoanProgress.
 */
public class TransferLoan implements Serializable {

    public String id;

    public String title;

    /**
     * A TransferLoanStatue name.
     */
    public String status;

    public double creditDealAmount;

    public double bidDealAmount;
}
