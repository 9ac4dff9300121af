package com.garvifen.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One scheduled repayment: principal, interest, the principal still outstanding after it, the
 * total amount and the due date (yyyy-MM-dd).
 */
public class Repayment implements Serializable {

    public double amountPrincipal;
    public double amountInterest;
    public double amountOutstanding;
    public double amount;
    public String dueDate;

    public Repayment() {
    }

    public Repayment(BigDecimal principal, BigDecimal interest, BigDecimal outstanding, Date dueDate) {
        this.amountPrincipal = principal.doubleValue();
        this.amountInterest = interest.doubleValue();
        this.amountOutstanding = outstanding.doubleValue();
        this.amount = principal.add(interest).doubleValue();
        this.dueDate = dueDate == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(dueDate);
    }
}
