package com.garvifen.model.enums;

/**
 * How a loan is repaid: all at the end, monthly interest with the principal at the end, equal
 * monthly installments, or equal principal parts.
 */
public enum RepaymentMethod {
    BulletRepayment,
    MonthlyInterest,
    EqualInstallment,
    EqualPrincipal;

    /** The method of this name; an unknown or missing name is taken as equal installments, as its label is. */
    public static RepaymentMethod getInstance(String name) {
        for (RepaymentMethod method : values()) {
            if (method.name().equals(name)) {
                return method;
            }
        }
        return EqualInstallment;
    }

    /** The label shown for this method (LoanCalculator.getRepaymentLabel). */
    public String getKey() {
        return com.garvifen.mobile.common.LoanCalculator.getRepaymentLabel(name());
    }
}
