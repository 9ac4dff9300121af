package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

/**
 * One asset flow row, formatted for display.
 */
public class VMAssetFlowItem extends ViewModel {

    private String recordName;
    private String amount;
    private String timeRecorded;
    private String hint;
    private String operation;

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTimeRecorded() {
        return timeRecorded;
    }

    public void setTimeRecorded(String timeRecorded) {
        this.timeRecorded = timeRecorded;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
