package com.garvifen.model.enums;

/**
 * The state of a credit-assignment (transfer) offer.
 */
public enum TransferLoanStatue {
    SCHEDULED,
    OPEN,
    FINISHED,
    CANCELED
}
