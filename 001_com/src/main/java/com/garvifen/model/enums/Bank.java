package com.garvifen.model.enums;

/**
 * The banks whose cards can be bound, by their codes.
 */
public enum Bank {
    ABC,
    BCCB,
    BJRCB,
    BOC,
    BOCOM,
    BOS,
    CBHB,
    CCB,
    CEB,
    CIB,
    CITIC,
    CMB,
    CMBC,
    CZB,
    GDB,
    HKBEA,
    HXB,
    HZCB,
    ICBC,
    NJCB,
    PINGAN,
    PSBC,
    SDB,
    SPDB,
    SRCB
}
