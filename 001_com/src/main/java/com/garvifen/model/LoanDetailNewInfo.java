/*
 * Holds one loan's full detail as plain data: identity and status, amounts and rates, how it is
 * repaid, a set of time values, nested rule, corporation and duration objects, and a list of
 * privilege entries. Every field is public and also has a getter and a void setter. So a direct
 * field write and a setter call change the same value. No field is checked, converted or given a
 * default. Numbers left unset read as zero and references left unset read as null.
 */
package com.garvifen.model;

import java.util.List;

public class LoanDetailNewInfo {
	public String id;
	public String product;
	public String title;
	public String status;
	/**
	 * amount and balanceAmount are doubles with a separate amountUnit string beside them, so each
	 * number has to be read together with that unit. Nothing here checks that balanceAmount stays
	 * within amount.
	 */
	public double amount;
	public double balanceAmount;
	/**
	 * investPercent, percentDisplayRate and percentRate are stored exactly as given, with no
	 * rounding or range check. Callers decide their scale, whether 0.08 or 8.
	 */
	public double investPercent;
	public double percentDisplayRate;
	public double percentRate;
	public String repayMethod;
	public String repayMethodDescription;
	/**
	 * The time fields are raw longs with no unit attached in this class. They default to zero when
	 * never set, so zero can't be told apart from a value that never arrived.
	 */
	public long timeCleared;
	public long timeFinished;
	public long timeLeft;
	public long timeOpen;
	public long timeSettled;
	/**
	 * investRule, corporation and duration stay null until set. Their getters return the same
	 * reference, so a change made through a returned object also shows in this one.
	 */
	public InvestRuleNew investRule;
	public CorporationNewInfo corporation;
	public DurationNew duration;
	public String loanRequestId;
	public String loanType;
	public String amountUnit;
	public String guaranteeDescription;
	/**
	 * serverTime is kept as its own long next to the other time values and is not used to compute
	 * any of them here.
	 */
	public long serverTime;
	/**
	 * privileges is stored and returned as the very list passed in, not a copy, and may be null.
	 * Lists of this type are what PrivilegeListHandler reduces to a single wrapper.
	 */
	public List<PriviLeges> privileges;
	/**
	 * assignable is a String rather than a boolean, so its meaning depends entirely on the text
	 * placed in it.
	 */
	public String assignable;
	public String orderRequestId;

	/**
	 * Every accessor below only reads or writes its matching field. They add no validation, and
	 * unlike PageInfo's setters they return nothing, so calls can't be chained.
	 */
	public String getAssignable() {
		return assignable;
	}

	public void setAssignable(String assignable) {
		this.assignable = assignable;
	}

	public long getTimeOpen() {
		return timeOpen;
	}

	public void setTimeOpen(long timeOpen) {
		this.timeOpen = timeOpen;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public double getPercentRate() {
		return percentRate;
	}

	public void setPercentRate(double percentRate) {
		this.percentRate = percentRate;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public DurationNew getDuration() {
		return duration;
	}

	public void setDuration(DurationNew duration) {
		this.duration = duration;
	}

	public String getAmountUnit() {
		return amountUnit;
	}

	public void setAmountUnit(String amountUnit) {
		this.amountUnit = amountUnit;
	}

	public double getBalanceAmount() {
		return balanceAmount;
	}

	public void setBalanceAmount(double balanceAmount) {
		this.balanceAmount = balanceAmount;
	}

	public String getRepayMethod() {
		return repayMethod;
	}

	public void setRepayMethod(String repayMethod) {
		this.repayMethod = repayMethod;
	}

	public long getTimeLeft() {
		return timeLeft;
	}

	public void setTimeLeft(long timeLeft) {
		this.timeLeft = timeLeft;
	}

	public CorporationNewInfo getCorporation() {
		return corporation;
	}

	public void setCorporation(CorporationNewInfo corporation) {
		this.corporation = corporation;
	}

	public InvestRuleNew getInvestRule() {
		return investRule;
	}

	public void setInvestRule(InvestRuleNew investRule) {
		this.investRule = investRule;
	}

	public String getLoanRequestId() {
		return loanRequestId;
	}

	public void setLoanRequestId(String loanRequestId) {
		this.loanRequestId = loanRequestId;
	}

	public String getLoanType() {
		return loanType;
	}

	public void setLoanType(String loanType) {
		this.loanType = loanType;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getGuaranteeDescription() {
		return guaranteeDescription;
	}

	public void setGuaranteeDescription(String guaranteeDescription) {
		this.guaranteeDescription = guaranteeDescription;
	}

	public long getServerTime() {
		return serverTime;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	public double getInvestPercent() {
		return investPercent;
	}

	public void setInvestPercent(double investPercent) {
		this.investPercent = investPercent;
	}

	public List<PriviLeges> getPrivileges() {
		return privileges;
	}

	public void setPrivileges(List<PriviLeges> privileges) {
		this.privileges = privileges;
	}

	public double getPercentDisplayRate() {
		return percentDisplayRate;
	}

	public void setPercentDisplayRate(double percentDisplayRate) {
		this.percentDisplayRate = percentDisplayRate;
	}

	public String getRepayMethodDescription() {
		return repayMethodDescription;
	}

	public void setRepayMethodDescription(String repayMethodDescription) {
		this.repayMethodDescription = repayMethodDescription;
	}

	public long getTimeFinished() {
		return timeFinished;
	}

	public void setTimeFinished(long timeFinished) {
		this.timeFinished = timeFinished;
	}

	public long getTimeCleared() {
		return timeCleared;
	}

	public void setTimeCleared(long timeCleared) {
		this.timeCleared = timeCleared;
	}

	public long getTimeSettled() {
		return timeSettled;
	}

	public void setTimeSettled(long timeSettled) {
		this.timeSettled = timeSettled;
	}

	public String getOrderRequestId() {
		return orderRequestId;
	}

	public void setOrderRequestId(String orderRequestId) {
		this.orderRequestId = orderRequestId;
	}

}
