package com.garvifen.model.enums;

/**
 * The life cycle of a loan.
 */
public enum LoanStatus {
    SCHEDULED,
    OPENED,
    FINISHED,
    SETTLED,
    OVERDUE,
    CLEARED,
    FAILED,
    CANCELED
}
