package com.garvifen.model.enums;

/**
 * How a loan is repaid: all at the end, monthly interest with the principal at the end, equal
 * monthly installments, or equal principal parts.
 */
public enum RepaymentMethod {
    BulletRepayment,
    MonthlyInterest,
    EqualInstallment,
    EqualPrincipal
}
