/*
 * Holds one fund movement behind getters and setters: its category, direction, amount with unit,
 * timestamp and hint text. Equality is value-based over all six fields, and hashCode is kept
 * consistent with it.
 */
package com.garvifen.model;

public class UserFundRecord {
    /**
     * Expected values for operation, but setOperation does not check them, so any string,
     * including null, can be stored.
     */
    public static final String OPERATION_OUT = "OUT";
    public static final String OPERATION_IN = "IN";

	/*
	 * { "amount":2343.0,"amountUnit":"cc","hint":
	 * "disconf_20130304001_转入","operation":"IN",
	 * "recordType":{"key":"CZ","name"
	 * :"充值"},"timeRecorded":1359944908000L,"updateTime
	 * ":1359944908000,"usid":"disconf_user_10002"} + * fundType{"number"
	 * : "00001","name": "基本户","key": "BASIC"}
	 */

	private UserFundRecordCondition recordType;
    private String operation;
	/**
	 * Boxed, so an absent amount stays null; equals treats two null amounts as equal.
	 */
	private Double amount;
    private String amountUnit;
	/**
	 * Boxed like amount, so an unset time stays null and compares equal to another null time.
	 */
	private Long timeRecorded;
	private String hint;

    public UserFundRecordCondition getRecordType() {
        return recordType;
    }

    public void setRecordType(UserFundRecordCondition recordType) {
        this.recordType = recordType;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public Long getTimeRecorded() {
		return timeRecorded;
	}

	public void setTimeRecorded(Long timeRecorded) {
		this.timeRecorded = timeRecorded;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    /**
     * Null-safe comparison of all six fields. recordType is compared with
     * UserFundRecordCondition.equals, which includes its select flag, so two records that differ
     * only in whether their category is selected are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserFundRecord)) return false;

        UserFundRecord that = (UserFundRecord) o;

        if (recordType != null ? !recordType.equals(that.recordType) : that.recordType != null) return false;
        if (operation != null ? !operation.equals(that.operation) : that.operation != null) return false;
        if (amount != null ? !amount.equals(that.amount) : that.amount != null) return false;
        if (timeRecorded != null ? !timeRecorded.equals(that.timeRecorded) : that.timeRecorded != null) return false;
        if (hint != null ? !hint.equals(that.hint) : that.hint != null) return false;
        return !(amountUnit != null ? !amountUnit.equals(that.amountUnit) : that.amountUnit != null);
    }

    /**
     * Mixes the same six fields in the same order, with null contributing 0, which keeps it
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        int result = recordType != null ? recordType.hashCode() : 0;
        result = 31 * result + (operation != null ? operation.hashCode() : 0);
        result = 31 * result + (amount != null ? amount.hashCode() : 0);
        result = 31 * result + (timeRecorded != null ? timeRecorded.hashCode() : 0);
        result = 31 * result + (hint != null ? hint.hashCode() : 0);
        result = 31 * result + (amountUnit != null ? amountUnit.hashCode() : 0);
        return result;
    }
}
