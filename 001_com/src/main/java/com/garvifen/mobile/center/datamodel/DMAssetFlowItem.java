/*
 * Holds one asset-flow record: a numeric amount, a recorded time, an operation code, an amount
 * unit, a hint and a record type. Every member is a plain getter or setter.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

public class DMAssetFlowItem extends DataModel {

    /**
     * The amount is a double and carries no sign of its own; the direction is a separate value in
     * operation.
     */
    private double amount;
    private long timeRecorded;

    /**
     * A primitive long, so a missing time reads as 0.
     */
    public long getTimeRecorded() {
        return timeRecorded;
    }

    public void setTimeRecorded(final long timeRecorded) {
        this.timeRecorded = timeRecorded;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(final double amount) {
        this.amount = amount;
    }

    /**
     * The operation is a free string; nothing in this class limits it to particular codes.
     */
    public String getOperation() {
        return operation;
    }

    public void setOperation(final String operation) {
        this.operation = operation;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(final String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(final String hint) {
        this.hint = hint;
    }

    public DMAssetFlowItemRecordType getRecordType() {
        return recordType;
    }

    public void setRecordType(final DMAssetFlowItemRecordType recordType) {
        this.recordType = recordType;
    }

    /**
     * Declared after the accessors; Java lets methods use fields declared anywhere in the class.
     */
    private String operation;
    private String amountUnit;
    private String hint;
    private DMAssetFlowItemRecordType recordType;
}
