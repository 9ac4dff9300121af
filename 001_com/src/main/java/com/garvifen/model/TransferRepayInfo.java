package com.garvifen.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable repayment summary for a transferred claim, holding the status, remaining interest,
 * principal and amount, and the per-period InvestRepayment list.
 */
public class TransferRepayInfo implements Serializable {
    private static final long serialVersionUID = -1133327509385490352L;


    public String status;

    //回款进度,剩余本息
    public double totaInterest;

    //剩余本息
    public double totalPrincipal;

    //当前待收
    public double totalAmount;

    /**
     * Starts as true, so it stays true when nothing assigns it.
     */
    public boolean creditAssignTurnOut =true;

    public List<InvestRepayment> investRepayments;

}
