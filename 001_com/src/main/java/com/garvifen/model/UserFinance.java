/*
 * Serializable record of whether the user has a house or car, whether each carries a loan, and a
 * long number for each.
 */
package com.garvifen.model;

import java.io.Serializable;

public class UserFinance implements Serializable {
    private static final long serialVersionUID = -4222963670378630772L;
    public boolean house;
    public boolean houseLoan;
    public long houseNumber;
    public boolean car;
    public boolean carLoan;
    public long carNumber;
}
