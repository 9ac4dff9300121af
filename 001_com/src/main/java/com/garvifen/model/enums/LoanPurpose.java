package com.garvifen.model.enums;

/**
 * The loan products a loan list can be filtered by.
 */
public enum LoanPurpose {
    FENG_CX,
    FENG_RT
}
