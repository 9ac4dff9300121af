package com.garvifen.model;

import java.io.Serializable;

/**
 * One privilege attached to a loan or an investment (new-user loan, float rate, return rate,
 * adjusted interest): its type and texts, the rate range and, once paid, the amount and date.
 */
public class PriviLeges implements Serializable {

    public String type;
    public String name;
    public String value;
    public String des;
    public boolean valid;
    public String repaymentStatus;
    public Double minRate;
    public Double maxRate;
    public double minAmount;
    public double maxAmount;
    public double returnAmount;
    public long repaymentDate;

    /** Takes over every field of the other privilege. */
    public void copy(PriviLeges other) {
        type = other.type;
        name = other.name;
        value = other.value;
        des = other.des;
        valid = other.valid;
        repaymentStatus = other.repaymentStatus;
        minRate = other.minRate;
        maxRate = other.maxRate;
        minAmount = other.minAmount;
        maxAmount = other.maxAmount;
        returnAmount = other.returnAmount;
        repaymentDate = other.repaymentDate;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDes() {
        return des;
    }

    public boolean isValid() {
        return valid;
    }

    public String getRepaymentStatus() {
        return repaymentStatus;
    }

    public Double getMinRate() {
        return minRate;
    }

    public Double getMaxRate() {
        return maxRate;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public double getReturnAmount() {
        return returnAmount;
    }

    public long getRepaymentDate() {
        return repaymentDate;
    }
}
