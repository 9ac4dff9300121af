package com.garvifen.model;

import java.io.Serializable;

/**
 * One repayment of an investment with its status (REPAYED, UNDUE, OVERDUE, ...).
 */
public class InvestRepayment implements Serializable {

    public Repayment repayment;

    public String status;
}
