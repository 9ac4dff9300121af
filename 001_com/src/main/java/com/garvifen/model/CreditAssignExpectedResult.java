/*
 * Expected values for a credit assignment, kept as strings. Each defaults to "0", so a field
 * missing from the data reads as zero text rather than null.
 */
package com.garvifen.model;

import com.garvifen.base.model.DataModel;

import java.io.Serializable;

public class CreditAssignExpectedResult extends DataModel implements Serializable {
    private static final long serialVersionUID = -492178421659895463L;
    public String rate = "0";
    public String currentPeriodInterest = "0";
    public String unpayedPrincipal = "0";
}
