/*
 * Holds one loan entry as public fields with getters and setters, extending DataModel. Its update
 * method copies a chosen subset of fields from another MoneyLoan, so an existing object can be
 * refreshed in place. Fields outside that subset keep their old values.
 */
package com.garvifen.model;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class MoneyLoan extends DataModel{

	public String id;
	public String title;
	public String status;
	public String repayMethod;
	/**
	 * repayMethodDes and loanDes have no getter or setter below and are not copied by update. Only
	 * direct field access reads or sets them.
	 */
	public String repayMethodDes;
	public double amount;
	public String amountUnit;
	public double percentRate;
	public double percentDisplayRate;
	public String corporationShortName;
	public String loanDes;
	public double balanceAmount;
	public String productKey;

	public InvestRuleNew investRule;
	public DurationNew duration;
	public List<PriviLeges> privileges;
	public String corporationDescription;

	/**
	 * Copies thirteen fields from target. repayMethodDes, percentDisplayRate, loanDes and
	 * privileges are left as they were. target must not be null, or the first read throws
	 * NullPointerException. For example, if this object has percentDisplayRate 8.5 and target has
	 * 9.0, after update percentRate follows target while percentDisplayRate still reads 8.5.
	 */
	public void update(MoneyLoan target) {
		this.id = target.id;
		this.title = target.title;
		this.status = target.status;
		this.repayMethod = target.repayMethod;
		this.amount = target.amount;
		this.amountUnit = target.amountUnit;
		this.percentRate = target.percentRate;
		this.corporationShortName= target.corporationShortName;
		this.balanceAmount=target.balanceAmount;
		// duration and investRule are assigned by reference, not cloned. After update both objects
		// share those instances, so a later change to target's duration also shows here.
		this.duration =target.duration;
		this.investRule=target.investRule;
		this.productKey= target.productKey;
		this.corporationDescription=target.corporationDescription;

	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRepayMethod() {
		return repayMethod;
	}

	public void setRepayMethod(String repayMethod) {
		this.repayMethod = repayMethod;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getAmountUnit() {
		return amountUnit;
	}

	public void setAmountUnit(String amountUnit) {
		this.amountUnit = amountUnit;
	}

	public double getPercentRate() {
		return percentRate;
	}

	public void setPercentRate(double percentRate) {
		this.percentRate = percentRate;
	}

	public double getPercentDisplayRate() {
		return percentDisplayRate;
	}

	public void setPercentDisplayRate(double percentDisplayRate) {
		this.percentDisplayRate = percentDisplayRate;
	}

	public String getCorporationShortName() {
		return corporationShortName;
	}

	public void setCorporationShortName(String corporationShortName) {
		this.corporationShortName = corporationShortName;
	}

	public String getCorporationDescription() {
		return corporationDescription;
	}

	public void setCorporationDescription(String corporationDescription) {
		this.corporationDescription = corporationDescription;
	}

	public double getBalanceAmount() {
		return balanceAmount;
	}

	public void setBalanceAmount(double balanceAmount) {
		this.balanceAmount = balanceAmount;
	}

	public DurationNew getDuration() {
		return duration;
	}

	public void setDuration(DurationNew duration) {
		this.duration = duration;
	}

	public InvestRuleNew getInvestRule() {
		return investRule;
	}

	public void setInvestRule(InvestRuleNew investRule) {
		this.investRule = investRule;
	}

	public List<PriviLeges> getPrivileges() {
		return privileges;
	}

	public void setPrivileges(List<PriviLeges> privileges) {
		this.privileges = privileges;
	}

	public String getProductKey() {
		return productKey;
	}

	public void setProductKey(String productKey) {
		this.productKey = productKey;
	}
}
