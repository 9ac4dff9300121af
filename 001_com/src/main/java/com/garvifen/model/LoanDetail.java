package com.garvifen.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A loan's repayment schedule as computed on the client: amount, total interest, duration,
 * repayment method name and the repayments.
 */
public class LoanDetail implements Serializable {

    public double amount;
    public double interest;
    public Duration duration;
    public String repaymentMethod;
    public List<Repayment> repayments = new ArrayList<>();

    public LoanDetail(BigDecimal amount, BigDecimal interest, Duration duration, String repaymentMethod) {
        this.amount = amount.doubleValue();
        this.interest = interest.doubleValue();
        this.duration = duration;
        this.repaymentMethod = repaymentMethod;
    }
}
